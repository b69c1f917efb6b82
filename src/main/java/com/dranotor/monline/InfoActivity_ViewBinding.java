/*
 * Binds InfoActivity's views from the inflated layout. Each required view is looked up by id and
 * stored in the matching activity field, and its description string names the field or handler it
 * is bound to. Four views also get click listeners built from this binding and the activity:
 * img_favorite, tv_show_full, btnDrawer and imgBack. unbind does nothing.
 */
package com.dranotor.monline;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dranotor.monline.readeronline.R;

import app.listener.BackClickListener;
import app.listener.DrawerClickListener;
import app.listener.FavoriteClickListener;
import app.listener.FullShowClickListener;

public class InfoActivity_ViewBinding implements Unbinder {
    public InfoActivity_ViewBinding(InfoActivity infoActivity, View view) {
        infoActivity.tvNameHeader = Utils.findRequiredViewAsType(view, R.id.tv_name_header, "field 'tvNameHeader'", TextView.class);
        infoActivity.imgHeader = Utils.findRequiredViewAsType(view, R.id.img_header, "field 'imgHeader'", ImageView.class);
        infoActivity.tvSum = Utils.findRequiredViewAsType(view, R.id.tv_sum, "field 'tvSum'", TextView.class);
        infoActivity.recyclerChapter = Utils.findRequiredViewAsType(view, R.id.recycler_chapter, "field 'recyclerChapter'", RecyclerView.class);
        infoActivity.recyclerChapterFull = Utils.findRequiredViewAsType(view, R.id.recycler_chapter_full, "field 'recyclerChapterFull'", RecyclerView.class);
        // img_favorite is fetched once as a plain View, so the same object is cast into the field
        // and then given the listener.
        View favoriteView = Utils.findRequiredView(view, R.id.img_favorite, "field 'img_favorite' and method 'img_favoriteClick'");
        infoActivity.img_favorite = Utils.castView(favoriteView, R.id.img_favorite, "field 'img_favorite'", ImageView.class);
        favoriteView.setOnClickListener(new FavoriteClickListener(this, infoActivity));
        infoActivity.nativeview = Utils.findRequiredViewAsType(view, R.id.nativeview, "field 'nativeview'", FrameLayout.class);
        // tv_show_full follows the same pattern: one lookup serves both the field and the click
        // listener.
        View showFullView = Utils.findRequiredView(view, R.id.tv_show_full, "field 'tvShowFull' and method 'tv_show_fullClick'");
        infoActivity.tvShowFull = Utils.castView(showFullView, R.id.tv_show_full, "field 'tvShowFull'", TextView.class);
        showFullView.setOnClickListener(new FullShowClickListener(this, infoActivity));
        infoActivity.llChapterFull = Utils.findRequiredViewAsType(view, R.id.ll_chapter_full, "field 'llChapterFull'", LinearLayout.class);
        // btnDrawer and imgBack are stored in no field; only their click listeners are attached.
        Utils.findRequiredView(view, R.id.btnDrawer, "method 'btnDrawerClick'").setOnClickListener(new DrawerClickListener(this, infoActivity));
        Utils.findRequiredView(view, R.id.imgBack, "method 'imgBackClick'").setOnClickListener(new BackClickListener(this, infoActivity));
    }

    public void unbind() {
    }
}
