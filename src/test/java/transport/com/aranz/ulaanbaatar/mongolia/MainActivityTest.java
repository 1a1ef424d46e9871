/*
 * Robolectric tests of the start screen. Each test builds MainActivity, taps a button and inspects
 * the queue of intents the activity started; getNextStartedActivity pops the oldest entry and
 * gives null once the queue is empty. The add-note tests cover that button's three outcomes: no
 * permission, permission but no fix, and a full note. addNote is static so that TableAddTest can
 * reuse the intent it returns.
 */
package transport.com.aranz.ulaanbaatar.mongolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void buttonsOpenTheRouteAndTheNotes() {
        MainActivity main = start();
        main.findViewById(R.id.map1).performClick();
        // The two taps queue two intents, and each assertion pops one in the order the buttons
        // were pressed.
        assertEquals(Map_1a.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.seeNote).performClick();
        assertEquals(TableSee.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addNoteWithoutPermissionAsksAndStartsNothing() {
        MainActivity main = start();
        // No permission is granted in this test, so the click takes the request branch.
        main.findViewById(R.id.addNote).performClick();
        // the only activity started is the system's permission dialog
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // A null second pop shows that TableAdd was never started after the permission request.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void addNoteWithoutFixToastsAndStartsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted, but no last known location is set on the LocationManager
        // shadow, so the null-fix branch runs.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = start();
        main.findViewById(R.id.addNote).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Байршил тодорхойгүй байна.", ShadowToast.getTextOfLatestToast());
    }

    /** Taps "add note" with the permission granted, a GPS fix and an admin typed in. */
    static Intent addNote() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // Nine decimal places, more than the six TableAdd displays, so assertions can tell the raw
        // stored text from the rounded display.
        fix.setLatitude(47.918512345);
        fix.setLongitude(106.917741);
        // Registered under the GPS provider because MainActivity asks only that provider.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.admin)).setText("Бат");
        main.findViewById(R.id.addNote).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void addNotePassesAdminTimeAndFix() {
        Intent next = addNote();
        assertEquals(TableAdd.class.getName(), next.getComponent().getClassName());
        assertEquals("Бат", next.getStringExtra("admn"));
        assertEquals("47.918512345,106.917741", next.getStringExtra("latlon"));
        // Only the shape of the time is checked, because it comes from the running clock.
        assertTrue(next.getStringExtra("time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
