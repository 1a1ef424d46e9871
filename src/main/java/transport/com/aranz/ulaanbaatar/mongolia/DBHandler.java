/*
 * Keeps the notes in one SQLite table whose columns run id, then m1q1 to m1q5, and every method
 * here depends on that order. addData inserts a row. readData returns all rows as DB_Modal objects
 * sorted by id. saveRow rewrites three of one row's five fields, and deleteRow removes one row.
 * Each of the three writing methods opens the writable database and closes it when it is done.
 */
package transport.com.aranz.ulaanbaatar.mongolia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The local notes table: an id and the five text fields m1q1..m1q5.
 */
public class DBHandler extends SQLiteOpenHelper {

    private static final String DB_NAME = "notes.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_NAME = "notes";
    private static final String ID_COL = "id";

    public DBHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps the ids of deleted rows from being handed out again, so a note added
        // after a delete gets a fresh id.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + ID_COL + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "m1q1 TEXT, m1q2 TEXT, m1q3 TEXT, m1q4 TEXT, m1q5 TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version bump drops the table, so every saved note is lost; no rows are carried over.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void addData(String admnid, String date, String coord, String descri, String spinr) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("m1q1", admnid);
        values.put("m1q2", date);
        values.put("m1q3", coord);
        values.put("m1q4", descri);
        values.put("m1q5", spinr);
        db.insert(TABLE_NAME, null, values);
        db.close();
    }

    public ArrayList<DB_Modal> readData() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Null selection arguments return every row. Ordering by id puts the oldest surviving note
        // at position 0.
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, ID_COL);
        ArrayList<DB_Modal> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Indexes 0 to 5 follow the CREATE TABLE column order, so adding or reordering columns
            // there shifts every field read here. An empty table gives an empty list.
            list.add(new DB_Modal(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5)));
        }
        cursor.close();
        return list;
    }

    public void deleteRow(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // An id that matches no row deletes nothing and raises no error.
        db.delete(TABLE_NAME, ID_COL + "=?", new String[]{String.valueOf(id)});
        db.close();
    }

    public void saveRow(int id, String q1, String q4, String q5) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("m1q1", q1);
        values.put("m1q4", q4);
        values.put("m1q5", q5);
        // Only m1q1, m1q4 and m1q5 change; the time in m1q2 and the coordinates in m1q3 keep their
        // saved values. An unknown id updates no row.
        db.update(TABLE_NAME, values, ID_COL + "=?", new String[]{String.valueOf(id)});
        db.close();
    }
}
