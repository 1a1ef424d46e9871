/*
 * Robolectric tests of the route picker Map_1a. The helpers drive the four spinners the way a user
 * would, province before soum on each end. chooseRoute returns the intent for Map_1b, and the
 * Map_1b tests start from it. The tests cover the Next button's visibility, one province's soum
 * list, the extras passed on, and the toast when nothing was chosen.
 */
package transport.com.aranz.ulaanbaatar.mongolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Map_1aTest {

    /** Map_1a shows Next only when this companion package is installed; only a test installs it. */
    static void installCompanion() {
        PackageInfo info = new PackageInfo();
        info.packageName = "avdar.side.branches";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static void select(Spinner spinner, int pos) {
        // Spinner selection callbacks are posted to the main looper, so idling it runs the
        // listener before the next spinner is touched.
        spinner.setSelection(pos);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks origin and destination soums as a user would, then taps Next. */
    static Intent chooseRoute(int fromAimag, int fromSoum, int toAimag, int toSoum) {
        installCompanion();
        Map_1a a = Robolectric.buildActivity(Map_1a.class).setup().get();
        // The province must be picked before its soum, since the soum spinner is filled from the
        // chosen province.
        select((Spinner) a.findViewById(R.id.spnrAa), fromAimag);
        select((Spinner) a.findViewById(R.id.spnrA), fromSoum);
        select((Spinner) a.findViewById(R.id.spnrCc), toAimag);
        select((Spinner) a.findViewById(R.id.spnrC), toSoum);
        a.findViewById(R.id.btnNext).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void nextIsGoneWithoutTheCompanionPackage() {
        // No companion package is installed here, so Next stays hidden.
        Map_1a a = Robolectric.buildActivity(Map_1a.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.btnNext).getVisibility());
    }

    @Test
    public void aProvinceListsItsOwnSoums() {
        Map_1a a = Robolectric.buildActivity(Map_1a.class).setup().get();
        Spinner soums = a.findViewById(R.id.spnrA);
        // The soum spinner stays invisible until a province is picked.
        assertEquals(View.INVISIBLE, soums.getVisibility());
        select((Spinner) a.findViewById(R.id.spnrAa), 1); // Архангай (АР)
        assertEquals(View.VISIBLE, soums.getVisibility());
        Adapter list = soums.getAdapter();
        // Position 1 holds a province with exactly two soums, in the order checked here.
        assertEquals(2, list.getCount());
        assertEquals("Цэцэрлэг", list.getItem(0));
        assertEquals("Тариат", list.getItem(1));
    }

    @Test
    public void nextPassesBothEndsAndTheWholeList() {
        Intent next = chooseRoute(1, 1, 22, 1); // АР, Тариат -> УБ, Налайх
        assertEquals(Map_1b.class.getName(), next.getComponent().getClassName());
        // Each end is sent as "lat,lon;code, soum".
        assertEquals("48.1569,99.8833;АР, Тариат", next.getStringExtra("oText"));
        assertEquals("47.7717,107.2547;УБ, Налайх", next.getStringExtra("dText"));
        // arrayAll carries all 28 soums, each as "lat,lon,type,province code,soum"; in the first
        // entry the type is 1.
        assertEquals(28, next.getStringArrayListExtra("arrayAll").size());
        assertEquals("47.4745,101.4541,1,АР,Цэцэрлэг", next.getStringArrayListExtra("arrayAll").get(0));
    }

    @Test
    public void nextWithoutAChoiceToastsAndStays() {
        installCompanion();
        Map_1a a = Robolectric.buildActivity(Map_1a.class).setup().get();
        // Nothing was chosen in any spinner, so Next shows the toast and starts nothing.
        a.findViewById(R.id.btnNext).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Сонголт Хийгдээгүй Байна. ", ShadowToast.getTextOfLatestToast());
    }
}
