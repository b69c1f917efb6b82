/*
 * Looks up the four views of one list row by id and stores them in the row holder's public fields,
 * so onBindViewHolder can fill them; the holder's constructor triggers this through
 * ButterKnife.bind(this, view), and a missing or wrongly typed view throws there.
 */
package com.dranotor.monline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dranotor.monline.readeronline.R;

public class ListActivity$PopularAdapter$MyViewHolder_ViewBinding implements Unbinder {

  public ListActivity$PopularAdapter$MyViewHolder_ViewBinding(ListActivity.PopularAdapter.MyViewHolder target, View source) {
    // The cover image is found under the id img_recent, so a change to that id in the row layout
    // must be matched here.
    target.imgPopular = Utils.findRequiredViewAsType(source, R.id.img_recent, "field 'imgPopular'", ImageView.class);
    target.tvNameManga = Utils.findRequiredViewAsType(source, R.id.tv_name_manga, "field 'tvNameManga'", TextView.class);
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
    target.tvTimeAgo = Utils.findRequiredViewAsType(source, R.id.tv_time_ago, "field 'tvTimeAgo'", TextView.class);
  }

  public void unbind() {
  }
}
