/*
 * Opens InfoActivity for one favorite when its view is clicked, passing that favorite's url as the
 * "url" extra.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.dranotor.monline.InfoActivity;
import com.dranotor.monline.LikeActivity;

public class FavItemInfoClickListener implements View.OnClickListener {
    public final LikeActivity.FavAdapter adapter;
    public final int position;

    /**
     *
     * @param adapter the adapter.
     * @param position the item position.
     */
    public FavItemInfoClickListener(LikeActivity.FavAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent myIntent = new Intent(adapter.likeActivity, InfoActivity.class);
        // The position is fixed when the listener is built, so the favorites list must still hold
        // that index at click time, or get throws.
        myIntent.putExtra("url", adapter.likeActivity.favorites.get(position).url);
        adapter.likeActivity.startActivity(myIntent);
    }
}
