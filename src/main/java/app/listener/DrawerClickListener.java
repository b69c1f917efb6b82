/*
 * Forwards a debounced click to the info screen's drawer handler through Butter Knife's debouncing
 * base class; the view-binding argument is not stored.
 */
package app.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dranotor.monline.InfoActivity;
import com.dranotor.monline.InfoActivity_ViewBinding;

public class DrawerClickListener extends DebouncingOnClickListener {
    public final InfoActivity activity;
    public DrawerClickListener(InfoActivity_ViewBinding infoActivity_viewBinding, InfoActivity infoActivity) {
        activity=infoActivity;
    }

    @Override
    public void doClick(View view) {
        activity.btnDrawerClick();
    }
}
