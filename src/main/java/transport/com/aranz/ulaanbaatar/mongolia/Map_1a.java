/*
 * Lets the user pick an origin and a destination, each as an aimag and then one of its soums, from
 * place records read out of a bundled XML asset, and passes the choice to Map_1b. onCreate parses
 * every "td" record into one comma-joined string in arrayAll, fills both aimag spinners and wires
 * the listeners. Picking an aimag refills the matching soum spinner and its parallel lists by
 * filtering arrayAll on the aimag code. Picking a soum stores a "fields;code, soum" string in
 * oText or dText. The Next button starts Map_1b only once both strings are set, passing them along
 * with arrayAll.
 */
package transport.com.aranz.ulaanbaatar.mongolia;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Map_1a extends AppCompatActivity {

    /**
     * Origin and destination choices; null means no soum has been chosen yet or the placeholder
     * aimag was picked, and the Next button refuses to go on while either is null.
     */
    String oText = null, dText = null;
    /**
     * One entry per "td" record, built as ll,sts,abr,sm joined by commas; the filters below split
     * it again and read index 3 as the aimag code and index 4 as the soum name, so each entry must
     * split into at least five fields.
     */
    private ArrayList<String> arrayAll = new ArrayList<>();
    private ArrayList<String> arraySoum10 = new ArrayList<>();
    private ArrayList<String> arraySoum20 = new ArrayList<>();
    /**
     * Parallel to arrayLtLn_1 and arraySoum10: all three are cleared and refilled together in the
     * same order, so the position the origin soum spinner reports indexes the same record in each.
     * The _2 lists and arraySoum20 do the same for the destination.
     */
    final ArrayList<String> arraySoum_1 = new ArrayList<>();
    final ArrayList <String> arrayLtLn_1 = new ArrayList<>();
    final ArrayList<String> arraySoum_2 = new ArrayList<>();
    final ArrayList <String> arrayLtLn_2 = new ArrayList<>();
    /**
     * Index 0 is a placeholder that the listeners treat as no choice; every other entry carries
     * its aimag code in parentheses, which is cut out and matched against field 3 of the arrayAll
     * entries.
     */
    static final String[] aimagList = new String[]{
            "Аймаг (сум)",
            "Архангай (АР)",
            "Баян өлгий (БӨ)",
            "Баянхонгор (БХ)",
            "Булган (БУ)",
            "Говь алтай (ГА)",
            "Говьсүмбэр (ГС)",
            "Дорноговь (ДГ)",
            "Дорнод (ДО)",
            "Дундговь (ДУ)",
            "Завхан (ЗА)",
            "Өвөрхангай (ӨВ)",
            "Өмнөговь (ӨМ)",
            "Сүхбаатар (СҮ)",
            "Сэлэнгэ (СЭ)",
            "Төв (ТӨ)",
            "Увс (УВ)",
            "Ховд (ХО)",
            "Хөвсгөл (ХӨ)",
            "Хэнтий (ХЭ)",
            "Дархан уул (ДА)",
            "Орхон (ОР)",
            "Улаанбаатар (УБ)"};
    private Spinner  fromAimag, fromSoum, toAimag, toSoum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_1a);
        fromAimag = findViewById(R.id.spnrAa);
        fromSoum = findViewById(R.id.spnrA);
        toAimag = findViewById(R.id.spnrCc);
        toSoum = findViewById(R.id.spnrC);
        // Soum spinners stay hidden until a real aimag is chosen, since their lists are empty
        // before then.
        toSoum.setVisibility(View.INVISIBLE);
        fromSoum.setVisibility(View.INVISIBLE);

        Button btnNext = findViewById(R.id.btnNext);
        // Next is offered only when the given package is on the device; otherwise GONE removes it
        // from the layout entirely.
        if(isAppInstalled("avdar.side.branches")) {
            btnNext.setVisibility(View.VISIBLE);
        }else {
            btnNext.setVisibility(View.GONE);
        }
        // from local assets
        String xml;
        try {
            // A failed read is printed and leaves xml null, which is still handed to the parser
            // below.
            xml = XMLParserFromLocal.getXML(getAssets().open("latlon/aimg0001.xml"));
        } catch (Exception e) {
            e.printStackTrace();
            xml = null;
        }

        XMLParserFromLocal parser = new XMLParserFromLocal();

        Document doc = parser.getDomElement(xml);

        NodeList nl = doc.getElementsByTagName("td");

        arrayAll.clear();
        for (int i = 0; i < nl.getLength(); i++) {
            Element e = (Element) nl.item(i);
            arrayAll.add(parser.getValue(e, "ll")+","+parser.getValue(e, "sts")+","+parser.getValue(e, "abr")+","+parser.getValue(e, "sm"));
        }

        addItemsOnSpinnerAimag();
        fromSoum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes arrayLtLn_1 and arraySoum_1 directly, relying on them matching
                // arraySoum10, which is the spinner's adapter data; the result has the form
                // "field0,field1;code, soum".
                oText = arrayLtLn_1.get(pos)+";"+arraySoum_1.get(pos);

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                oText = null;
            }
        });
        toSoum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                dText = arrayLtLn_2.get(pos)+";"+arraySoum_2.get(pos);

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                dText = null;
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Map_1a.this, Map_1b.class);

                // Both ends must be chosen before Map_1b is started; otherwise only the warning
                // toast is shown.
                if(oText!=null && dText!=null){
                    Toast.makeText(getBaseContext(), "Сонголт Х. ", Toast.LENGTH_LONG).show();
                    intent.putExtra("oText", oText);
                    intent.putExtra("dText", dText);
                    // The full record list travels with the two choices as an ArrayList extra.
                    intent.putExtra("arrayAll", arrayAll);
                    startActivity(intent);

                }else {
                    Toast.makeText(getBaseContext(), "Сонголт Хийгдээгүй Байна. ", Toast.LENGTH_LONG).show();

                }

            }
        });
    }


    public boolean isAppInstalled(String packageName) {
        PackageManager pm =getPackageManager();
        boolean installed;
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, so reaching the
            // next line means the package is installed.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public void addItemsOnSpinnerAimag() {
        // One adapter over the static aimag list serves both spinners, so both show the same
        // entries.
        ArrayAdapter<String> aimagAd = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, aimagList);
        aimagAd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromAimag.setAdapter(aimagAd);
        toAimag.setAdapter(aimagAd);

        // These adapters wrap arraySoum10 and arraySoum20 themselves; the listeners clear and
        // refill those lists and then set the adapter again so the spinner shows the new contents.
        ArrayAdapter<String> soumList = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, arraySoum10);
        soumList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        ArrayAdapter<String> soumList2 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, arraySoum20);
        soumList2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        fromAimag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The placeholder clears the origin choice but leaves the soum spinner and its
                // lists as they were.
                if (pos == 0) {
                    oText = null;
                    return;
                } else {
                    fromSoum.setVisibility(View.VISIBLE);
                    // Takes the text between the parentheses: for "Архангай (АР)" the indexOf
                    // calls find the bracket positions and the substring is "АР".
                    String aimagCode = aimagList[pos].substring(aimagList[pos].indexOf("(") + 1, aimagList[pos].indexOf(")"));
                    arraySoum_1.clear();
                    arrayLtLn_1.clear();
                    arraySoum10.clear();
                    for(int i = 0; i<arrayAll.size(); i++){
                        // Linear scan of every record on each aimag pick; field 3 is matched
                        // against the code, and fields 0 and 1 are rejoined with a comma.
                        String[] item = arrayAll.get(i).split(",");
                        if(item[3].equals(aimagCode)) {
                            arrayLtLn_1.add(item[0]+","+item[1]);
                            arraySoum_1.add(item[3]+", "+item[4]);
                            arraySoum10.add(item[4]);

                        }
                    }
                    fromSoum.setAdapter(soumList);

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                oText = null;
            }
        });

        // Mirror of the origin listener, writing the destination lists, arraySoum20 and dText
        // instead.
        toAimag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    dText = null;
                    return;
                } else {
                    toSoum.setVisibility(View.VISIBLE);
                    String aimagCode = aimagList[pos].substring(aimagList[pos].indexOf("(") + 1, aimagList[pos].indexOf(")"));
                    arraySoum_2.clear();
                    arrayLtLn_2.clear();
                    arraySoum20.clear();
                    for(int i = 0; i<arrayAll.size(); i++){
                        String[] item = arrayAll.get(i).split(",");
                        if(item[3].equals(aimagCode)) {
                            arrayLtLn_2.add(item[0]+","+item[1]);
                            arraySoum_2.add(item[3]+", "+item[4]);
                            arraySoum20.add(item[4]);

                        }
                    }
                    toSoum.setAdapter(soumList2);

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                dText = null;
            }
        });
    }

}
