/*
 * Opens a search result in the reader. When an interstitial ad is ready it is shown first, and
 * SearchItemClickAction opens the reader afterwards.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dranotor.monline.ReadActivity;
import com.dranotor.monline.SearchActivity;

public class SearchChapterClickListener implements View.OnClickListener {
    public SearchChapterClickListener(SearchActivity.SearchAdapter searchAdapter, int row) {
        adapter = searchAdapter;
        position = row;
    }

    public final SearchActivity.SearchAdapter adapter;
    public final  int position;

    @Override
    public void onClick(View view) {
        // The ad is shown only when it exists and has finished loading; otherwise the reader opens
        // at once.
        if(adapter.host.interstitialAd!=null && adapter.host.interstitialAd.isLoaded()) {
            adapter.host.interstitialAd.show();
            // SearchItemClickAction reads the same row from host.items when the ad closes or
            // fails.
            adapter.host.interstitialAd.setAdListener(new SearchItemClickAction(this));
        }
        else {
            Log.e(SearchActivity.TAG, "itemclick:"+adapter.host.items.get(position).toString());
            Intent intent = new Intent(adapter.host, ReadActivity.class);
            // The url, urlmanga and keysearch extras match those built in SearchItemClickAction,
            // so the reader gets the same data on both paths.
            intent.putExtra("url", adapter.host.items.get(position).chapter.url);
            intent.putExtra("urlmanga", adapter.host.items.get(position).manga.url);
            intent.putExtra("keysearch", adapter.host.items.get(position).manga.title);
            adapter.host.startActivity(intent);
        }
    }


}
