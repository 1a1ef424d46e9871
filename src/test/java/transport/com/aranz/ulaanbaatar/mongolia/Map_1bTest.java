/*
 * Robolectric tests of the route map Map_1b when no network is available, plus its buttons. Each
 * test starts Map_1b with the intent from Map_1aTest.chooseRoute and reads what the activity
 * recorded on its map object: markers, polylines, camera and map type. One test checks the offline
 * markers, one taps buttons before the map exists, and one toggles between the map and satellite
 * views.
 */
package transport.com.aranz.ulaanbaatar.mongolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Map_1bTest {

    /** Opens Map_1b from Map_1a's choice of Тариат (АР) and Налайх (УБ), with no active network. */
    private Map_1b openOffline() {
        Intent next = Map_1aTest.chooseRoute(1, 1, 22, 1);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline case; the test then expects the toast, the markers
        // and no route line.
        shadowOf(cm).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(Map_1b.class, next).setup().get();
    }

    @Test
    public void offlineShowsEverySoumAndBothEndsAndAsksNoServer() {
        Map_1b b = openOffline();
        assertEquals("\u0418\u041d\u0422\u0415\u0420\u041d\u0415\u0422 \u04ae\u0413\u04ae\u0419!!!.", ShadowToast.getTextOfLatestToast());
        // 28 soum markers from arrayAll, followed by the two ends.
        assertEquals(28 + 2, b.googleMap.markers.size());
        Map<String, Integer> icons = new HashMap<>();
        // Icons are keyed by title, since only the title ties a marker to its soum.
        for (MarkerOptions m : b.googleMap.markers.subList(0, 28)) {
            icons.put(m.title, m.icon.resourceId);
        }
        // the first digit of the type code picks the icon
        assertEquals(R.drawable.orange_16px, (int) icons.get("АР, Цэцэрлэг"));
        assertEquals(R.drawable.orange_16px, (int) icons.get("УБ, Налайх"));
        assertEquals(R.drawable.redcircle12, (int) icons.get("АР, Тариат"));
        assertEquals(R.drawable.blue_14px, (int) icons.get("ДГ, Замын-Үүд"));
        assertEquals(R.drawable.green5, (int) icons.get("ӨВ, Хархорин"));
        assertEquals(R.drawable.green8, (int) icons.get("ӨМ, Ханбогд"));
        // The ends come destination first: index 28 is the destination with blue_b, and index 29
        // is the origin with blue_a.
        MarkerOptions end = b.googleMap.markers.get(28), start = b.googleMap.markers.get(29);
        assertEquals("УБ, Налайх", end.title);
        assertEquals(R.drawable.blue_b, end.icon.resourceId);
        assertEquals("АР, Тариат", start.title);
        assertEquals(R.drawable.blue_a, start.icon.resourceId);
        assertEquals(48.1569, start.position.latitude, 1e-4);
        // The camera is centered on the origin.
        assertEquals(48.1569, b.googleMap.camera.target.latitude, 1e-4);
        // Offline there is no route line and no distance text.
        assertTrue(b.googleMap.polylines.isEmpty());
        assertEquals("", b.textMap.getText().toString());
    }

    @Test
    public void satelliteAndBackBeforeTheMapIsReady() {
        // create() alone: the map fragment hands the map over later, on the main looper
        Map_1b b = Robolectric.buildActivity(Map_1b.class, Map_1aTest.chooseRoute(1, 1, 22, 1)).create().get();
        b.findViewById(R.id.sat).performClick();
        // Tapping satellite before the map exists throws nothing and leaves the sat button
        // visible.
        assertEquals(View.VISIBLE, b.findViewById(R.id.sat).getVisibility());
        b.findViewById(R.id.bBack).performClick();
        // Back finishes the activity even before the map is ready.
        assertTrue(b.isFinishing());
    }

    @Test
    public void mapAndSatelliteSwitch() {
        Map_1b b = openOffline();
        View sat = b.findViewById(R.id.sat), mep = b.findViewById(R.id.mep);
        // Each tap sets the map type and swaps the buttons, so only the button for the other view
        // stays visible.
        sat.performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, b.googleMap.mapType);
        assertEquals(View.VISIBLE, mep.getVisibility());
        assertEquals(View.INVISIBLE, sat.getVisibility());
        mep.performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, b.googleMap.mapType);
        assertEquals(View.VISIBLE, sat.getVisibility());
        assertEquals(View.INVISIBLE, mep.getVisibility());
    }
}
