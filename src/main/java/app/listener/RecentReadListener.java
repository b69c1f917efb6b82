/*
 * Resumes reading from the main screen's recent list. For the entry at a fixed index it records
 * the chapter through CartoonStorage, then opens the reader with that entry's chapter url, manga
 * url and manga title as extras.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dranotor.monline.MainActivity;
import com.dranotor.monline.ReadActivity;

public class RecentReadListener implements View.OnClickListener {
    public final MainActivity.RecentAdapter adapter;
    public final int position;
    public RecentReadListener(MainActivity.RecentAdapter adapter,int position){
        this.adapter=adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // The position is read at click time, so recentMangas must still hold that index;
        // otherwise the log line throws before anything is saved.
        Log.e(MainActivity.TAG, "itemclick:" + adapter.host.recentMangas.get(position).toString());
        // The chapter is saved as read before the reader starts, with the chapter and the manga url.
        CartoonStorage.saveEpisode(adapter.host, adapter.host.recentMangas.get(position).chapter, adapter.host.recentMangas.get(position).manga.url);
        Intent i = new Intent(adapter.host, ReadActivity.class);
        // Extras: "url" carries the chapter's url, "urlmanga" the manga's url and "keysearch" the
        // manga's title.
        i.putExtra("url", adapter.host.recentMangas.get(position).chapter.url);
        i.putExtra("urlmanga", adapter.host.recentMangas.get(position).manga.url);
        i.putExtra("keysearch",adapter.host.recentMangas.get(position).manga.title);
        adapter.host.startActivity(i);
    }
}
