/*
 * Robolectric tests of the paged title list and the search screen against the prepared site. They
 * cover paging until a page brings nothing, stopping on a failed page, and opening titles and
 * chapters. They also cover restarting on a new keyword, the unpaged second layout, and a fetched
 * page joining the adapter's list only on the main thread. The helpers at the end read row names,
 * scroll the list's parent, check the next started screen and tap the toolbar's up button.
 */
package com.dranotor.monline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranotor.monline.readeronline.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.listener.util.PrefsHelper;
import app.listener.util.MangaSource;

import java.util.List;

// A short screen, so the list asks for more only when scrolled to its end.
@Config(qualifiers = "h250dp")
@RunWith(RobolectricTestRunner.class)
public class ListSearchTest {
    /**
     * Prefix of the first layout's urls, used to build the expected extras.
     */
    static final String KK = "https://mangakakalot.com/";

    @Before
    public void setUp() throws Exception {
        Site.prepare();
    }

    @Test
    public void listPagesToTheEndAndOpensTitlesAndChapters() throws Exception {
        ListActivity list = Robolectric.buildActivity(ListActivity.class, new Intent()
                .putExtra("url", MangaSource.getGenres().get(7).url).putExtra("title", "Action")).setup().get();
        assertEquals("Action", list.toolbar.getTitle());
        RecyclerView rows = list.recyclerView.getRecyclerView();
        // Three rows means the first page is in and the short screen has not yet asked for more.
        Site.waitFor(() -> !list.loading && rows.getChildCount() == 3);
        assertEquals("The Iron Lantern", name(rows, 0));
        assertEquals(1, list.page);
        scrollDown(rows);
        Site.waitFor(() -> !list.loading && rows.getChildCount() == 4);
        assertEquals("The Quiet Sword", name(rows, 3));
        scrollDown(rows);
        View more = list.recyclerView.getMoreProgressView();
        // Page three brings no rows. page stays 3, the progress view hides and loading stays true,
        // which is what blocks further paging.
        Site.waitFor(() -> list.page == 3 && more.getVisibility() == View.GONE);
        assertTrue(list.loading);
        // A direct request after the empty page must change nothing: page stays 3 and the list
        // keeps four titles.
        list.onMoreAsked(4, 1, 3);
        Site.waitFor(() -> true);
        assertEquals(3, list.page);
        assertEquals(4, list.mangaList.size());

        // A row tap opens InfoActivity with the title's page. A tap on the row's chapter text
        // opens ReadActivity with the chapter url, the title url and the title as the search
        // keyword.
        rows.getChildAt(0).performClick();
        assertEquals(KK + "manga/iron_lantern", next(list, InfoActivity.class).getStringExtra("url"));
        rows.getChildAt(3).findViewById(R.id.tv_chapter).performClick();
        Intent read = next(list, ReadActivity.class);
        assertEquals(KK + "chapter/quiet_sword/chapter_4", read.getStringExtra("url"));
        assertEquals(KK + "manga/quiet_sword", read.getStringExtra("urlmanga"));
        assertEquals("The Quiet Sword", read.getStringExtra("keysearch"));
        // The toolbar's up arrow finishes the list rather than starting another screen.
        up(list.toolbar);
        assertTrue(list.isFinishing());
    }

    @Test
    public void listPageThatFailsClosesTheDialogAndStopsPaging() throws Exception {
        // An unknown path makes the first page fail.
        ListActivity list = Robolectric.buildActivity(ListActivity.class, new Intent()
                .putExtra("url", KK + "no_such_list?page=").putExtra("title", "x")).setup().get();
        // Waits for the dialog to close instead of for rows, since a failed page adds none.
        Site.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // loading stays true after the failure, so onMoreAsked leaves page at 1 and asks for
        // nothing more.
        assertTrue(list.loading);
        list.onMoreAsked(0, 1, 0);
        assertEquals(1, list.page);
    }

    @Test
    public void searchPagesOnMangakakalotAndRestartsOnNewKeyword() throws Exception {
        // Mode 1 is above MODE_THRESHOLD, so search uses the first site layout.
        PrefsHelper.putInt(RuntimeEnvironment.getApplication(), PrefsHelper.MODE, 1);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchView box = (SearchView) shadowOf(search).getOptionsMenu().findItem(R.id.action_search).getActionView();
        box.setQuery("the", true);
        RecyclerView rows = search.recyclerView.getRecyclerView();
        Site.waitFor(() -> !search.loading && rows.getChildCount() == 3);
        assertEquals("The Iron Lantern", name(rows, 0));
        scrollDown(rows);
        Site.waitFor(() -> !search.loading && rows.getChildCount() == 4);
        // One scroll loaded a second page of results.
        assertEquals(2, search.page);
        assertEquals("The Star Gardener", name(rows, 3));

        rows.getChildAt(0).performClick();
        assertEquals(KK + "manga/iron_lantern", next(search, InfoActivity.class).getStringExtra("url"));
        rows.getChildAt(3).findViewById(R.id.tv_chapter).performClick();
        Intent read = next(search, ReadActivity.class);
        assertEquals(KK + "chapter/star_gardener/chapter_5", read.getStringExtra("url"));
        assertEquals(KK + "manga/star_gardener", read.getStringExtra("urlmanga"));
        assertEquals("The Star Gardener", read.getStringExtra("keysearch"));

        // A new keyword replaces the earlier results and starts over; only one title matches
        // sword.
        box.setQuery("sword", true);
        Site.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("The Quiet Sword", name(rows, 0));
        up(search.toolbar);
        assertTrue(search.isFinishing());
    }

    // A tall screen shows every match, so the list asks for more; the unpaged site has no more.
    @Config(qualifiers = "h2000dp")
    @Test
    public void searchOnMangapandaListsAllMatchesOnceWithoutChapters() throws Exception {
        // No mode is stored in this test, so it reads 0, which is not above MODE_THRESHOLD, and
        // the second layout is searched.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((SearchView) shadowOf(search).getOptionsMenu().findItem(R.id.action_search).getActionView())
                .setQuery("the", true);
        RecyclerView rows = search.recyclerView.getRecyclerView();
        Site.waitFor(() -> rows.getChildCount() == 4);
        // Waits 1.5 seconds more so that any further page request would have had time to add rows;
        // the count must still be four.
        long end = System.currentTimeMillis() + 1500;
        Site.waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(4, rows.getChildCount());
        assertEquals(View.GONE, search.recyclerView.getMoreProgressView().getVisibility());
        assertEquals("The Iron Lantern, The Last Courier, The Quiet Sword, The Star Gardener",
                name(rows, 0) + ", " + name(rows, 1) + ", " + name(rows, 2) + ", " + name(rows, 3));
        // Rows from the second layout hide the chapter text.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tv_chapter).getVisibility());
        rows.getChildAt(1).performClick();
        // The relative link got BASE_URL put in front of it.
        assertEquals("https://www.mangapanda.com/last_courier",
                next(search, InfoActivity.class).getStringExtra("url"));
    }

    @Test
    public void nextPageJoinsTheRowsOnlyOnTheMainThread() throws Exception {
        ListActivity list = Robolectric.buildActivity(ListActivity.class, new Intent()
                .putExtra("url", MangaSource.getGenres().get(7).url).putExtra("title", "Action")).setup().get();
        Site.waitFor(() -> !list.loading && list.recyclerView.getRecyclerView().getChildCount() == 3);
        // Asks for the next page by hand instead of by scrolling.
        list.onMoreAsked(3, 1, 2);
        assertUnchangedUntilTheMainThreadRuns(list.mangaList, 3);
        Site.waitFor(() -> list.recyclerView.getRecyclerView().getChildCount() == 4);

        // The same check for search, on the first layout.
        PrefsHelper.putInt(RuntimeEnvironment.getApplication(), PrefsHelper.MODE, 1);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((SearchView) shadowOf(search).getOptionsMenu().findItem(R.id.action_search).getActionView())
                .setQuery("the", true);
        Site.waitFor(() -> !search.loading && search.items.size() == 3);
        search.onMoreAsked(3, 1, 2);
        assertUnchangedUntilTheMainThreadRuns(search.items, 3);
        Site.waitFor(() -> search.recyclerView.getRecyclerView().getChildCount() == 4);
    }

    // The fetch runs on a worker; the list the rows bind from may change only once the main thread
    // takes the result.
    static void assertUnchangedUntilTheMainThreadRuns(List<?> items, int size) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Waits up to 5 seconds for the worker to post its result to the main looper. The test
        // thread has not idled the looper, so that work is still pending and the list must keep
        // its old size.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(size, items.size());
    }

    static String name(RecyclerView rows, int i) {
        // Title text of row i.
        return ((TextView) rows.getChildAt(i).findViewById(R.id.tv_name_manga)).getText().toString();
    }

    /**
     * The RecyclerView sits inside a ScrollView; scrolling that by the list's height reaches the
     * end and makes the list ask for its next page.
     */
    static void scrollDown(RecyclerView rows) {
        ((ScrollView) rows.getParent()).scrollTo(0, rows.getHeight());
    }

    static Intent next(Activity activity, Class<?> target) {
        // Takes the next started intent and fails if it targets another screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void up(android.widget.Toolbar toolbar) {
        // The first ImageButton child is taken as the up arrow.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        // Fails the test when the toolbar has no such button.
        assertFalse("no up button", true);
    }
}
