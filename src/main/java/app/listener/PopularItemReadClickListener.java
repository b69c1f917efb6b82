/*
 * On click, logs the chosen popular entry and opens ReadActivity with three extras from it: the
 * chapter url, the manga url and the manga title.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dranotor.monline.ListActivity;
import com.dranotor.monline.ReadActivity;

public class PopularItemReadClickListener implements View.OnClickListener {
    public final ListActivity.PopularAdapter adapter;
    public final int position;

    /**
     *
     * @param adapter the adapter.
     * @param position the item position.
     */
    public PopularItemReadClickListener(ListActivity.PopularAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Log.e(ListActivity.TAG, "itemclick:" + adapter.listActivity.mangaList.get(position).toString());
        Intent myIntent = new Intent(adapter.listActivity, ReadActivity.class);
        // Here "url" carries the chapter's url, while "urlmanga" below carries the manga's url.
        myIntent.putExtra("url", adapter.listActivity.mangaList.get(position).chapter.url);
        myIntent.putExtra("urlmanga", adapter.listActivity.mangaList.get(position).manga.url);
        // The manga title goes under the "keysearch" key. Each get re-reads mangaList at the fixed
        // position, so all three extras come from whatever entry sits at that index at click time.
        myIntent.putExtra("keysearch", adapter.listActivity.mangaList.get(position).manga.title);
        adapter.listActivity.startActivity(myIntent);
    }
}
