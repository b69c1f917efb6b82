package app.listener;

import android.support.v7.widget.SearchView;

import com.dranotor.monline.SearchActivity;

/**
 * Query text listener that accepts every text change without acting on it.
 */
public class SearchQueryListener implements SearchView.c_2 {
    public final SearchActivity activity;

    public SearchQueryListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
    @Override
    public boolean a(String newQueryText) {
        return true;
    }
}
