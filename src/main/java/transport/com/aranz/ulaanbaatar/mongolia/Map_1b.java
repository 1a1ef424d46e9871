/*
 * Shows a driving route between two places passed in by the calling screen, over a map of extra
 * point markers, and lets the user save that route to a file. onCreate reads the origin,
 * destination and marker list from the intent and asks for the map asynchronously. onMapReady
 * draws the markers and, if the device is online, starts ReadTask, which downloads directions JSON
 * and hands it to ParserTask. ParserTask draws the polyline, shows distance and duration, and
 * wires the save button to write the route into app-private storage.
 */
package transport.com.aranz.ulaanbaatar.mongolia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Map_1b extends FragmentActivity implements OnMapReadyCallback {
	/**
	 * Stays null until onMapReady runs, so every button handler checks it before use.
	 */
	GoogleMap googleMap;
	String oText, dText;
	public LatLng UB, strPnt, endPnt;
	/**
	 * Default to empty strings so the summary text and saved file still build if a route lacks
	 * these entries.
	 */
	public String distance = "", duration = "";
	public TextView textMap;
	public String distanceText, newFileName;
	public Button saveButton;
	String oTextLat, oTextLng, oTextNme, dTextLat, dTextLng, dTextNme;
	/**
	 * Replaced in onCreate by the "arrayAll" intent extra, which must be present because
	 * onMapReady iterates it without a null check.
	 */
	private ArrayList<String> arrayAll = new ArrayList<String>();
	/**
	 * Holds every drawn route point as "lat=lng"; cleared at the start of each parse and written
	 * line by line when saving.
	 */
	private ArrayList<String> linePoints = new ArrayList<String>();
	ConnectivityManager connectivityManager;
	NetworkInfo wifiInfo, mobileInfo;
	/**
	 * Shared instance used only for its connectivity check; it reads the static context set by
	 * getInstance, not this activity's own context.
	 */
	private static Map_1b instance = new Map_1b();
	boolean connected = false;
	static Context context;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.map_1b);
		saveButton = findViewById(R.id.saveBut);
		saveButton.setVisibility(View.GONE);
		Button mapButton = findViewById(R.id.mep);
		Button satelliteButton = findViewById(R.id.sat);
		final Button backButton = findViewById(R.id.bBack);

		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// The satellite and map buttons swap roles: the one pressed hides itself and reveals the
		// other, so only the option not in use is offered.
		satelliteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (googleMap == null) return;
				googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				mapButton.setVisibility(View.VISIBLE);
				satelliteButton.setVisibility(View.INVISIBLE);
			}
		});

		mapButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (googleMap == null) return;
				googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				satelliteButton.setVisibility(View.VISIBLE);
				mapButton.setVisibility(View.INVISIBLE);
			}
		});
		Intent in = getIntent();
		oText = in.getStringExtra("oText");
		dText = in.getStringExtra("dText");
		arrayAll = in.getStringArrayListExtra("arrayAll");

		textMap = findViewById(R.id.mapText);
		// Both extras use the form "lat,lng;name"; for example "47.9,106.9;Station" gives lat
		// "47.9", lng "106.9" and name "Station". A missing comma or semicolon makes indexOf
		// return -1 and substring throw.
		oTextLat = oText.substring(0, oText.indexOf(","));
		oTextLng = oText.substring(oText.indexOf(",") + 1, oText.indexOf(";"));
		oTextNme = oText.substring(oText.indexOf(";") + 1);
		dTextLat = dText.substring(0, dText.indexOf(","));
		dTextLng = dText.substring(dText.indexOf(",") + 1, dText.indexOf(";"));
		dTextNme = dText.substring(dText.indexOf(";") + 1);
		// Provisional name; ParserTask rebuilds it with the ".s2s" extension once a route arrives.
		newFileName = oTextNme + " - " + dTextNme;
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);

	}

	/**
	 * Must be called before isOnline, since isOnline reads the static context stored here; the
	 * application context is kept rather than the caller's.
	 */
	public static Map_1b getInstance(Context context) {
		Map_1b.context = context.getApplicationContext();
		return instance;
	}

	/**
	 * connected keeps its previous value if the lookup throws, because the catch block only logs.
	 */
	public boolean isOnline() {
		try {
			connectivityManager = (ConnectivityManager) Map_1b.context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
			if (netInfo != null
					&& netInfo.isAvailable()
					&& netInfo.isConnected()) {
				connected = true;
			} else {
				connected = false;
			}
		} catch (Exception e) {
			Log.e("connectivity", e.getMessage());
			Log.e("connectivity", e.toString());
		}
		return connected;
	}

	/**
	 * Builds a Directions query such as
	 * "origin=47.9,106.9&destination=48.0,107.0&unit=metric&key=..."; the base address can be
	 * overridden through the "directionsUrl" system property.
	 */
	private String getMapsApiDirectionsUrl() {
		String str_origin = "origin=" + oTextLat + "," + oTextLng;
		String str_dest = "destination=" + dTextLat + "," + dTextLng;
		String parameters = str_origin + "&" + str_dest + "&unit=metric&" + "key=" + getString(R.string.mapKey);
		return System.getProperty("directionsUrl", "https://maps.googleapis.com/maps/api/directions/json?") + parameters;
	}

	/**
	 * Needs strPnt and endPnt, so it runs only after onMapReady has parsed them.
	 */
	private void addMarkers() {
		if (googleMap != null) {
			googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.blue_b)).position(endPnt).title(dTextNme)).showInfoWindow();
			googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.blue_a)).position(strPnt).title(oTextNme)).showInfoWindow();
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
		// This clears the map after the base class has handled the back press. Before onMapReady
		// has set googleMap there is nothing to clear.
		if (googleMap != null) {
			googleMap.clear();
		}
	}

	@Override
	public void onMapReady(GoogleMap map) {
		// Fixed starting view, replaced a few steps later by a camera move to the origin at the
		// same zoom.
		UB = new LatLng(47.918806, 106.917741);
		googleMap = map;
		googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		googleMap.getUiSettings().setZoomControlsEnabled(true);
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(UB, 5));
		// The button becomes visible here but has no click listener until ParserTask finishes, so
		// tapping it earlier does nothing.
		saveButton.setVisibility(View.VISIBLE);
		for (int i = 0; i < arrayAll.size(); i++) {
			// Each entry is comma separated: latitude, longitude, a type field, then two fields
			// joined into the marker title.
			String[] data = arrayAll.get(i).split(",");
			double lati = Double.parseDouble(data[0]);
			double longi = Double.parseDouble(data[1]);
			// first digit of the third field selects the marker icon
			int markerType = Integer.parseInt(data[2].substring(0, 1));
			String title = data[3] + ", " + data[4];
			MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(lati, longi)).title(title);

			// For example a type field of "34" gives type 3 and an orange icon; first digits
			// outside 1 to 7 add no marker at all.
			if (markerType == 1 || markerType == 2 || markerType == 3) {
				googleMap.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.orange_16px)));
			} else if (markerType == 4) {
				googleMap.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.redcircle12)));
			} else if (markerType == 5) {
				googleMap.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.blue_14px)));
			} else if (markerType == 6) {
				googleMap.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.green5)));
			} else if (markerType == 7) {
				googleMap.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.green8)));
			}
		}

		// Origin coordinates are parsed again here and trimmed so spaces around them do not break
		// Float.parseFloat.
		oTextLat = oText.substring(0, oText.indexOf(","));
		oTextLng = oText.substring(oText.indexOf(",") + 1, oText.indexOf(";"));
		oTextLat = oTextLat.trim();
		oTextLng = oTextLng.trim();
		strPnt = new LatLng(Float.parseFloat(oTextLat), Float.parseFloat(oTextLng));
		oTextNme = oText.substring(oText.indexOf(";") + 1);
		dTextLat = dText.substring(0, dText.indexOf(","));
		dTextLng = dText.substring(dText.indexOf(",") + 1, dText.indexOf(";"));
		endPnt = new LatLng(Float.parseFloat(dTextLat), Float.parseFloat(dTextLng));
		dTextNme = dText.substring(dText.indexOf(";") + 1);
		addMarkers();
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(strPnt, 5));
		// getInstance stores the context first, satisfying isOnline's need for it; offline, only a
		// toast is shown and no route is requested.
		if (Map_1b.getInstance(this).isOnline()) {
			new ReadTask().execute(getMapsApiDirectionsUrl());
		} else Toast.makeText(getBaseContext(), "\u0418\u041d\u0422\u0415\u0420\u041d\u0415\u0422 \u04ae\u0413\u04ae\u0419!!!.", Toast.LENGTH_LONG).show();

		// Returns early when neither location permission is granted; otherwise the my-location
		// layer is explicitly turned off.
		if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		googleMap.setMyLocationEnabled(false);
	}

	/**
	 * First stage of the chain: downloads the directions response off the main thread, then passes
	 * the text to ParserTask from the main thread.
	 */
	private class ReadTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... url) {
			String data = "";
			try {
				HttpConnection http = new HttpConnection();
				// Any exception is logged and leaves data as "", which ParserTask then fails to
				// parse.
				data = http.readUrl(url[0]);
			} catch (Exception e) {
				Log.d("Background Task", e.toString());
			}
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			new ParserTask().execute(result);
		}
	}

	private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

		@Override
		protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {
			JSONObject jObject;
			List<List<HashMap<String, String>>> routes = null;
			try {
				jObject = new JSONObject(jsonData[0]);
				PathJSONParser parser = new PathJSONParser();
				// PathJSONParser turns the response into a list of routes, each a list of
				// key-value maps.
				routes = parser.parse(jObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return routes;
		}

		@Override
		protected void onPostExecute(List<List<HashMap<String, String>>> routes) {
			ArrayList<LatLng> points = null;
			PolylineOptions polyLineOptions = null;
			linePoints.clear();
			// A failed download returns "" from ReadTask. new JSONObject("") then throws in
			// doInBackground, so routes arrives as null. An answer with no route (such as
			// ZERO_RESULTS) arrives as an empty list. Either way nothing is drawn.
			if (routes == null || routes.isEmpty()) {
				return;
			}
			for (int i = 0; i < routes.size(); i++) {
				points = new ArrayList<LatLng>();
				polyLineOptions = new PolylineOptions();
				List<HashMap<String, String>> path = routes.get(i);
				// Within a path the first map carries the distance and the second the duration;
				// every later map is one point with "lat" and "lng".
				for (int j = 0; j < path.size(); j++) {
					HashMap<String, String> point = path.get(j);
					if (j == 0) { // ayallyn zai
						distance = point.get("distance");
						continue;
					} else if (j == 1) { // ayallyn hugatsaa
						duration = point.get("duration");
						continue;
					}
					double lat = Double.parseDouble(point.get("lat"));
					double lng = Double.parseDouble(point.get("lng"));
					points.add(new LatLng(lat, lng));
                    // Points of every route are collected here, while distance and duration keep
                    // the values of the last route processed.
                    linePoints.add(lat + "=" + lng);
                }
                // polyLineOptions is replaced on each route pass, so the single addPolyline call
                // below draws the last route's points.
                polyLineOptions.addAll(points);
                polyLineOptions.width(13);
                polyLineOptions.color(0xff6b98ff);
            }
            textMap.setText(oTextNme + " \u2192 " + dTextNme + ". " + distance + ", " + duration);
            googleMap.addPolyline(polyLineOptions);
            saveButton.setVisibility(View.VISIBLE);
            // The file name comes from the place names, so saving the same origin and destination
            // again overwrites the earlier file under MODE_PRIVATE.
            newFileName = oTextNme + " - " + dTextNme + ".s2s";
            distanceText = distance + ", " + duration;
            saveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try (FileOutputStream fOut = openFileOutput(newFileName, MODE_PRIVATE)) {
                        BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fOut), 256);
                        // File layout: a title line, the distance and duration line, origin
                        // "lat,lng", destination "lat,lng", then one "lat=lng" line per route
                        // point.
                        bw.write(oTextNme + " \u2192 " + dTextNme);
                        bw.newLine();
                        bw.write(distanceText);
                        bw.newLine();
                        bw.write(oTextLat + "," + oTextLng);
                        bw.newLine();
                        bw.write(dTextLat + "," + dTextLng);
                        bw.newLine();
                        for (int i = 0; i < linePoints.size(); i++) {
                            bw.write(linePoints.get(i));
                            bw.newLine();
                        }
                        bw.flush();
                        bw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Returning here skips the success toast, so it appears only after the
                        // whole file was written.
                        return;
                    }
                    Toast.makeText(getBaseContext(), "\u0410\u044f\u043b\u0430\u043b\u044b\u043d \u0447\u0438\u0433\u043b\u044d\u043b\u0438\u0439\u0433 \u0445\u0430\u0434\u0433\u0430\u043b\u0430\u0432.", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
