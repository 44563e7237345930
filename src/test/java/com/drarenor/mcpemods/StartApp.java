/*
 * Runs MainActivity through Robolectric with native graphics, waits until the ad container has a
 * child and lets two seconds of main-looper time pass. It then draws the decor view into a bitmap,
 * writes it as a PNG and prints every non-empty text in depth-first order.
 */
package com.drarenor.mcpemods;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README): MainActivity under Robolectric with the catalogue stand-in answering.
 * Once the screen has settled it saves a screenshot to target/screenshot.png and prints its texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends CatalogHarness {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout ads = activity.findViewById(R.id.adCountainer);
        waitFor(() -> ads.getChildCount() > 0);
        // The main looper runs on a paused clock, so idleFor advances two seconds and runs the
        // animation frames and delayed posts due in that span.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and a width or height of zero makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a missing target folder makes the
        // stream throw FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
        printTexts(screen);
    }

    /**
     * Visits a view before its children, in child order, so texts print top-down as the layout
     * nests them.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
