/*
 * Finishes the given list activity on any click of the view this listener is set on.
 */
package app.listener;

import android.view.View;

import com.dranotor.monline.ListActivity;

public class FinishClickListener implements View.OnClickListener {
    public final ListActivity activity;

    public FinishClickListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
