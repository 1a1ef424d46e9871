/*
 * Robolectric test of the note form TableAdd, started with the intent that
 * MainActivityTest.addNote builds. It checks the displayed fix and that both save buttons store
 * all five fields with the same values.
 */
package transport.com.aranz.ulaanbaatar.mongolia;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableAddTest {

    @Test
    public void showsTheFixToSixDigitsAndBothControlsSaveTheFiveFields() {
        TableAdd add = Robolectric.buildActivity(TableAdd.class, MainActivityTest.addNote()).setup().get();
        // The fix is displayed with six decimals and a space after the comma, while the row keeps
        // the raw text "47.918512345,106.917741".
        assertEquals("47.918512, 106.917741", ((TextView) add.findViewById(R.id.METHOD1_Q3)).getText().toString());
        ((EditText) add.findViewById(R.id.METHOD1_Q5)).setText("Худаг");
        ((EditText) add.findViewById(R.id.ttt)).setText("ус");
        add.findViewById(R.id.btnAdd).performClick();
        add.findViewById(R.id.btnAdd_2).performClick();

        ArrayList<DB_Modal> rows = new DBHandler(add).readData();
        // Each button inserts its own row, so two taps give two rows.
        assertEquals(2, rows.size());
        for (DB_Modal row : rows) {
            assertEquals("Бат", row.getm1q1());
            // The stored time is compared with what the form shows in METHOD1_Q2, since the clock
            // value can't be predicted.
            assertEquals(((TextView) add.findViewById(R.id.METHOD1_Q2)).getText().toString(), row.getm1q2());
            assertEquals("47.918512345,106.917741", row.getm1q3());
            // Text typed into METHOD1_Q5 lands in m1q4, and text typed into ttt lands in m1q5.
            assertEquals("Худаг", row.getm1q4());
            assertEquals("ус", row.getm1q5());
        }
    }
}
