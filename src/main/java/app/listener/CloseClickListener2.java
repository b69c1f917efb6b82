package app.listener;

import android.view.View;

import com.dranotor.monline.LikeActivity;

public class CloseClickListener2 implements View.OnClickListener {
    public final LikeActivity activity;

    public CloseClickListener2(LikeActivity likeActivity) {
        activity=likeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
