/*
 * Launches the main screen the way the launcher would, then prints the action bar title, each
 * choice and the note previews. It then draws the whole window into a bitmap and saves it as a PNG
 * under target.
 */
package com.dorravia.mathnotes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: Robolectric is the host that launches MainActivity as the launcher
 * does. Prints what the screen shows and writes target/main-screen.png. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity main = Screens.launchMain();
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        ListAdapter choices = ((ListView) main.findViewById(R.id.listChoices)).getAdapter();
        for (int i = 0; i < choices.getCount(); i++) {
            System.out.println("Choice: " + choices.getItem(i));
        }
        System.out.println("Notes: " + Screens.noteRows(main));

        View window = main.getWindow().getDecorView();
        // The decor view already has a size from the layout pass run during setup, so the bitmap
        // matches the drawn window.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect; the target directory
            // must already exist or opening the stream fails.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/main-screen.png");
    }
}
