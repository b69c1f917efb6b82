/*
 * Launches the app the way a device would and checks that it lands on a loaded main screen.
 * Starting from the launcher intent, it builds each activity with the intent that started it and
 * follows the next started intent until an activity starts nothing. That last activity must be
 * MainActivity, or the cast fails. It then waits for the lists and prints them as text. Finally it
 * draws the window into a bitmap saved as PNG, which relies on the native graphics mode set on the
 * class.
 */
package com.dranotor.monline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranotor.monline.readeronline.R;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the app as a device does (MyApp from the manifest, then the launcher,
 * following each started activity), prints what the main screen shows and saves a screenshot
 * to target/main-screen.png. `mvn test -Dtest=StartTest` runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherReachesMainScreen() throws Exception {
        Site.prepare();
        Application app = RuntimeEnvironment.getApplication();
        // Starts from the launcher intent that the package manager resolves for this app.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity;
        do {
            // The next screen's class comes from the intent's component name, so each hop must
            // name an explicit activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null);
        MainActivity main = (MainActivity) activity;
        Site.waitFor(() -> main.popularAdapter != null);

        assertEquals("Welcome! New chapters every day.", main.tv_notifi.getText().toString());
        assertTrue(main.rPopular.getChildCount() > 0 && main.rRecent.getChildCount() > 0);
        System.out.println("Notification: " + main.tv_notifi.getText());
        System.out.println("Header: " + main.tvNameHeader.getText());
        System.out.println("Popular: " + texts(main.rPopular, R.id.tv_name, 0));
        System.out.println("Recent: " + texts(main.rRecent, R.id.tv_name_manga, R.id.tv_chapter));
        System.out.println("Genres: " + texts(main.rDrawerListGenres, R.id.tv_drawer_genres, 0));

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Joins one entry per row with "; ". A detailId of 0 means no detail; otherwise the detail
     * text follows in parentheses, for example "Moon Bakery Days (Chapter 5)".
     */
    private static String texts(ViewGroup rows, int nameId, int detailId) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            out.append(i == 0 ? "" : "; ").append(((TextView) row.findViewById(nameId)).getText());
            if (detailId != 0) {
                out.append(" (").append(((TextView) row.findViewById(detailId)).getText()).append(")");
            }
        }
        return out.toString();
    }
}
