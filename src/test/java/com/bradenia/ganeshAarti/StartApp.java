/*
 * Renders the first screen for a look rather than checking it: nothing is asserted, so it fails
 * only if start-up, drawing or the file write throws.
 */
package com.bradenia.ganeshAarti;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bradenia.ganeshAarti.Activity.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its launcher does, under Robolectric: prints what the first screen shows and
 * saves it as target/start.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        NavigationActivity activity = AppRun.start();
        System.out.println("Title: " + NavigationActivity.tv_title.getText());
        System.out.println("Header: " + NavigationActivity.tvUserName.getText());
        ListView drawer = activity.findViewById(R.id.left_drawer);
        // Starts at 1, skipping position 0 as the navigation tests do.
        for (int i = 1; i < drawer.getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            System.out.println("Drawer row: " + ((TextView) row.findViewById(R.id.tv_nav)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a zero width or height would make createBitmap
        // throw.
        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(png));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: target/start.png");
    }
}
