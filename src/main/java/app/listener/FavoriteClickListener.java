package app.listener;

import android.view.View;

import c.a.b_2;

import com.dranotor.monline.InfoActivity;
import com.dranotor.monline.InfoActivity_ViewBinding;

public class FavoriteClickListener extends b_2 {
    public final InfoActivity activity;
    public FavoriteClickListener(InfoActivity_ViewBinding infoActivity_viewBinding, InfoActivity infoActivity) {
        activity=infoActivity;
    }

    @Override
    public void a(View view) {
        activity.img_favoriteClick();
    }
}
