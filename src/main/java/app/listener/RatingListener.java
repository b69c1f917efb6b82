/*
 * Handles the main screen's rating bar. A rating of 4 or more opens the app's store page. Any
 * rating marks the app as rated in shared preferences, and the rating dialog is then dismissed.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.dranotor.monline.MainActivity;

import app.listener.util.PrefsHelper;

public class RatingListener implements SimpleRatingBar.OnRatingBarChangeListener {
    public final  MainActivity activity;
    public RatingListener(MainActivity activity) {
        this.activity =   activity;
    }
    @Override
    public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
        // Ratings below 4 skip the store page; for example, 3.5 only stores the flag, while 4.0
        // and above open the page first.
        if (rating < 4) {
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The store url is built from the running package name.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences(PrefsHelper.prefsName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(PrefsHelper.RATED, true);
        // commit writes synchronously, so the rated flag is stored before the dialog is dismissed.
        editor.commit();
        activity.ratingDialog.dismiss();
    }
}
