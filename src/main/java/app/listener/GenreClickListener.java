/*
 * Opens the screen for one entry of the main screen's genre drawer and then closes the drawer. The
 * target activity is chosen from the entry's name and url, and that url and name are passed as the
 * "url" and "title" extras.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.dranotor.monline.LikeActivity;
import com.dranotor.monline.ListActivity;
import com.dranotor.monline.MainActivity;
import com.dranotor.monline.SearchActivity;

public class GenreClickListener implements View.OnClickListener {
    public final MainActivity.GenresAdapter adapter;
    public final int position;

    public GenreClickListener(MainActivity.GenresAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent intent=null;
        // Only an entry named Favorite or Search whose url is empty opens LikeActivity or
        // SearchActivity. Any other entry, including a Favorite entry with a non-empty url, opens
        // ListActivity.
        if (adapter.host.genres.get(position).name.equals("Favorite") && adapter.host.genres.get(position).url.equals("")) {
            intent = new Intent(adapter.host, LikeActivity.class);
        }
        else if (adapter.host.genres.get(position).name.equals("Search") && adapter.host.genres.get(position).url.equals(""))
        {
            intent = new Intent(adapter.host, SearchActivity.class);
        }
        else
        {
            intent = new Intent(adapter.host, ListActivity.class);
        }
        intent.putExtra("url", adapter.host.genres.get(position).url);
        intent.putExtra("title", adapter.host.genres.get(position).name);
        adapter.host.startActivity(intent);
        adapter.host.mDrawer.closeDrawers();
    }
}
