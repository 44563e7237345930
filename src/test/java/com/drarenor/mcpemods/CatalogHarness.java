package com.drarenor.mcpemods;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import catalog.CatalogServer;

/**
 * Runs the app as Android would here: the catalogue stand-in answers, Picasso's provider is
 * created, and the main looper runs with time passing while background work lands.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CatalogHarness {

    private CatalogServer catalog;

    @Before
    public void startCatalog() throws Exception {
        catalog = new CatalogServer(new File("stubs/catalog.tsv"));
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopCatalog() {
        catalog.stop();
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the main looper and the background work run for about a second. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
