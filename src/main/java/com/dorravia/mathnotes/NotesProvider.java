/*
 * Exposes the notes table through a ContentProvider. It holds one writable database, opened in
 * onCreate and kept for the provider's life. The Uri argument is never read: query, update and
 * delete act on the whole table, filtered only by the selection. A caller therefore picks one note
 * through an _id selection, not through the Uri. insert returns the new row's Uri built from the
 * returned id.
 */
package com.dorravia.mathnotes;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The notes store. Every call works on the notes table with the caller's selection; a note's Uri
 * is CONTENT_URI followed by its _id.
 */
public class NotesProvider extends ContentProvider {

    private static final String AUTHORITY = "com.dorravia.mathnotes.notesprovider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DBOpenHelper.TABLE_NOTES);

    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = new DBOpenHelper(getContext()).getWritableDatabase();
        return true;
    }

    /**
     * Newest first; notes created in the same second keep the order they were inserted in.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The caller's sortOrder is ignored in favour of this fixed order. _id breaks ties because
        // noteCreated has only whole-second precision: two notes both at 5000 list as _id 2, then
        // _id 1.
        return database.query(DBOpenHelper.TABLE_NOTES, projection, selection, selectionArgs,
                null, null, "noteCreated DESC, _id DESC");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = database.insert(DBOpenHelper.TABLE_NOTES, null, values);
        // SQLiteDatabase.insert returns -1 when the row is not inserted, which gives a Uri ending
        // in /-1.
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row.
        return database.delete(DBOpenHelper.TABLE_NOTES, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return database.update(DBOpenHelper.TABLE_NOTES, values, selection, selectionArgs);
    }
}
