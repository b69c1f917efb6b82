package app.listener;

import android.support.v7.widget.SearchView;

import com.dranotor.monline.SearchActivity;

/**
 * Query text listener that accepts every text change without acting on it; a submitted text
 * starts a fresh search for it.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SearchActivity activity;

    public SearchQueryListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.keyword = query;
        activity.items.clear();
        activity.page = 1;
        activity.new SearchTask().execute();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newQueryText) {
        return true;
    }
}
