/*
 * Shows one note on a map. onCreate stores the "latLon" and "ID" extras and asks the fragment for
 * the map. onMapReady runs later; it turns the text into a point, pins a marker titled with the
 * label, opens its info window and centers the camera there.
 */
package transport.com.aranz.ulaanbaatar.mongolia;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows one saved note on the map. TableSee passes "latLon" ("lat,lon") and the label "ID".
 */
public class Map_Argal extends FragmentActivity implements OnMapReadyCallback {
    /**
     * Set only in onMapReady, so it stays null until the map has been delivered.
     */
    GoogleMap googleMap;
    String latLon, idText;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_where);
        Intent in = getIntent();
        latLon = in.getStringExtra("latLon");
        idText = in.getStringExtra("ID");
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map1);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // The text must hold two comma-separated numbers, and spaces around them are trimmed, so
        // "48.1569,99.8833" and "48.1569, 99.8833" both give (48.1569, 99.8833). Any other shape
        // makes parseDouble or the array index throw.
        String[] parts = latLon.split(",");
        LatLng where = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        googleMap.addMarker(new MarkerOptions().position(where).title(idText)).showInfoWindow();
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(where, 12));
    }
}
