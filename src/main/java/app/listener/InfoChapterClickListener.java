/*
 * Opens a chapter from the info screen's list. It records the chapter as read, recolours the row
 * and starts the reader with the chapter URL, the title's URL and its title.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.dranotor.monline.InfoActivity;
import com.dranotor.monline.ReadActivity;
import com.dranotor.monline.readeronline.R;

public class InfoChapterClickListener implements View.OnClickListener {
    public InfoChapterClickListener(InfoActivity.ChapterAdapter chapterAdapter, int row, InfoActivity.ChapterAdapter.MyViewHolder chapterAdapterMyViewHolder) {
        adapter=chapterAdapter;
        position=row;
        holder=chapterAdapterMyViewHolder;
    }

    public final InfoActivity.ChapterAdapter adapter;
    public final int position;
    public final InfoActivity.ChapterAdapter.MyViewHolder holder;
    @Override
    public void onClick(View view) {
        // The chapter is saved under activity.url, while the reader receives mangaData.info.url;
        // both are read from the activity at click time.
        CartoonStorage.saveEpisode(adapter.activity,adapter.chapters.get(position),adapter.activity.url);
        // Recolouring the stored holder right away marks the row without waiting for a rebind;
        // position is the row captured when the listener was made.
        holder.tvName.setTextColor(adapter.activity.getResources().getColor(R.color.colorAccent));
        Intent intent = new Intent(adapter.activity, ReadActivity.class);
        intent.putExtra("url",adapter.chapters.get(position).url);
        intent.putExtra("urlmanga",adapter.activity.mangaData.info.url);
        intent.putExtra("keysearch",adapter.activity.mangaData.info.title);
        adapter.activity.startActivity(intent);
    }
}
