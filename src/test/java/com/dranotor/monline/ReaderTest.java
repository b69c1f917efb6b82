/*
 * Exercises ReadActivity against the local site: how a chapter is rendered into the WebView, how
 * next, previous and the chapter list move between chapters, and how remote switches replace
 * loading. Every test starts from the Site.prepare defaults, and open builds the activity from the
 * same three extras the main screen passes. settle waits on the latest progress dialog, so it
 * follows each action that starts a load. page returns the last HTML handed to the WebView, and
 * read checks the stored episodes of a title.
 */
package com.dranotor.monline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dranotor.monline.readeronline.R;

import app.listener.CartoonStorage;
import app.listener.model.ChapterInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.zip.CRC32;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Prefix of one site's chapter URLs, to which tests append the number. KK_TITLE is the
     * matching title URL, passed as urlmanga and used as the key of its read episodes.
     */
    static final String KK = "https://mangakakalot.com/chapter/moon_bakery/chapter_";
    static final String KK_TITLE = "https://mangakakalot.com/manga/moon_bakery";
    /**
     * Title URL on the other site; its chapter URLs are this plus /number, and it is also the
     * storage key.
     */
    static final String MP = "https://www.mangapanda.com/moon_bakery";

    @Before
    public void setUp() throws Exception {
        Site.prepare();
    }

    static ReadActivity open(String url, String title, String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("url", url).putExtra("urlmanga", title).putExtra("keysearch", keyword);
        return Robolectric.buildActivity(ReadActivity.class, intent).setup().get();
    }

    // Waits until the latest progress dialog is dismissed: the load is done.
    static void settle() throws InterruptedException {
        // The dialog is captured before waiting, so a later dialog is not the one waited on. If
        // none was ever shown, the wait fails with NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Site.waitFor(() -> !dialog.isShowing());
    }

    // Clicks go through handlers (debounce, dialog buttons) that need the main looper run.
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String page(ReadActivity r) {
        ShadowWebView.LoadData data = shadowOf(r.webview).getLastLoadData();
        // When nothing was loaded the result is an empty string, so contains checks fail instead
        // of throwing.
        return data == null ? "" : data.data;
    }

    static int count(String text, String part) {
        // Pattern.quote makes part literal, and limit -1 keeps trailing empty pieces, so a match
        // at the very end still counts. For example, "a<imgb<img" gives the pieces a, b and "",
        // which counts as 2.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /**
     * Checks the loaded URL, the header text, and whether each arrow is visible.
     */
    static void assertShown(ReadActivity r, String url, String title, boolean prev, boolean next) {
        assertEquals(url, r.chapterUrl);
        assertEquals(title, r.tvChapterName.getText().toString());
        assertEquals(prev, r.imgPrev.getVisibility() == View.VISIBLE);
        assertEquals(next, r.imgNext.getVisibility() == View.VISIBLE);
    }

    static boolean read(ReadActivity r, String title, String url) {
        // Linear scan of the episodes stored as read under that title URL.
        for (ChapterInfo c : CartoonStorage.loadEpisodes(r, title)) {
            if (c.url.equals(url)) return true;
        }
        return false;
    }

    @Test
    public void mangakakalotChapterPagesNextAndChapterList() throws Exception {
        ReadActivity r = open(KK + "1", KK_TITLE, "Moon Bakery Days");
        settle();
        String html = page(r);
        // Chapter 1 on this site has three page images, without the load or error handlers that
        // the other site's guessed images carry.
        assertEquals(3, count(html, "<img"));
        assertTrue(html, html.contains("<img src=\"https://mangakakalot.com/img/moon_bakery/1/3.png\""));
        assertFalse(html, html.contains("onerror") || html.contains("onload"));
        assertShown(r, KK + "1", "Moon Bakery Days Chapter 1", false, true);

        tap(r.imgNext);
        settle();
        assertShown(r, KK + "2", "Moon Bakery Days Chapter 2", true, true);
        assertTrue(page(r).contains("/img/moon_bakery/2/2.png"));
        // Moving to a chapter stores it as read.
        assertTrue(read(r, KK_TITLE, KK + "2"));
        // a next link whose page fails to load leaves nothing of chapter 2 shown
        r.nextChapter.url = KK + "9";
        tap(r.imgNext);
        settle();
        // After a failed load the URL still moves on, but the title is blank and both arrows hide.
        assertShown(r, KK + "9", "", false, false);
        assertFalse(page(r).contains("/img/moon_bakery/2/"));

        // The chapter button toggles the list: shown, hidden, then shown again.
        tap(r.img_chapter);
        assertEquals(View.VISIBLE, r.recycler.getVisibility());
        tap(r.img_chapter);
        assertEquals(View.GONE, r.recycler.getVisibility());
        tap(r.img_chapter);
        // Five chapter rows; the last, index 4, is chapter 5.
        assertEquals(5, r.recycler.getChildCount());
        TextView row = (TextView) r.recycler.getChildAt(4);
        assertEquals("Chapter 5", row.getText().toString());
        tap(row);
        settle();
        // Chapter 5 is the last one, so only the previous arrow shows, and the chosen row takes
        // the accent color.
        assertShown(r, KK + "5", "Moon Bakery Days Chapter 5", true, false);
        assertEquals(r.getResources().getColor(R.color.colorAccent), row.getCurrentTextColor());
        assertTrue(read(r, KK_TITLE, KK + "5"));
    }

    @Test
    public void mangapandaChapterGuessedPagesAndPrevious() throws Exception {
        // Opens and advances a chapter of another title to leave a read record there before the
        // second reader starts.
        ReadActivity other = open(KK + "1", KK_TITLE, "Moon Bakery Days");
        settle();
        tap(other.imgNext);
        settle();
        ReadActivity r = open(MP + "/5", MP, "Moon Bakery Days");
        settle();
        String html = page(r);
        // the first image, then six guesses for each of the 2 page options
        assertEquals(13, count(html, "<img src="));
        // Every image, the first included, removes itself on error, so guesses that fail to load
        // leave no gap.
        assertEquals(13, count(html, "onerror=\"this.parentNode.removeChild(this)\""));
        assertTrue(html, html.contains("\"https://www.mangapanda.com/img/moon_bakery/5/moon_bakery-1.png\""));
        // Guessed names are the slug plus a page number, the highest here being 13.
        assertTrue(html, html.contains("\"https://www.mangapanda.com/img/moon_bakery/5/moon_bakery-13.png\""));
        // Here the title is the name plus a bare number. Chapter 5 is the last, so next hides, and
        // this site shows no chapter-list button.
        assertShown(r, MP + "/5", "Moon Bakery Days 5", true, false);
        assertEquals(View.GONE, r.img_chapter.getVisibility());

        // Previous steps back to chapter 4, where both arrows show.
        tap(r.imgPrev);
        settle();
        assertShown(r, MP + "/4", "Moon Bakery Days 4", true, true);
        assertTrue(read(r, MP, MP + "/4"));
        // the chapter read of the other title stays read
        assertTrue(read(r, KK_TITLE, KK + "2"));
    }

    @Test
    public void updateAndBrowserSwitchesReplaceLoading() throws Exception {
        // update_required set to 1 shows an update dialog instead of loading the chapter.
        Site.prepare("update_required", "1", "link_url", "https://mangakakalot.com/get-app");
        ReadActivity r = open(KK + "1", KK_TITLE, "Moon Bakery Days");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update App", shadowOf(dialog).getTitle().toString());
        assertEquals("A new version is available. Please update.", shadowOf(dialog).getMessage().toString());
        // The positive button opens link_url in a view intent, and the WebView never receives
        // data.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent intent = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://mangakakalot.com/get-app", intent.getDataString());
        assertNull(shadowOf(r.webview).getLastLoadData());

        // Site.prepare first restores the XML defaults, so update_required no longer applies to
        // the second reader.
        Site.prepare("open_in_browser", "1");
        r = open(KK + "3", KK_TITLE, "Moon Bakery Days");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("redirected to the browser"));
        assertNull(shadowOf(r.webview).getLastLoadData());
        // Accepting opens the chapter URL itself in a view intent and finishes the reader.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        intent = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(KK + "3", intent.getDataString());
        assertTrue(r.isFinishing());
    }

    @Test
    public void videoModeShowsFoundVideos() throws Exception {
        Site.prepare("show_videos", "1");
        // The keyword has a hyphen and a leading The, yet the expected embed id below is computed
        // from the slug iron_lantern.
        ReadActivity r = open(KK + "1", KK_TITLE, "The-Iron Lantern");
        settle();
        CRC32 crc = new CRC32();
        // The expected id is the CRC32 of the slug's bytes, zero-padded to eleven digits by %011d.
        crc.update("iron_lantern".getBytes());
        String html = page(r);
        assertTrue("videos shown: " + html,
                html.contains("src=\"https://www.youtube.com/embed/" + String.format("%011d", crc.getValue()) + "\""));
    }
}
