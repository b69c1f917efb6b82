/*
 * Handles a tap on one chapter row of the reader's chapter list. It records the chapter through
 * CartoonStorage, recolours the row, points the host reader at the chapter's url, hides the list
 * and starts a new chapter loader task on the host.
 */
package app.listener;

import android.view.View;

import com.dranotor.monline.ReadActivity;
import com.dranotor.monline.readeronline.R;

public class ChapterClickListener implements  View.OnClickListener {
    public final ReadActivity.ChapterAdapter adapter;
    /**
     * Index into adapter.chapters fixed at construction and read only on click, so the list must
     * still hold that index when the row is tapped.
     */
    public final int position;
    public final ReadActivity.ChapterAdapter.MyViewHolder holder;

    public ChapterClickListener(ReadActivity.ChapterAdapter chapterAdapter, int position, ReadActivity.ChapterAdapter.MyViewHolder holder) {
        this.adapter = chapterAdapter;
        this.position = position;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // The chapter is saved as read before chapterUrl is set and the loader is started.
        CartoonStorage.saveEpisode(adapter.host, adapter.chapters.get(position), adapter.host.mangaUrl);
        // Colours this row's name with colorAccent so it shows as read without rebinding the list.
        holder.tvName.setTextColor(adapter.host.getResources().getColor(R.color.colorAccent));
        adapter.host.chapterUrl = adapter.chapters.get(position).url;
        adapter.host.recycler.setVisibility(View.GONE);
        adapter.host.new ChapterLoaderTask().execute();
    }
}
