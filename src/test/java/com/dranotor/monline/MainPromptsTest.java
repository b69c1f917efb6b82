/*
 * Robolectric tests of what MainActivity shows around launch. The rating dialog appears on
 * launches 4 and 8 but not on 3 or 5, and stops once rated; four stars open the store page. The
 * in-app campaign is fetched, shown and reported, and the device-info post is made only once.
 * count and main come from MainScreenTest, and each test compares counts of matching recorded
 * requests from before and after its launch.
 */
package com.dranotor.monline;

import static com.dranotor.monline.MainScreenTest.count;
import static com.dranotor.monline.MainScreenTest.main;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dranotor.monline.readeronline.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import app.listener.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainPromptsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Site.prepare();
    }

    private MainActivity launch(int number) throws Exception {
        // Stores one less than the wanted number, because the launch itself adds one; e.g.
        // launch(4) stores 3.
        PrefsHelper.putInt(app, PrefsHelper.LAUNCH_COUNT, number - 1);
        return main(0);
    }

    // Long enough for a request made now to reach the site.
    private static void settle() throws InterruptedException {
        // Polls for 1.5 seconds; used where a request must be shown not to happen.
        long end = System.currentTimeMillis() + 1500;
        Site.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static Dialog inApp() {
        // The campaign dialog is told apart from the rating dialog by its tvTitle view; null while
        // none is shown.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tvTitle) != null)
                .findFirst().orElse(null);
    }

    @Test
    public void ratingAskedOnEveryFourthLaunchUntilRated() throws Exception {
        assertNull(launch(3).ratingDialog);
        assertNull(launch(5).ratingDialog);
        MainActivity main = launch(4);
        assertTrue(main.ratingDialog.isShowing());
        ((SimpleRatingBar) main.ratingDialog.findViewById(R.id.rating_bar)).setRating(3);
        // Three stars open nothing, yet they still mark the app as rated and close the dialog.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(PrefsHelper.getBoolean(app, PrefsHelper.RATED));
        assertFalse(main.ratingDialog.isShowing());
        // Once rated, launch 8 no longer asks.
        assertNull(launch(8).ratingDialog);
    }

    @Test
    public void fourStarsOpenTheStorePage() throws Exception {
        MainActivity main = launch(8);
        SimpleRatingBar bar = main.ratingDialog.findViewById(R.id.rating_bar);
        // 0.7 of the width lies on the fourth of five stars.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() * 0.7f, 1, 0));
        assertEquals(4, bar.getRating(), 0);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dranotor.monline.readeronline", store.getDataString());
        assertTrue(PrefsHelper.getBoolean(app, PrefsHelper.RATED));
        assertFalse(main.ratingDialog.isShowing());
    }

    @Test
    public void inAppCampaignShownReportedAndItsButtonOpensTheAddress() throws Exception {
        // Counts taken before the launch, so only requests made by this launch are compared; these
        // cover the campaign with id 104.
        long shown = count("hienthi\", \"id\": \"104\""), clicks = count("click\", \"id\": \"104\"");
        long all = count("hienthi");
        // Index where this test's requests begin, for the https check at the end.
        int before = Site.requests().size();
        MainActivity main = main(0);
        Site.waitFor(() -> inApp() != null);
        Dialog dialog = inApp();
        assertEquals("Try Other Reader", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        Site.waitFor(() -> count("hienthi\", \"id\": \"104\"") > shown);
        // Exactly one hienthi report was added in total, so no other campaign was reported.
        assertEquals(all + 1, count("hienthi"));
        dialog.findViewById(R.id.btnPrimary).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=some.other.app", view.getDataString());
        // The click report follows the button opening the address, and the dialog ends up closed.
        Site.waitFor(() -> count("click\", \"id\": \"104\"") > clicks);
        assertFalse(dialog.isShowing());
        // the fetch and the display and click reports go over https
        assertTrue(Site.requests().subList(before, Site.requests().size()).stream()
                .allMatch(l -> l.endsWith("\"https\": true}")));
    }

    @Test
    public void inAppCloseDismissesAndNoSecondFetchTheSameDay() throws Exception {
        main(0);
        Site.waitFor(() -> inApp() != null);
        Dialog dialog = inApp();
        dialog.findViewById(R.id.imgClose).performClick();
        assertFalse(dialog.isShowing());
        // Counted after the first launch's fetch, so the second launch must add none.
        long fetches = count("getmessage");
        main(0);
        settle();
        assertEquals(fetches, count("getmessage"));
    }

    @Test
    public void deviceInfoPostedOnTheFirstLoadOnly() throws Exception {
        long posts = count("deviceinfo");
        main(0);
        // Waits for this launch's post, then checks its body carries model and went over https.
        Site.waitFor(() -> count("deviceinfo") > posts);
        String post = Site.requests().stream().filter(l -> l.contains("deviceinfo")).reduce((a, b) -> b).get();
        assertTrue(post.contains("model"));
        assertTrue(post.endsWith("\"https\": true}"));
        main(0);
        settle();
        // The second launch added no post, so the count rose by exactly one.
        assertEquals(posts + 1, count("deviceinfo"));
    }
}
