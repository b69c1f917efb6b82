package app.listener;

import android.content.Intent;
import android.util.Log;

import com.dranotor.monline.InfoActivity;
import com.dranotor.monline.SearchActivity;

/**
 * Listener of the interstitial shown before a search result opens: closed or failed to load, it
 * opens the info screen for the clicked search item.
 */
public class SearchItemAction extends com.google.android.gms.ads.AdListener {
    public final SearchItemClickListener holderItem;
    public SearchItemAction(SearchItemClickListener searchItemClickListener) {
        this.holderItem=searchItemClickListener;
    }
    @Override
    public void onAdClosed() {
        // Position comes from the click listener, so it must still be valid in items when the
        // action runs.
        Log.e(SearchActivity.TAG, "itemclick:" + holderItem.adapter.host.items.get(holderItem.position).toString());
        Intent i = new Intent(holderItem.adapter.host, InfoActivity.class);
        i.putExtra("url", holderItem.adapter.host.items.get(holderItem.position).manga.url);
        holderItem.adapter.host.startActivity(i);

    }

    @Override
    public void onAdFailedToLoad(int which) {
        Log.e(SearchActivity.TAG, "itemclick:" + holderItem.adapter.host.items.get(holderItem.position).toString());
        Intent i = new Intent(holderItem.adapter.host, InfoActivity.class);
        i.putExtra("url", holderItem.adapter.host.items.get(holderItem.position).manga.url);
        holderItem.adapter.host.startActivity(i);
    }

}
