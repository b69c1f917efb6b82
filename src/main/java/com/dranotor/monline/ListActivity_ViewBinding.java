/*
 * Assigns the activity's toolbar, list and banner container from the inflated layout by id,
 * throwing on a missing or wrongly typed view, so onCreate can use these fields right after
 * ButterKnife.bind.
 */
package com.dranotor.monline;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dranotor.monline.readeronline.R;

public class ListActivity_ViewBinding implements Unbinder {

  public ListActivity_ViewBinding(ListActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view must be a SuperRecyclerView because onCreate calls setupMoreListener on it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SuperRecyclerView.class);
    target.bannerview = Utils.findRequiredViewAsType(source, R.id.bannerview, "field 'bannerview'", FrameLayout.class);
  }

  public void unbind() {
  }
}
