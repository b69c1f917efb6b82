package app.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dranotor.monline.ReadActivity;
import com.dranotor.monline.SearchActivity;

public class SearchItemClickListener2 implements View.OnClickListener {
    public SearchItemClickListener2(SearchActivity.SearchAdapter searchAdapter, int row) {
        adapter = searchAdapter;
        position = row;
    }

    public final SearchActivity.SearchAdapter adapter;
    public final  int position;

    @Override
    public void onClick(View view) {
        if(adapter.activity.client!=null && adapter.activity.client.a()) {
            adapter.activity.client.a_5.b();
            adapter.activity.client.a_5.a(new SearchItemClickAction(this));
        }
        else {
            Log.e(SearchActivity.TAG, "itemclick:"+adapter.activity.items.get(position).toString());
            Intent intent = new Intent(adapter.activity, ReadActivity.class);
            intent.putExtra("url", adapter.activity.items.get(position).chapter.url);
            intent.putExtra("urlmanga", adapter.activity.items.get(position).manga.url);
            intent.putExtra("keysearch", adapter.activity.items.get(position).manga.title);
            adapter.activity.startActivity(intent);
        }
    }


}
