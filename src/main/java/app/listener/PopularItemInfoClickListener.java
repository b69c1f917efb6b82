/*
 * On click, logs the chosen popular entry and opens InfoActivity with that entry's manga url as
 * the "url" extra.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dranotor.monline.InfoActivity;
import com.dranotor.monline.ListActivity;

public class PopularItemInfoClickListener implements View.OnClickListener {
    public final ListActivity.PopularAdapter adapter;
    public final int position;

    /**
     *
     * @param adapter the adapter.
     * @param position the item position.
     */
    public PopularItemInfoClickListener(ListActivity.PopularAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Log.e(ListActivity.TAG, "itemclick:" + adapter.listActivity.mangaList.get(position).toString());
        Intent myIntent = new Intent(adapter.listActivity, InfoActivity.class);
        // The entry's manga url is passed, not its chapter url. The position is fixed when the
        // listener is built, so mangaList must still hold that index at click time.
        myIntent.putExtra("url", adapter.listActivity.mangaList.get(position).manga.url);
        adapter.listActivity.startActivity(myIntent);
    }
}
