/*
 * The entry screen wires up two lists. A fixed choice list uses the row position to pick a screen
 * from CHOICES. A notes list is backed by a NotesCursorAdapter fed from NotesProvider. A tap in
 * either list starts another activity with the same request code. onActivityResult reloads the
 * cursor only when that request returns RESULT_OK, so a cancelled screen leaves the list as it
 * was.
 */
package com.dorravia.mathnotes;

import android.content.ContentUris;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.Arrays;

/**
 * Start screen: the calculators and a plain note to choose from, then the stored notes, newest
 * first. Every screen is started for a result, and RESULT_OK reloads the notes.
 */
public class MainActivity extends ActionBarActivity {
    /**
     * One code serves every screen started here, so onActivityResult needs no per-screen case.
     */
    private static final int REQUEST_CODE_FROM_MAIN = 1001;

    // In the order of ChoiceListAdapter's icons; the last one is the plain note.
    private static final Class<?>[] CHOICES = {MatrixActivity.class, ComplexActivity.class,
            PolynomeActivity.class, FractionActivity.class, EditorActivity.class};

    private NotesCursorAdapter notesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ListView choiceList = (ListView) findViewById(R.id.listChoices);
        // The label order must match CHOICES, because the click handler indexes CHOICES by row
        // position; a sixth label would throw ArrayIndexOutOfBoundsException when tapped.
        choiceList.setAdapter(new ChoiceListAdapter(this, R.layout.choice_list_item, Arrays.asList(
                getString(R.string.matrix), getString(R.string.complex), getString(R.string.polynome),
                getString(R.string.fraction), getString(R.string.note))));
        choiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivityForResult(new Intent(MainActivity.this, CHOICES[position]), REQUEST_CODE_FROM_MAIN);
            }
        });

        // The adapter starts with no cursor; loadNotes supplies the first one at the end of
        // onCreate.
        notesAdapter = new NotesCursorAdapter(this, null, 0);
        ListView noteList = (ListView) findViewById(R.id.listNotes);
        noteList.setAdapter(notesAdapter);
        noteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, EditorActivity.class);
                // The row id is the note's _id, so this gives CONTENT_URI/_id; the plain-note
                // choice starts EditorActivity without this extra.
                intent.putExtra("Note", ContentUris.withAppendedId(NotesProvider.CONTENT_URI, id));
                startActivityForResult(intent, REQUEST_CODE_FROM_MAIN);
            }
        });
        loadNotes();
    }

    private void loadNotes() {
        // changeCursor closes the previous cursor. A null selection lists every note, and
        // NotesProvider sets the order, not this call.
        notesAdapter.changeCursor(getContentResolver().query(NotesProvider.CONTENT_URI,
                DBOpenHelper.ALL_COLUMNS, null, null, null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_FROM_MAIN && resultCode == RESULT_OK) {
            loadNotes();
        }
    }
}
