/*
 * Opens the info screen for the popular manga at a fixed index of the main screen's popularMangas
 * list. It logs the item first and passes its manga url as the "url" extra.
 */
package app.listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dranotor.monline.InfoActivity;
import com.dranotor.monline.MainActivity;

public class PopularClickListener implements  View.OnClickListener{

    public final MainActivity.PopularAdapter adapter;
    public final int position;
    public PopularClickListener(MainActivity.PopularAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // Position is read at click time, so it must still be valid in popularMangas then.
        Log.e(MainActivity.TAG, "itemclick:" + adapter.host.popularMangas.get(position).toString());
        Intent i = new Intent(adapter.host, InfoActivity.class);
        // The list is indexed a second time here, so both reads see the same entry only if the
        // list is unchanged between them.
        i.putExtra("url", adapter.host.popularMangas.get(position).manga.url);
        adapter.host.startActivity(i);
    }


}
