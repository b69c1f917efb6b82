/*
 * Drives MainActivity under Robolectric against the local site that Site.prepare starts, and
 * checks what the main screen lists and where each tap leads. Each test first sets remote-config
 * values with Site.prepare. It then builds the activity through main(mode), which stores the site
 * mode before creation and runs the main looper until the popular list has an adapter. Assertions
 * read row text through texts and check started screens through next, which pops them from the
 * shadow queue, so calls to next must follow the taps in the same order.
 */
package com.dranotor.monline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranotor.monline.readeronline.R;

import app.listener.CartoonStorage;
import app.listener.util.PrefsHelper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Base URL that mode 0's manga links are built on; the navigation test appends a title slug
     * and, for chapters, a number.
     */
    static final String PANDA = "https://www.mangapanda.com/";
    /**
     * Recommend payload with two entries under data; the screen shows each title with an (Ad)
     * prefix, and a tap opens that entry's url.
     */
    static final String ADS = "{\"data\":[{\"title\":\"Go\",\"url\":\"https://ads.example/go\",\"img\":\"https://ads.example/go.png\"},"
            + "{\"title\":\"Up\",\"url\":\"https://ads.example/up\",\"img\":\"https://ads.example/up.png\"}]}";

    /** A MainActivity in the given site mode, once its lists are loaded. */
    static MainActivity main(int mode) throws Exception {
        // Stored before the activity is built so that the screen created next sees this mode.
        PrefsHelper.putInt(RuntimeEnvironment.getApplication(), PrefsHelper.MODE, mode);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The lists load off the main thread, and popularAdapter turning non-null is the sign they
        // arrived. waitFor idles the main looper between checks and fails after 20 seconds.
        Site.waitFor(() -> main.popularAdapter != null);
        return main;
    }

    /** How many API calls the site recorded that start with the given act (and id). */
    static long count(String request) {
        try {
            // Each log line is one JSON request, and this is a prefix match on {"act": "<request>.
            // Any act that begins with the given text is counted, and the spacing after the colon
            // must match the log lines exactly.
            return Site.requests().stream().filter(l -> l.startsWith("{\"act\": \"" + request)).count();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Collects the text of the view with the given id from each child row, in child order. Only
     * rows currently laid out are seen, and a row without that id throws NullPointerException.
     */
    static List<String> texts(ViewGroup rows, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * Pops the next started activity and asserts that it targets screen; if the tap started
     * nothing, the intent is null and the test fails there.
     */
    static Intent next(MainActivity main, Class<?> screen) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void mangapandaLayoutWithRecommendAndFilteredGenres() throws Exception {
        Site.prepare("recommend", ADS, "notification", "Hello readers");
        MainActivity main = main(0);
        List<String> popular = texts(main.rPopular, R.id.tv_name);
        assertEquals(Arrays.asList("The Iron Lantern", "Paper Dragon", "The Last Courier", "The Star Gardener",
                "Moon Bakery Days"), popular);
        // Seven recent rows. In mode 0 a row's chapter label joins the title and the number, while
        // mode 1 shows "Chapter N" instead.
        assertEquals(7, main.rRecent.getChildCount());
        assertEquals(Arrays.asList("The Iron Lantern", "The Iron Lantern 12"), Arrays.asList(
                texts(main.rRecent, R.id.tv_name_manga).get(0), texts(main.rRecent, R.id.tv_chapter).get(0)));
        // The header shows one of the popular titles, so only membership is checked.
        assertTrue(popular.contains(main.tvNameHeader.getText().toString()));
        assertEquals("Hello readers", main.tv_notifi.getText().toString());
        assertEquals(View.VISIBLE, main.item_recommend.getVisibility());
        // Each recommend title gains the (Ad) prefix, in payload order.
        assertEquals(Arrays.asList("(Ad) Go", "(Ad) Up"), texts(main.recycler_recommend, R.id.tv_name));
        // In mode 0, Favorite and Search come first, followed by a short genre subset; mode 1
        // shows 29 entries.
        assertEquals(Arrays.asList("Favorite", "Search", "Action", "Adventure", "Comedy", "Drama", "Fantasy", "Romance"),
                texts(main.rDrawerListGenres, R.id.tv_drawer_genres));
    }

    @Test
    public void mangakakalotLayoutWithAllGenresAndNoRecommend() throws Exception {
        Site.prepare();
        MainActivity main = main(1);
        List<String> popular = texts(main.rPopular, R.id.tv_name);
        assertEquals(Arrays.asList("The Iron Lantern", "Paper Dragon", "The Last Courier", "The Star Gardener"), popular);
        assertEquals(7, main.rRecent.getChildCount());
        assertEquals(Arrays.asList("Moon Bakery Days", "Chapter 5"), Arrays.asList(
                texts(main.rRecent, R.id.tv_name_manga).get(1), texts(main.rRecent, R.id.tv_chapter).get(1)));
        assertTrue(popular.contains(main.tvNameHeader.getText().toString()));
        assertEquals("Welcome! New chapters every day.", main.tv_notifi.getText().toString());
        // With no recommend value set, the recommend block stays hidden.
        assertEquals(View.GONE, main.item_recommend.getVisibility());
        List<String> genres = texts(main.rDrawerListGenres, R.id.tv_drawer_genres);
        // Mode 1 gives the full list of 29 entries, with Latest, Adult, Top view and Yuri among
        // them.
        assertEquals(29, genres.size());
        assertTrue(genres.containsAll(Arrays.asList("Latest", "Adult", "Top view", "Yuri")));
    }

    @Test
    public void malformedRecommendIsHidden() throws Exception {
        // A truncated JSON body must hide the block rather than break the screen.
        Site.prepare("recommend", "{\"data\":");
        assertEquals(View.GONE, main(0).item_recommend.getVisibility());
    }

    @Test
    public void drawerButtonTogglesAndGenresOpenTheirScreens() throws Exception {
        Site.prepare();
        MainActivity main = main(1);
        View button = main.findViewById(R.id.btnDrawer);
        // Four clicks alternate the drawer state: i = 0 opens, 1 closes, 2 opens, 3 closes. Idling
        // the looper after each click lets the state settle before the check.
        for (int i = 0; i < 4; i++) {
            button.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i % 2 == 0, main.mDrawer.isDrawerOpen(Gravity.START));
        }
        // Reopened so the genre tap below can be seen to close it again.
        main.mDrawer.openDrawer(Gravity.START);
        List<String> genres = texts(main.rDrawerListGenres, R.id.tv_drawer_genres);
        main.rDrawerListGenres.getChildAt(genres.indexOf("Action")).performClick();
        Intent list = next(main, ListActivity.class);
        // The genre's lowercase name fills category, and the URL ends at page= with no number.
        assertEquals("https://mangakakalot.com/manga_list?type=latest&category=action&state=all&page=",
                list.getStringExtra("url"));
        assertEquals("Action", list.getStringExtra("title"));
        // Choosing a genre closes the drawer.
        assertFalse(main.mDrawer.isDrawerOpen(Gravity.START));
        main.rDrawerListGenres.getChildAt(genres.indexOf("Favorite")).performClick();
        next(main, LikeActivity.class);
        main.rDrawerListGenres.getChildAt(genres.indexOf("Search")).performClick();
        next(main, SearchActivity.class);
    }

    @Test
    public void rowsHeaderChapterAndRecommendOpenTheirTargets() throws Exception {
        Site.prepare("recommend", ADS);
        MainActivity main = main(0);
        // Child 1 is the second row of each list: Paper Dragon among popular titles and Moon
        // Bakery among recent ones.
        main.rPopular.getChildAt(1).performClick();
        assertEquals(PANDA + "paper_dragon", next(main, InfoActivity.class).getStringExtra("url"));
        main.rRecent.getChildAt(1).performClick();
        assertEquals(PANDA + "moon_bakery", next(main, InfoActivity.class).getStringExtra("url"));
        main.imgHeader.performClick();
        String header = main.tvNameHeader.getText().toString();
        // The header title varies among popular entries, so the expected URL is looked up in
        // popularMangas by that title.
        assertEquals(main.popularMangas.stream().filter(m -> m.manga.title.equals(header)).findFirst().get().manga.url,
                next(main, InfoActivity.class).getStringExtra("url"));

        // Tapping the chapter label rather than the row opens the reader with the chapter URL, the
        // title URL and the title as keysearch.
        main.rRecent.getChildAt(1).findViewById(R.id.tv_chapter).performClick();
        Intent read = next(main, ReadActivity.class);
        assertEquals(PANDA + "moon_bakery/5", read.getStringExtra("url"));
        assertEquals(PANDA + "moon_bakery", read.getStringExtra("urlmanga"));
        assertEquals("Moon Bakery Days", read.getStringExtra("keysearch"));
        // Opening a chapter stores it as read under the title URL, and here it is first in that
        // list.
        assertEquals(PANDA + "moon_bakery/5", CartoonStorage.loadEpisodes(main, PANDA + "moon_bakery").get(0).url);

        // A recommend tap opens the entry's url in a view intent instead of an app screen.
        main.recycler_recommend.getChildAt(1).performClick();
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals("https://ads.example/up", ad.getDataString());
    }
}
