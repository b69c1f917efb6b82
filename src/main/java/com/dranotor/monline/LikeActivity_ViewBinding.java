/*
 * Binds LikeActivity's views from the inflated layout. It finds the required toolbar and the
 * SuperRecyclerView by id and stores them in the activity's toolbar and recyclerView fields;
 * unbind does nothing.
 */
package com.dranotor.monline;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dranotor.monline.readeronline.R;

public class LikeActivity_ViewBinding implements Unbinder {
    public LikeActivity_ViewBinding(LikeActivity likeActivity, View view) {
        likeActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        likeActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    }

    public void unbind() {
    }
}
