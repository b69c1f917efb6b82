/*
 * ButterKnife-style binder for a search result row: its constructor looks up the row's image and
 * three text views by id and stores them into the holder's public fields. unbind clears nothing,
 * so the holder keeps its view references after unbinding.
 */
package com.dranotor.monline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dranotor.monline.readeronline.R;

public class SearchActivity$SearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public SearchActivity$SearchAdapter$MyViewHolder_ViewBinding(SearchActivity.SearchAdapter.MyViewHolder target, View source) {
        // The image field is bound to R.id.img_recent; findRequiredViewAsType throws if a view is
        // missing or has another type, so the row layout must contain all four ids.
        target.imgPopular = Utils.findRequiredViewAsType(source, R.id.img_recent, "field 'imgPopular'", ImageView.class);
        target.tvNameManga = Utils.findRequiredViewAsType(source, R.id.tv_name_manga, "field 'tvNameManga'", TextView.class);
        target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
        target.tvTimeAgo = Utils.findRequiredViewAsType(source, R.id.tv_time_ago, "field 'tvTimeAgo'", TextView.class);
    }

    public void unbind() {
    }
}
