/*
 * Fills the recent row holder's four views (cover, manga title, chapter and age) from the inflated
 * row by id. RecentAdapter.onBindViewHolder then writes to them directly, with no further lookups.
 */
package com.dranotor.monline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dranotor.monline.readeronline.R;

public class MainActivity$RecentAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public MainActivity$RecentAdapter$MyViewHolder_ViewBinding(MainActivity.RecentAdapter.MyViewHolder myViewHolder, View view) {
        // The recent row layout must hold an ImageView with id img_recent, or this lookup throws
        // when the holder is built.
        myViewHolder.imgPopular = Utils.findRequiredViewAsType(view, R.id.img_recent, "field 'imgPopular'", ImageView.class);
        myViewHolder.tvNameManga = Utils.findRequiredViewAsType(view, R.id.tv_name_manga, "field 'tvNameManga'", TextView.class);
        myViewHolder.tvChapter = Utils.findRequiredViewAsType(view, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
        myViewHolder.tvTimeAgo = Utils.findRequiredViewAsType(view, R.id.tv_time_ago, "field 'tvTimeAgo'", TextView.class);
    }

    public void unbind() {
    }
}
