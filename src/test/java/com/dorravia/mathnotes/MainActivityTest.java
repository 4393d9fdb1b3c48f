/*
 * Stores notes before the start screen launches, then checks the five choice labels in CHOICES
 * order, the newest-first order of the notes, and what one note row shows.
 */
package com.dorravia.mathnotes;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTheChoicesAndTheStoredNotesNewestFirst() {
        // Explicit creation times of 1000 and 2000 ms fix the order instead of relying on the
        // database default.
        Screens.storeNote("older", "", 1000L);
        Screens.storeNote("newer", "Fraction", 2000L);
        MainActivity main = Screens.launchMain();

        ListView choices = (ListView) main.findViewById(R.id.listChoices);
        assertEquals(5, choices.getAdapter().getCount());
        String[] labels = new String[5];
        for (int i = 0; i < 5; i++) {
            // The adapter's items are the label strings MainActivity passes in.
            labels[i] = (String) choices.getAdapter().getItem(i);
        }
        assertEquals(Arrays.asList("Matrix", "Complex", "Polynomial", "Fraction", "Note"), Arrays.asList(labels));
        assertEquals(Arrays.asList("newer", "older"), Screens.noteRows(main));
    }

    @Test
    public void aRowShowsTheFirstLineTheCreationDateAndTheTypeIcon() {
        // The time is built in the default time zone, so the row's formatted date should read back
        // as the same local time.
        long created = new GregorianCalendar(2026, Calendar.DECEMBER, 14, 14, 5).getTimeInMillis();
        Screens.storeNote("first line\nsecond line", "Matrix", created);
        MainActivity main = Screens.launchMain();

        ListView notes = (ListView) main.findViewById(R.id.listNotes);
        View row = notes.getAdapter().getView(0, null, notes);
        // Only the first line is shown, followed by " ..." because a second line follows.
        assertEquals("first line ...", ((TextView) row.findViewById(R.id.tvNote)).getText().toString());
        // The row date is year-month-day, then hours:minutes.
        assertEquals("2026-12-14 14:05", ((TextView) row.findViewById(R.id.tvDate)).getText().toString());
        assertEquals(R.drawable.m, Screens.firstRowIcon(main));
    }
}
