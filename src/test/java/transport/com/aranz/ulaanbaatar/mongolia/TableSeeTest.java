/*
 * Robolectric tests of the notes list TableSee. open seeds two notes straight into the database
 * and opens the list through MainActivity's button. The other helpers lay out the RecyclerView,
 * find a row's views, tap them and accept the confirmation dialog. The tests cover the count and
 * row texts, saving edits, deleting, sharing, and the two map buttons.
 */
package transport.com.aranz.ulaanbaatar.mongolia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TableSeeTest {

    /**
     * Set by open, so open must run first in each test before any helper is used.
     */
    private TableSee see;

    /** Two notes saved, then the list opened from MainActivity's "see notes" button. */
    private TableSee open() {
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
        // These rows get ids 1 and 2, in this order.
        db.addData("Бат", "2026-12-12 08:00:00", "47.918512345,106.917741", "Худаг", "ус");
        db.addData("Дорж", "2026-12-12 09:00:00", "48.1569,99.8833", "Нуур", "загас");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.seeNote).performClick();
        // TableSee is built from the intent the button started, so the list is reached the way a
        // user reaches it.
        see = Robolectric.buildActivity(TableSee.class, shadowOf(main).getNextStartedActivity()).setup().get();
        return see;
    }

    private RecyclerView.ViewHolder row(int position) {
        RecyclerView rv = see.findViewById(R.id.idRVCourses);
        // Measuring and laying out in a 4000-pixel-tall box creates view holders for both rows;
        // findViewHolderForAdapterPosition returns null for rows that were not laid out.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    private TextView text(int position, int id) {
        return row(position).itemView.findViewById(id);
    }

    private Intent tap(int position, int id) {
        row(position).itemView.findViewById(id).performClick();
        // Pops the intent the tap started, or null when it started none.
        return shadowOf(see).getNextStartedActivity();
    }

    private void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the dialog's click run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheCountAndTheRows() {
        open();
        assertEquals("2", ((TextView) see.findViewById(R.id.size)).getText().toString());
        // The label is "Хүснэгт: " followed by the row id.
        assertEquals("Хүснэгт: 1", text(0, R.id.idrow).getText().toString());
        // As in the note form, the list shows six decimals with a space, not the stored text.
        assertEquals("47.918512, 106.917741", text(0, R.id.row3).getText().toString());
        assertEquals("Дорж", text(1, R.id.row1).getText().toString());
        assertEquals("загас", text(1, R.id.row5).getText().toString());
    }

    @Test
    public void editThenConfirmSavesTheEditableFields() {
        open();
        ((EditText) text(0, R.id.row1)).setText("Бат-Эрдэнэ");
        ((EditText) text(0, R.id.row4)).setText("Гүн худаг");
        ((EditText) text(0, R.id.row5)).setText("цэвэр ус");
        // Save asks for confirmation, and confirm accepts it.
        tap(0, R.id.saveData);
        confirm();
        DB_Modal saved = new DBHandler(see).readData().get(0);
        assertEquals("Бат-Эрдэнэ", saved.getm1q1());
        // The time and coordinates stay as saved, matching DBHandler.saveRow, which writes only
        // m1q1, m1q4 and m1q5.
        assertEquals("2026-12-12 08:00:00", saved.getm1q2());
        assertEquals("47.918512345,106.917741", saved.getm1q3());
        assertEquals("Гүн худаг", saved.getm1q4());
        assertEquals("цэвэр ус", saved.getm1q5());
    }

    @Test
    public void deleteThenConfirmRemovesTheRow() {
        open();
        tap(0, R.id.delButton);
        confirm();
        ArrayList<DB_Modal> rows = new DBHandler(see).readData();
        assertEquals(1, rows.size());
        // Row 1 is gone, the survivor keeps id 2, and the count shown drops to 1.
        assertEquals(2, rows.get(0).getId());
        assertEquals("1", ((TextView) see.findViewById(R.id.size)).getText().toString());
    }

    @Test
    public void shareSendsTheLabelledFieldsAndALink() {
        open();
        Intent chooser = tap(0, R.id.shareButton);
        // The share tap starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // In the text, the category from m1q5 comes before the description from m1q4. The link is
        // a Google Maps URL built from the raw stored coordinates at zoom 17.
        assertEquals("Хүснэгт: 1. Аялагч апп илгээв:\n"
                + "Админ: Бат\nОгноо: 2026-12-12 08:00:00\nБайршил: 47.918512345,106.917741\n"
                + "Ангилал: ус\nТайлбар: Худаг\n"
                + "Линк:\nhttps://www.google.com/maps/@47.918512345,106.917741,17z", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void googleMapsGetsAGeoIntent() {
        open();
        Intent geo = tap(1, R.id.mapGoogle);
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // The intent is restricted to the Google Maps package and uses the stored text both as the
        // geo center and as the query.
        assertEquals("com.google.android.apps.maps", geo.getPackage());
        assertEquals("geo:48.1569,99.8833?q=48.1569,99.8833", geo.getData().toString());
    }

    @Test
    public void mapArgalShowsTheNoteAtItsPoint() {
        open();
        Intent where = tap(1, R.id.mapArgal);
        // The map button's intent goes straight to Map_Argal, which pins the second note under its
        // "Хүснэгт: 2" label.
        Map_Argal argal = Robolectric.buildActivity(Map_Argal.class, where).setup().get();
        MarkerOptions marker = argal.googleMap.markers.get(0);
        assertEquals("Хүснэгт: 2", marker.title);
        assertEquals(48.1569, marker.position.latitude, 1e-9);
        assertEquals(99.8833, marker.position.longitude, 1e-9);
        assertEquals(48.1569, argal.googleMap.camera.target.latitude, 1e-9);
    }
}
