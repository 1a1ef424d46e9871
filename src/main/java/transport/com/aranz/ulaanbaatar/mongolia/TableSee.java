/*
 * Lists every record returned by DBHandler.readData in a vertical RecyclerView and lets each row
 * be deleted, edited, opened on a map or shared as text. listRun builds a fresh DBHandler, list
 * and adapter and shows the row count; the delete and save dialogs call it after changing the
 * database so the screen shows the new contents. The adapter is an inner class so its handlers can
 * reach listRun and the activity's startActivity, and it keeps the DBHandler it was created with.
 */
package transport.com.aranz.ulaanbaatar.mongolia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class TableSee extends AppCompatActivity {

    private RecyclerView recordsRV;
    /**
     * Snapshot loaded by listRun; replaced rather than changed in place on each refresh.
     */
    private ArrayList<DB_Modal> dataList;
    private DBHandler dbHandler;
    private DB_RVAdapter adapter;
    private ImageView backBut;
    private TextView sizeData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.table_see);


        backBut = findViewById(R.id.backBut);
        sizeData = findViewById(R.id.size);

        // Table-wide PDF control only shows a toast.
        ImageView pdf = findViewById(R.id.pdfBut);
        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(TableSee.this, "PDF EXPORTER OF TABLES SOON!", Toast.LENGTH_SHORT).show();
            }
        });

        backBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listRun();

    }

    /**
     * Rereads all rows and installs a brand-new adapter rather than updating the old one; also
     * called from the dialog handlers after deleteRow and saveRow.
     */
    public void listRun(){
        dbHandler = new DBHandler(TableSee.this);
        dataList = dbHandler.readData();
        adapter = new DB_RVAdapter(dataList, TableSee.this,dbHandler);
        adapter.notifyDataSetChanged();
        recordsRV = findViewById(R.id.idRVCourses);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recordsRV.setLayoutManager(manager);
        recordsRV.setAdapter(adapter);

        // Concatenating with an empty string turns the int count into text, so setText gets a
        // CharSequence and not an int, which it would treat as a string resource id.
        sizeData.setText(dataList.size()+"");
    }

    /**
     * Binds one DB_Modal per row; the list passed in is read only by position and by getItemCount.
     */
    public class DB_RVAdapter extends RecyclerView.Adapter<DB_RVAdapter.ViewHolder> {

        private ArrayList<DB_Modal> modalArrayList;
        private Context context;
        private DBHandler dbHandler;


        public DB_RVAdapter(ArrayList<DB_Modal> modalArrayList, Context context, DBHandler dbHandler) {
            this.modalArrayList = modalArrayList;
            this.context = context;
            this.dbHandler = dbHandler;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_rv_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // Same six-decimal rounding as the add screen, for display only; the map and share
            // actions use the unrounded getm1q3 string.
            DecimalFormat df = new DecimalFormat("##.######");

            DB_Modal modal = modalArrayList.get(position);
            holder.id_TV.setText("Хүснэгт: " + modal.getId());
            holder.m1q1_TV.setText(modal.getm1q1());
            holder.m1q2_TV.setText(modal.getm1q2());

            // The stored coordinate must be "lat,lon"; a row without a comma or with non-numeric
            // parts throws here while binding.
            String[] parts = modal.getm1q3().split(",");
            String lat = df.format(new BigDecimal(parts[0]));
            String lon = df.format(new BigDecimal(parts[1]));

            holder.m1q3_TV.setText(lat + ", " + lon);
            holder.m1q4_TV.setText(modal.getm1q4());
            holder.m1q5_TV.setText(modal.getm1q5());

            // Listeners are set again on every bind, so each one captures the modal of the
            // position this recycled holder currently shows.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context, AlertDialog.THEME_TRADITIONAL)
                            .setTitle("Хүснэгт " + modal.getId()+"-ыг")
                            .setMessage("Арилгах уу?")
                            .setPositiveButton("Тийм", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Deletes by record id, then listRun reloads everything so the
                                    // list and the count shrink together.
                                    dbHandler.deleteRow(modal.getId());
                                    listRun();
                                }
                            })
                            .setNegativeButton("Үгүй", null).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });

            holder.save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(context, AlertDialog.THEME_TRADITIONAL)
                            .setTitle("Хүснэгт " + modal.getId())
                            .setMessage("Өөрчлөлт оруулах уу?")
                            .setPositiveButton("Тийм", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // Reads what is currently typed in the three editable row
                                    // fields; the date and coordinate views are not passed, so
                                    // saveRow receives only the id and these three values.
                                    String q1 = String.valueOf(holder.m1q1_TV.getText());
                                    String q4 = String.valueOf(holder.m1q4_TV.getText());
                                    String q5 = String.valueOf(holder.m1q5_TV.getText());

                                    dbHandler.saveRow(modal.getId(), q1, q4, q5);
                                    listRun();
                                }
                            })
                            .setNegativeButton("Үгүй", null).setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            });

            holder.mapArg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, Map_Argal.class);
                    // Map_Argal receives the flag "2", the raw coordinate string under "latLon"
                    // and a display label under "ID".
                    intent.putExtra("FLAG", "2");
                    intent.putExtra("latLon", modal.getm1q3());
                    intent.putExtra("ID", "Хүснэгт: " + modal.getId());
                    v.getContext().startActivity(intent);

                }
            });
            holder.mapGgl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same "lat,lon" string serves as both the geo point and the search query,
                    // and setPackage limits the intent to the Google Maps app.
                    Uri gmmIntentUri = Uri.parse("geo:"+modal.getm1q3()+"?q=" + modal.getm1q3());
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                }
            });

            holder.pdfTable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "PDF EXPORTER SOON!", Toast.LENGTH_SHORT).show();
                }
            });

            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each line pairs a label from string resources with a value, with the m1_q5
                    // line placed before m1_q4, and the message ends with a web map link centred
                    // on the raw coordinate at zoom 17.
                    String slink = "Хүснэгт: " + modal.getId() + ". Аялагч апп илгээв:\n";

                    slink += context.getString(R.string.m1_q1) + modal.getm1q1() + "\n";
                    slink += context.getString(R.string.m1_q2) + modal.getm1q2() + "\n";
                    slink += context.getString(R.string.m1_q3) + modal.getm1q3() + "\n";
                    slink += context.getString(R.string.m1_q5) + modal.getm1q5() + "\n";
                    slink += context.getString(R.string.m1_q4) + modal.getm1q4() + "\n";
                    slink += "Линк:\nhttps://www.google.com/maps/@" + modal.getm1q3()+",17z";

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, slink);
                    // A chooser with no title lets the user pick the receiving app.
                    Intent mapSharing = Intent.createChooser(shareIntent, null);
                    v.getContext().startActivity(mapSharing);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Size of the list given at construction; refreshes swap in a new adapter rather than
            // changing this list.
            return modalArrayList.size();
        }

        /**
         * Caches the views of one course_rv_item row; three fields are EditTexts so the save
         * action can read edits made in place.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView id_TV;
            private EditText m1q1_TV;
            private TextView m1q2_TV;
            private TextView m1q3_TV;
            private EditText m1q4_TV;
            private EditText m1q5_TV;
            private ImageView delete;
            private ImageView mapArg;
            private ImageView mapGgl;
            private ImageView share;
            private ImageView save;
            private ImageView pdfTable;


            public ViewHolder(View itemView) {
                super(itemView);
                id_TV = itemView.findViewById(R.id.idrow);
                m1q1_TV = itemView.findViewById(R.id.row1);
                m1q2_TV = itemView.findViewById(R.id.row2);
                m1q3_TV = itemView.findViewById(R.id.row3);
                m1q4_TV = itemView.findViewById(R.id.row4);
                m1q5_TV = itemView.findViewById(R.id.row5);
                delete = itemView.findViewById(R.id.delButton);
                mapArg = itemView.findViewById(R.id.mapArgal);
                mapGgl = itemView.findViewById(R.id.mapGoogle);
                share = itemView.findViewById(R.id.shareButton);
                save = itemView.findViewById(R.id.saveData);
                pdfTable = itemView.findViewById(R.id.pdfButton);
            }
        }
    }
}
