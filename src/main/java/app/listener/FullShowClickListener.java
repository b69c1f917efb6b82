package app.listener;

import android.view.View;

import c.a.b_2;

import com.dranotor.monline.InfoActivity;
import com.dranotor.monline.InfoActivity_ViewBinding;

public class FullShowClickListener extends b_2 {
    public final InfoActivity activity;
    public FullShowClickListener(InfoActivity_ViewBinding infoActivity_viewBinding, InfoActivity infoActivity) {
        activity=infoActivity;
    }

    @Override
    public void a(View view) {
        activity.tv_show_fullClick();
    }
}
