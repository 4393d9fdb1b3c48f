/*
 * Test helpers that walk the app's screens under Robolectric, starting at MainActivity launched
 * the way the launcher does. choose clicks a main-screen choice and hands off to opened, which
 * takes the intent the parent started for a result and builds the matching screen from it;
 * closeInto then delivers that screen's result back to the parent. A test must use them in that
 * order: open, act on the child, finish it, then close it into the parent. The remaining helpers
 * type text, read the editor and notes list, and insert notes through the app's content provider.
 */
package com.dorravia.mathnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the screens as Android joins them: each one started for a result by the one before, and
 * its result handed back when it finishes.
 */
final class Screens {

    static MainActivity launchMain() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs the activity through create, start and resume and makes it visible, so its
        // views and lists are ready to query as soon as this returns.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** The screen that {@code from} started last, created from the intent it was started with. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        // Each call takes the next start the parent recorded, so one start for a result can be
        // opened only once.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        // A wrong choice or target fails here, before a screen of the wrong type is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Choice {@code position} of the main screen, opened. */
    static <T extends Activity> T choose(MainActivity main, int position, Class<T> type) {
        ListView choices = (ListView) main.findViewById(R.id.listChoices);
        // The row view passed is null and the id equals the position, so the list's click handler
        // must work from position alone.
        choices.performItemClick(null, position, position);
        return opened(main, type);
    }

    /** Hands the result of a finished screen back to the one that started it. */
    static void closeInto(Activity child, Activity parent) {
        // The result code and intent are read only after the child has called finish.
        assertTrue(child.isFinishing());
        // The child's own intent serves as the request, which Robolectric matches to the recorded
        // request code; that holds because opened built the child from the started intent.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    static String editorText(EditorActivity editor) {
        return ((TextView) editor.findViewById(R.id.editText)).getText().toString();
    }

    /** The first TextView of each row of the notes list: the note's preview. */
    static List<String> noteRows(MainActivity main) {
        ListView notes = (ListView) main.findViewById(R.id.listNotes);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < notes.getAdapter().getCount(); i++) {
            // Passing null as the recycled view makes the adapter build a fresh row for each
            // index.
            rows.add(((TextView) notes.getAdapter().getView(i, null, notes).findViewById(R.id.tvNote)).getText().toString());
        }
        return rows;
    }

    /** The resource id of the icon of the notes list's first row. */
    static int firstRowIcon(MainActivity main) {
        ListView notes = (ListView) main.findViewById(R.id.listNotes);
        ImageView icon = (ImageView) notes.getAdapter().getView(0, null, notes).findViewById(R.id.imageDocIcon);
        // This yields the drawable's source resource, so tests can compare it against R.drawable
        // ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    static void storeNote(String text, String type, long created) {
        ContentValues values = new ContentValues();
        values.put("noteText", text);
        values.put("noteType", type);
        values.put("noteCreated", created);
        // Keys must match the provider's column names; the row is stored the same way the app
        // itself stores notes.
        RuntimeEnvironment.getApplication().getContentResolver().insert(NotesProvider.CONTENT_URI, values);
    }
}
