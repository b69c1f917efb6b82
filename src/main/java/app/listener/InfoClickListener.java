package app.listener;

import android.content.Intent;
import android.view.View;

import com.dranotor.monline.InfoActivity;
import com.dranotor.monline.MainActivity;

import app.listener.model.MangaItem;

/**
 * Opens the info screen for one item, passing its info url.
 */
public class InfoClickListener implements  View.OnClickListener {
    public final MainActivity.DataLoadTask activity;
    public final MangaItem item;

    public InfoClickListener(MainActivity.DataLoadTask activity,MangaItem item) {
        this.activity = activity;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        // The host activity of the task starts the screen.
        Intent i = new Intent(activity.host, InfoActivity.class);
        i.putExtra("url", item.manga.url);
        activity.host.startActivity(i);
    }
}
