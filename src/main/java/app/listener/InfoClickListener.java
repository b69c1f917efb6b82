/*
 * Opens the info screen for one manga item from the main screen's data load task, passing the
 * manga's url as the "url" extra.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.dranotor.monline.InfoActivity;
import com.dranotor.monline.MainActivity;

import app.listener.model.MangaItem;

public class InfoClickListener implements  View.OnClickListener {
    public final MainActivity.DataLoadTask task;
    public final MangaItem item;

    public InfoClickListener(MainActivity.DataLoadTask task,MangaItem item) {
        this.task = task;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        // The task's host activity starts the screen.
        Intent i = new Intent(task.host, InfoActivity.class);
        // The item was captured at construction, so the click opens that item whatever the list
        // holds now.
        i.putExtra("url", item.manga.url);
        task.host.startActivity(i);
    }
}
