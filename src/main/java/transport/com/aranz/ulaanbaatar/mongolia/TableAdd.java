/*
 * Shows a form prefilled from the launching intent's "admn", "time" and "latlon" extras, lets the
 * user type the remaining fields, and writes one record through DBHandler.addData each time either
 * add control is pressed. onCreate reads the extras, fills the read-only views, rounds the
 * coordinates for display and wires both controls to identical save handlers. The raw latlon
 * string, not the rounded text on screen, is what gets stored.
 */
package transport.com.aranz.ulaanbaatar.mongolia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class TableAdd extends AppCompatActivity {

    Context context;
    private EditText q1ET;
    private TextView q2ET;
    private TextView q3ET;
    private EditText q4ET;
    private EditText q5ET;
    private ImageView addBtn;
    LinearLayout addBtn2;
    private Spinner spnr;
    private ImageView backBtn;
    private DBHandler dbHandler;
    /**
     * Raw "lat,lon" extra kept as a field so the click handlers can store it unchanged.
     */
    String latlon;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table_add);

        backBtn = findViewById(R.id.btnBck);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Drops trailing zeros and rounds to at most six decimals using DecimalFormat's default
        // HALF_EVEN mode, e.g. 47.9184676 becomes 47.918468 and 106.90 becomes 106.9.
        DecimalFormat df = new DecimalFormat("##.######");

        Intent intent = getIntent();
        String admn_var = intent.getStringExtra("admn");
        String time_var = intent.getStringExtra("time");
        latlon = intent.getStringExtra("latlon");

        addBtn = findViewById(R.id.btnAdd);
        addBtn2 = findViewById(R.id.btnAdd_2);
        q1ET = findViewById(R.id.METHOD1_Q1);
        q2ET = findViewById(R.id.METHOD1_Q2);
        q3ET = findViewById(R.id.METHOD1_Q3);
        q5ET = findViewById(R.id.ttt);
        q5ET.setLineSpacing(0, 1);
        // Focuses this field, puts the cursor after any existing text and asks for the soft
        // keyboard so typing can start at once; SHOW_IMPLICIT is only a request that the system
        // may ignore.
        q4ET = findViewById(R.id.METHOD1_Q5);
        q4ET.requestFocus();
        q4ET.setSelection(q4ET.getText().length());
        q4ET.setCursorVisible(true);
        imm.showSoftInput(q4ET, InputMethodManager.SHOW_IMPLICIT);
        q1ET.setText(admn_var);
        q2ET.setText(time_var);

        // Requires latlon to be non-null and to hold a comma with a parseable decimal on each
        // side; otherwise split, indexing or BigDecimal throws and the screen does not open.
        String[] parts = latlon.split(",");
        String lat = df.format(new BigDecimal(parts[0]));
        String lon = df.format(new BigDecimal(parts[1]));
        q3ET.setText(lat + ", " + lon);

        dbHandler = new DBHandler(TableAdd.this);

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String admnid = q1ET.getText().toString();
                String date = q2ET.getText().toString();
                String coord = latlon;
                String descri = q4ET.getText().toString();
                String spinr = q5ET.getText().toString();

                // The fields are not cleared after saving, so pressing again calls addData again
                // with the same values.
                dbHandler.addData(admnid, date, coord, descri, spinr);

                Toast.makeText(TableAdd.this, "SAVED", Toast.LENGTH_SHORT).show();
            }
        });
        // Second add control, running the same save steps as addBtn.
        addBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String admnid = q1ET.getText().toString();
                String date = q2ET.getText().toString();
                String coord = latlon;
                String descri = q4ET.getText().toString();
                String spinr = q5ET.getText().toString();

                dbHandler.addData(admnid, date, coord, descri, spinr);

                Toast.makeText(TableAdd.this, "SAVED", Toast.LENGTH_SHORT).show();
            }
        });
    }



}
