/*
 * Forwards a debounced click to the main screen's btnDrawerClick; the DebouncingOnClickListener
 * base suppresses repeat clicks in quick succession before doClick is reached.
 */
package app.listener;

import android.view.View;

import com.dranotor.monline.MainActivity;
import com.dranotor.monline.MainActivity_ViewBinding;

public class DrawerToggleListener extends butterknife.internal.DebouncingOnClickListener {
    public final MainActivity activity;

    public DrawerToggleListener(MainActivity_ViewBinding b,MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.btnDrawerClick();
    }
}
