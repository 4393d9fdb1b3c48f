/*
 * Creates and versions the SQLite database that NotesProvider opens. onCreate builds the notes
 * table with an autoincrement key and a creation time that SQLite fills in itself. onUpgrade drops
 * the table and rebuilds it, so raising the version loses every stored note.
 */
package com.dorravia.mathnotes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the notes table. noteCreated is filled by the database on insert, in milliseconds since
 * the epoch.
 */
public class DBOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "notes.db";
    /**
     * SQLiteOpenHelper calls onUpgrade when a stored database has a lower version than this.
     */
    private static final int DATABASE_VERSION = 1;

    public static final String TABLE_NOTES = "notes";

    /**
     * This is the projection MainActivity queries with; CursorAdapter needs the _id column to give
     * each row its item id.
     */
    public static final String[] ALL_COLUMNS = {"_id", "noteText", "noteType", "noteCreated"};

    private static final String TABLE_CREATE = "CREATE TABLE " + TABLE_NOTES + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "noteText TEXT, "
            + "noteType TEXT, "
            + "noteCreated INTEGER DEFAULT (strftime('%s','now') * 1000))";

    public DBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTES);
        onCreate(db);
    }
}
