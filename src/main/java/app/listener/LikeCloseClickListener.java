/*
 * Close button handler that finishes the activity it was created with.
 */
package app.listener;

import android.view.View;

import com.dranotor.monline.LikeActivity;

public class LikeCloseClickListener implements View.OnClickListener {
    public final LikeActivity activity;

    public LikeCloseClickListener(LikeActivity likeActivity) {
        activity=likeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
