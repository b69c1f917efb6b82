/*
 * Closes the search screen on a click by finishing the SearchActivity passed to the constructor.
 */
package app.listener;

import android.view.View;

import com.dranotor.monline.SearchActivity;

public class CloseClickListener implements  View.OnClickListener {
    public final SearchActivity activity;
    public CloseClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
