/*
 * Robolectric tests of the title page (InfoActivity) and the favourites grid (LikeActivity), run
 * against the Site fixture that setUp prepares before each test. Chapter history and favourites
 * are kept through CartoonStorage. Each test seeds storage using a plain host Activity as the
 * Context, opens a page, drives it through its views, and then reads storage back to check what
 * the clicks saved. Opening a page and clicking both return only after Site.waitFor. open
 * additionally waits until the activity has set chapterAdapter.
 */
package com.dranotor.monline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dranotor.monline.readeronline.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.listener.CartoonStorage;
import app.listener.model.AdItem;
import app.listener.model.ChapterInfo;

@RunWith(RobolectricTestRunner.class)
public class TitleFavouritesTest {
    static final String KK = "https://mangakakalot.com/";
    Activity host;

    @Before
    public void setUp() throws Exception {
        Site.prepare();
        // This plain Activity exists only to give CartoonStorage a Context for seeding and reading
        // storage outside the activities under test.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void click(View view) throws Exception {
        view.performClick();
        Site.waitFor(() -> true);
    }

    InfoActivity open(String url) throws Exception {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, new Intent().putExtra("url", url)).setup().get();
        // The failing-title test also opens its page through here, so chapterAdapter is expected
        // to be set even when the title shows nothing.
        Site.waitFor(() -> info.chapterAdapter != null);
        return info;
    }

    static int colour(RecyclerView rows, int i) {
        // The cast assumes each chapter row is itself a TextView.
        return ((TextView) rows.getChildAt(i)).getCurrentTextColor();
    }

    @Test
    public void titlePageShowsPreviewFullListAndMarksChaptersRead() throws Exception {
        String url = KK + "manga/iron_lantern";
        // Chapter 11 is saved as read before the page opens. Since rows run newest first, row 1
        // (chapter 11) should be in the accent colour while row 0 (chapter 12) stays in colorName.
        ChapterInfo read = new ChapterInfo();
        read.url = KK + "chapter/iron_lantern/chapter_11";
        CartoonStorage.saveEpisode(host, read, url);
        InfoActivity info = open(url);
        assertEquals("The Iron Lantern", info.tvNameHeader.getText().toString());
        assertTrue(info.tvSum.getText().toString().startsWith("A lamp-maker's apprentice"));
        // The cover ends up in the header as a TransitionDrawable, so this waits for the cover
        // load to finish.
        Site.waitFor(() -> info.imgHeader.getDrawable() instanceof TransitionDrawable);
        RecyclerView preview = info.recyclerChapter;
        // The preview holds 10 rows while the full list holds 12, which is why the show-full link
        // is visible here. The five-chapter title in the next test hides it.
        assertEquals(10, preview.getChildCount());
        assertEquals("The Iron Lantern Chapter 12", ((TextView) preview.getChildAt(0)).getText().toString());
        int accent = info.getColor(R.color.colorAccent);
        assertEquals(info.getColor(R.color.colorName), colour(preview, 0));
        assertEquals(accent, colour(preview, 1));

        assertEquals(View.VISIBLE, info.tvShowFull.getVisibility());
        assertEquals(View.GONE, info.llChapterFull.getVisibility());
        click(info.tvShowFull);
        assertEquals(View.VISIBLE, info.llChapterFull.getVisibility());
        assertEquals(12, info.recyclerChapterFull.getChildCount());
        assertEquals(accent, colour(info.recyclerChapterFull, 1));
        click(info.findViewById(R.id.imgBack));
        assertEquals(View.GONE, info.llChapterFull.getVisibility());

        // Clicking chapter 12 turns its row to the accent colour at once and saves it. The history
        // grows from one to two entries, with the new one appended at index 1 after chapter 11.
        preview.getChildAt(0).performClick();
        assertEquals(accent, colour(preview, 0));
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(KK + "chapter/iron_lantern/chapter_12", intent.getStringExtra("url"));
        assertEquals(url, intent.getStringExtra("urlmanga"));
        assertEquals("The Iron Lantern", intent.getStringExtra("keysearch"));
        assertEquals(2, CartoonStorage.loadEpisodes(host, url).size());
        assertEquals(KK + "chapter/iron_lantern/chapter_12", CartoonStorage.loadEpisodes(host, url).get(1).url);

        // On the title page, btnDrawer finishes the activity instead of opening a drawer.
        click(info.findViewById(R.id.btnDrawer));
        assertTrue(info.isFinishing());
    }

    @Test
    public void heartAddsAndRemovesTheTitleKeepingOtherFavourites() throws Exception {
        // One existing favourite is seeded so the test can show that adding and removing this
        // title leaves the other entry untouched.
        CartoonStorage.writeFile(host, "[{\"title\":\"Paper Dragon\",\"img\":\"" + KK + "cover/paper_dragon.jpg\",\"url\":\""
                + KK + "manga/paper_dragon\",\"updatetime\":1}]", CartoonStorage.cartoonFileName);
        // This URL is on another host, and its chapter URLs take the form title/number, as the
        // chapter-URL assertion checks.
        InfoActivity info = open("https://www.mangapanda.com/moon_bakery");
        assertEquals("Moon Bakery Days", info.tvNameHeader.getText().toString());
        assertEquals(5, info.recyclerChapter.getChildCount());
        assertEquals(View.GONE, info.tvShowFull.getVisibility());
        assertEquals("https://www.mangapanda.com/moon_bakery/1", info.mangaData.allChapters.get(0).url);
        assertEquals(R.drawable.ic_favorite_border_black_24dp, heart(info));

        click(info.img_favorite);
        ArrayList<AdItem> stored = CartoonStorage.loadCartoons(host);
        // The newly added title is stored at index 0, ahead of the favourite that was seeded
        // earlier.
        assertEquals(2, stored.size());
        assertEquals("Moon Bakery Days", stored.get(0).title);
        assertEquals("https://www.mangapanda.com/cover/moon_bakery/moon_bakery-l0.jpg", stored.get(0).image);
        assertEquals(R.drawable.ic_favorite_black_24dp, heart(info));

        click(info.img_favorite);
        stored = CartoonStorage.loadCartoons(host);
        assertEquals(1, stored.size());
        assertEquals(KK + "cover/paper_dragon.jpg", stored.get(0).image);
        assertFalse(CartoonStorage.containsCartoon(host, info.mangaData.info));
        assertEquals(R.drawable.ic_favorite_border_black_24dp, heart(info));
    }

    /**
     * getCreatedFromResId names the drawable resource the heart button was last given, which tells
     * filled from outlined.
     */
    static int heart(InfoActivity info) {
        return shadowOf(info.img_favorite.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void titlePageThatFailsStoresNoFavourite() throws Exception {
        // The title does not load, so the header stays empty and the show-full link is hidden. A
        // heart click on this page must store no favourite.
        InfoActivity info = open(KK + "manga/no_such_title");
        assertEquals("", info.tvNameHeader.getText().toString());
        assertEquals(View.GONE, info.tvShowFull.getVisibility());
        click(info.img_favorite);
        assertEquals(0, CartoonStorage.loadCartoons(host).size());
    }

    @Test
    public void favouritesGridNewestFirstOpensTitle() throws Exception {
        StringBuilder json = new StringBuilder("[");
        String[] slugs = {"moon_bakery", "paper_dragon", "quiet_sword", "star_gardener"};
        // Given update times 1, 3, 2 and 4, newest first gives star_gardener, paper_dragon,
        // quiet_sword, moon_bakery. With three per grid row that makes 2 rows: a first row of 3
        // and a second row holding only moon_bakery.
        long[] times = {1, 3, 2, 4};
        for (int i = 0; i < 4; i++) {
            json.append(i > 0 ? "," : "").append("{\"title\":\"").append(slugs[i]).append("\",\"img\":\"")
                    .append(KK).append("cover/").append(slugs[i]).append(".jpg\",\"url\":\"").append(KK)
                    .append("manga/").append(slugs[i]).append("\",\"updatetime\":").append(times[i]).append('}');
        }
        CartoonStorage.writeFile(host, json.append(']').toString(), CartoonStorage.cartoonFileName);
        LikeActivity like = Robolectric.buildActivity(LikeActivity.class).setup().get();
        // Child 0 of the grid is a row ViewGroup holding three tiles, not a single tile.
        RecyclerView grid = like.recyclerView.getRecyclerView();
        ViewGroup first = (ViewGroup) grid.getChildAt(0);
        assertEquals(2, grid.getChildCount());
        assertEquals(3, first.getChildCount());
        String[] order = {"star_gardener", "paper_dragon", "quiet_sword"};
        for (int i = 0; i < 3; i++) {
            assertEquals(order[i], ((TextView) first.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        // Clicking the second tile should open paper_dragon's title page, whose URL is passed as
        // the url extra.
        first.getChildAt(1).performClick();
        Intent intent = shadowOf(like).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(KK + "manga/paper_dragon", intent.getStringExtra("url"));
        // The toolbar's navigation button has no id to find it by, so every ImageButton child of
        // the toolbar is clicked.
        for (int i = 0; i < like.toolbar.getChildCount(); i++) {
            if (like.toolbar.getChildAt(i) instanceof ImageButton) like.toolbar.getChildAt(i).performClick();
        }
        assertTrue(like.isFinishing());
    }
}
