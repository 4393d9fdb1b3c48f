/*
 * Follows notes through the editor: a new plain note, an opened note, the delete item and the
 * share item. The editor's result code decides whether MainActivity reloads. Each test therefore
 * checks that code along with the rows the main list shows afterwards.
 */
package com.dorravia.mathnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * The index of EditorActivity, the plain note, in MainActivity's CHOICES.
     */
    private static final int PLAIN_NOTE = 4;

    private static EditorActivity openFirstNote(MainActivity main) {
        ListView notes = (ListView) main.findViewById(R.id.listNotes);
        // Clicks with the row's item id, which is the note's _id that MainActivity uses to build
        // the note Uri.
        notes.performItemClick(null, 0, notes.getAdapter().getItemId(0));
        return Screens.opened(main, EditorActivity.class);
    }

    @Test
    public void aNewNoteIsSavedByBackAndAnEmptyOneIsNot() {
        MainActivity main = Screens.launchMain();
        EditorActivity editor = Screens.choose(main, PLAIN_NOTE, EditorActivity.class);
        // A new note arrives with no extras, unlike an opened one, which carries its "Note" Uri.
        assertNull(editor.getIntent().getExtras());
        // The surrounding spaces don't reach the row, which shows "groceries ...".
        Screens.type(editor, R.id.editText, "  groceries\nmilk  ");
        editor.onBackPressed();
        Screens.closeInto(editor, main);
        assertEquals(Collections.singletonList("groceries ..."), Screens.noteRows(main));
        assertEquals(R.drawable.ic_document, Screens.firstRowIcon(main));

        EditorActivity empty = Screens.choose(main, PLAIN_NOTE, EditorActivity.class);
        Screens.type(empty, R.id.editText, "   ");
        // Leaving through Up with only spaces gives RESULT_CANCELED and stores nothing.
        shadowOf(empty).clickMenuItem(android.R.id.home);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
        Screens.closeInto(empty, main);
        assertEquals(1, Screens.noteRows(main).size());
    }

    @Test
    public void anOpenedNoteIsUpdatedKeptOrDeletedByItsText() {
        Screens.storeNote("first", "", 1000L);
        MainActivity main = Screens.launchMain();

        EditorActivity editor = openFirstNote(main);
        Uri uri = editor.getIntent().getParcelableExtra("Note");
        // The first stored note has _id 1, appended to CONTENT_URI.
        assertEquals(NotesProvider.CONTENT_URI + "/1", uri.toString());
        assertEquals("first", Screens.editorText(editor));
        Screens.type(editor, R.id.editText, "changed");
        editor.onBackPressed();
        // Changed text gives RESULT_OK, which is what makes MainActivity reload.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Screens.closeInto(editor, main);
        // The note is a single line, so the row has no " ..." suffix.
        assertEquals(Collections.singletonList("changed"), Screens.noteRows(main));

        EditorActivity unchanged = openFirstNote(main);
        unchanged.onBackPressed();
        // Unchanged text gives RESULT_CANCELED, so nothing is reloaded.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).getResultCode());

        EditorActivity emptied = openFirstNote(main);
        // Emptying an opened note deletes it rather than storing an empty one.
        Screens.type(emptied, R.id.editText, "");
        emptied.onBackPressed();
        Screens.closeInto(emptied, main);
        assertEquals(Collections.emptyList(), Screens.noteRows(main));
    }

    @Test
    public void theDeleteItemRemovesOnlyThatNote() {
        Screens.storeNote("keep", "", 1000L);
        Screens.storeNote("drop", "", 2000L);
        MainActivity main = Screens.launchMain();
        EditorActivity fresh = Screens.choose(main, PLAIN_NOTE, EditorActivity.class);
        // Deleting an unsaved new note leaves both stored notes in place.
        shadowOf(fresh).clickMenuItem(R.id.action_delete);
        Screens.closeInto(fresh, main);
        assertEquals(Arrays.asList("drop", "keep"), Screens.noteRows(main));

        EditorActivity editor = openFirstNote(main);
        // The first row is the newest note, "drop", so only that note goes.
        shadowOf(editor).clickMenuItem(R.id.action_delete);
        Screens.closeInto(editor, main);
        assertEquals(Arrays.asList("keep"), Screens.noteRows(main));
    }

    @Test
    public void theShareItemOffersTheTextThroughAChooser() {
        Screens.storeNote("1/2 + 1/3 = 5/6", "Fraction", 1000L);
        MainActivity main = Screens.launchMain();

        EditorActivity editor = openFirstNote(main);
        shadowOf(editor).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        // Sharing wraps an ACTION_SEND text/plain intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("1/2 + 1/3 = 5/6", send.getStringExtra(Intent.EXTRA_TEXT));
        // Sharing leaves the editor open.
        assertFalse(editor.isFinishing());
    }
}
