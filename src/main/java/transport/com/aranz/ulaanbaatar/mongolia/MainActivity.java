/*
 * Runs the start screen, with three buttons: one opens Map_1a, one opens TableSee, and one builds
 * a new note. The note path checks the fine-location permission, takes the GPS provider's last
 * known fix, and hands TableAdd the typed admin name, the current time and the fix as the extras
 * "admn", "time" and "latlon".
 */
package transport.com.aranz.ulaanbaatar.mongolia;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The start screen: the route picker, the list of notes, and a new note at the last GPS fix.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Read only when the add-note button is tapped, so the note gets whatever is typed at that
     * moment.
     */
    private EditText admin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        admin = findViewById(R.id.admin);
        Button map1 = findViewById(R.id.map1);
        Button seeNote = findViewById(R.id.seeNote);
        Button addNote = findViewById(R.id.addNote);

        map1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Map_1a.class));
            }
        });
        seeNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, TableSee.class));
            }
        });
        addNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission, the tap only asks for it with request code 1 and
                    // returns without opening the note form.
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    return;
                }
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // Reads a cached fix instead of requesting a new one, and asks only the GPS
                // provider. It is null when that provider has no fix, and that case stops with a
                // toast.
                Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    Toast.makeText(MainActivity.this, "Байршил тодорхойгүй байна.", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(MainActivity.this, TableAdd.class);
                intent.putExtra("admn", admin.getText().toString());
                // Locale.US keeps the digits ASCII, so the result is always 19 characters: a
                // four-digit year, month and day, then hours, minutes and seconds from the local
                // clock.
                intent.putExtra("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                // Concatenation uses Double.toString, so nothing is rounded: a fix of
                // 47.918512345, 106.917741 becomes "47.918512345,106.917741". Map_Argal later
                // splits this "lat,lon" form on the comma.
                intent.putExtra("latlon", location.getLatitude() + "," + location.getLongitude());
                startActivity(intent);
            }
        });
    }
}
