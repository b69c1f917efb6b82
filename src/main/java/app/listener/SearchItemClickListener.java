package app.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dranotor.monline.InfoActivity;
import com.dranotor.monline.SearchActivity;

/**
 * Opens a search result, after the interstitial ad when one is loaded.
 */
public class SearchItemClickListener implements  View.OnClickListener{

    public final SearchActivity.SearchAdapter adapter;
    public final int position;

    public SearchItemClickListener(SearchActivity.SearchAdapter adapter,int i) {
        this.adapter=adapter;
        this.position = i;
    }
    @Override
    public void onClick(View v) {
        // With an interstitial loaded, opening is left to SearchItemAction; otherwise the
        // info screen opens at once.
        if (adapter.host.interstitialAd != null && adapter.host.interstitialAd.isLoaded()) {
            adapter.host.interstitialAd.show();
            adapter.host.interstitialAd.setAdListener(new SearchItemAction(this));
        } else {
            Log.e(SearchActivity.TAG, "itemclick:" + adapter.host.items.get(position).toString());
            Intent i = new Intent(adapter.host, InfoActivity.class);
            i.putExtra("url", adapter.host.items.get(position).manga.url);
            adapter.host.startActivity(i);
        }
    }
}
