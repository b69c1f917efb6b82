/*
 * Forwards a debounced click to the reader's imgPrevClick; the DebouncingOnClickListener base
 * suppresses repeat clicks in quick succession before doClick is reached.
 */
package app.listener;

import android.view.View;

import com.dranotor.monline.ReadActivity;
import com.dranotor.monline.ReadActivity_ViewBinding;

public class PrevClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final ReadActivity activity;

    public PrevClickListener(ReadActivity_ViewBinding b,ReadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.imgPrevClick();
    }
}
