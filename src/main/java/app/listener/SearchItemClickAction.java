package app.listener;

import android.content.Intent;
import android.util.Log;

import d.c.b.a.a.a_2;

import com.dranotor.monline.ReadActivity;
import com.dranotor.monline.SearchActivity;

public class SearchItemClickAction extends a_2 {
    public final SearchItemClickListener2 listener;
    public SearchItemClickAction(SearchItemClickListener2 searchItemClickListener) {
        listener=searchItemClickListener;
    }
    @Override
    public void a() {
        Log.e(SearchActivity.TAG, "itemclick:"+listener.adapter.activity.items.get(listener.position).toString());
        Intent intent = new Intent(listener.adapter.activity, ReadActivity.class);
        intent.putExtra("url", listener.adapter.activity.items.get(listener.position).chapter.url);
        intent.putExtra("urlmanga", listener.adapter.activity.items.get(listener.position).manga.url);
        intent.putExtra("keysearch", listener.adapter.activity.items.get(listener.position).manga.title);
        listener.adapter.activity.startActivity(intent);
    }

    @Override
    public void a(int i) {
        Log.e(SearchActivity.TAG, "itemclick:"+listener.adapter.activity.items.get(listener.position).toString());
        Intent intent = new Intent(listener.adapter.activity, ReadActivity.class);
        intent.putExtra("url", listener.adapter.activity.items.get(listener.position).chapter.url);
        intent.putExtra("urlmanga", listener.adapter.activity.items.get(listener.position).manga.url);
        intent.putExtra("keysearch", listener.adapter.activity.items.get(listener.position).manga.title);
        listener.adapter.activity.startActivity(intent);
    }
}
