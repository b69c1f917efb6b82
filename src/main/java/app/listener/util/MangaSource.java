/*
 * Static helpers the screens share: building the genre menu with its list urls, fetching a page
 * and parsing it with Jsoup, checking connectivity, showing toasts and dialogs, and creating and
 * loading banner and interstitial ads. No state is held beyond the two string fields, so each call
 * stands on its own.
 */
package app.listener.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.listener.model.Genre;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * What every screen shares: the genre list, page fetching, the network check and the ads.
 */
public class MangaSource {

    public static String TAG = "MangaSource";
    /**
     * Every generated genre url starts with this and appends type, category and state parameters.
     */
    public static String LIST_URL = "https://mangakakalot.com/manga_list?type=";

    /**
     * "Favorite" and "Search" (empty url) first, then the site's categories and genres; each url
     * ends where ListActivity appends the page number.
     */
    public static ArrayList<Genre> getGenres() {
        // Order matters to callers that pick by index. Index 7 is Action, the first generated
        // category, after the two special entries and the five type and state lists.
        ArrayList<Genre> genres = new ArrayList<>();
        genres.add(new Genre("Favorite", ""));
        genres.add(new Genre("Search", ""));
        genres.add(new Genre("Latest", LIST_URL + "latest&category=all&state=all&page="));
        genres.add(new Genre("Newest", LIST_URL + "newest&category=all&state=all&page="));
        genres.add(new Genre("Top view", LIST_URL + "topview&category=all&state=all&page="));
        genres.add(new Genre("Completed", LIST_URL + "latest&category=all&state=completed&page="));
        genres.add(new Genre("Ongoing", LIST_URL + "latest&category=all&state=ongoing&page="));
        String[] names = {"Action", "Adult", "Adventure", "Comedy", "Drama", "Ecchi", "Fantasy",
                "Gender bender", "Harem", "Horror", "Manhua", "Manhwa", "Mature", "One shot", "Romance",
                "Seinen", "Shoujo ai", "Shounen", "Smut", "Webtoons", "Yaoi", "Yuri"};
        for (String name : names) {
            // Lowercases the name and turns spaces into underscores, e.g. Gender bender becomes
            // gender_bender. Locale.ROOT keeps the result the same whatever the device locale is.
            String category = name.toLowerCase(Locale.ROOT).replace(' ', '_');
            genres.add(new Genre(name, LIST_URL + "latest&category=" + category + "&state=all&page="));
        }
        return genres;
    }

    public static Document getDocument(String url) throws IOException {
        // Blocking fetch with a 30-second timeout, so it cannot run on Android's main thread; an
        // IOException goes to the caller.
        return Jsoup.connect(url).timeout(30000).get();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives null and counts as offline, and so does a network that exists
        // but is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showNetworkError(Context context) {
        Toast.makeText(context, "No network connection", Toast.LENGTH_LONG).show();
    }

    /**
     * The view is added to the frame before loading, so the banner fills in place once the ad
     * arrives.
     */
    public static void setBannerAdview(Activity activity, FrameLayout frame, String adUnitId) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        frame.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns as soon as loading starts; the caller keeps this object and later passes it to
     * showInterstitialAd.
     */
    public static InterstitialAd loadInterstitialAd(Context context, String adUnitId) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return interstitialAd;
    }

    public static void showInterstitialAd(Context context, InterstitialAd interstitialAd) {
        interstitialAd.show();
    }

    /**
     * Cannot be cancelled, so back or an outside tap does not close it; only the OK button does,
     * and that runs okListener.
     */
    public static void showMessageDialog(Context context, String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", okListener)
                .show();
    }

    public static void log(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
