/*
 * Ad callback that opens the clicked search result in the reader once the interstitial closes or
 * fails, so the user reaches the chapter either way. Both callbacks build the same intent as the
 * direct path in SearchChapterClickListener.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

import com.dranotor.monline.ReadActivity;
import com.dranotor.monline.SearchActivity;

public class SearchItemClickAction extends AdListener {
    public final SearchChapterClickListener listener;
    public SearchItemClickAction(SearchChapterClickListener searchChapterClickListener) {
        listener=searchChapterClickListener;
    }
    @Override
    public void onAdClosed() {
        Log.e(SearchActivity.TAG, "itemclick:"+listener.adapter.host.items.get(listener.position).toString());
        Intent intent = new Intent(listener.adapter.host, ReadActivity.class);
        intent.putExtra("url", listener.adapter.host.items.get(listener.position).chapter.url);
        intent.putExtra("urlmanga", listener.adapter.host.items.get(listener.position).manga.url);
        intent.putExtra("keysearch", listener.adapter.host.items.get(listener.position).manga.title);
        listener.adapter.host.startActivity(intent);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.e(SearchActivity.TAG, "itemclick:"+listener.adapter.host.items.get(listener.position).toString());
        Intent intent = new Intent(listener.adapter.host, ReadActivity.class);
        intent.putExtra("url", listener.adapter.host.items.get(listener.position).chapter.url);
        intent.putExtra("urlmanga", listener.adapter.host.items.get(listener.position).manga.url);
        intent.putExtra("keysearch", listener.adapter.host.items.get(listener.position).manga.title);
        listener.adapter.host.startActivity(intent);
    }
}
