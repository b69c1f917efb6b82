/*
 * Connects MainActivity's layout to its fields. The constructor, run by ButterKnife.bind(this) in
 * onCreate, looks up eleven views by id, casting each to its field's type, and wires the drawer
 * button's click. A view missing from the layout, or of another type, makes the lookup throw with
 * the quoted description. unbind is empty, so the fields keep their references.
 */
package com.dranotor.monline;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dranotor.monline.readeronline.R;

import app.listener.DrawerToggleListener;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(MainActivity mainActivity, View view) {
        mainActivity.mDrawer = Utils.findRequiredViewAsType(view, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
        mainActivity.rRecent = Utils.findRequiredViewAsType(view, R.id.recycler_Recent, "field 'rRecent'", RecyclerView.class);
        mainActivity.rPopular = Utils.findRequiredViewAsType(view, R.id.recycler_popular, "field 'rPopular'", RecyclerView.class);
        mainActivity.imgHeader = Utils.findRequiredViewAsType(view, R.id.img_header, "field 'imgHeader'", ImageView.class);
        mainActivity.tvNameHeader = Utils.findRequiredViewAsType(view, R.id.tv_name_header, "field 'tvNameHeader'", TextView.class);
        mainActivity.tvSumHeader = Utils.findRequiredViewAsType(view, R.id.tv_sum_header, "field 'tvSumHeader'", TextView.class);
        mainActivity.rDrawerListGenres = Utils.findRequiredViewAsType(view, R.id.recycler_drawer_list_genres, "field 'rDrawerListGenres'", RecyclerView.class);
        mainActivity.recycler_recommend = Utils.findRequiredViewAsType(view, R.id.recycler_recommend, "field 'recycler_recommend'", RecyclerView.class);
        mainActivity.item_recommend = Utils.findRequiredViewAsType(view, R.id.item_recommend, "field 'item_recommend'", LinearLayout.class);
        mainActivity.bannerview = Utils.findRequiredViewAsType(view, R.id.bannerview, "field 'bannerview'", FrameLayout.class);
        mainActivity.tv_notifi = Utils.findRequiredViewAsType(view, R.id.tv_notifi, "field 'tv_notifi'", TextView.class);
        // findRequiredView returns the btnDrawer view without a cast; its click listener is built
        // from this binding and the activity.
        Utils.findRequiredView(view, R.id.btnDrawer, "method 'btnDrawerClick'").setOnClickListener(new DrawerToggleListener(this, mainActivity));
    }

    public void unbind() {
    }
}
