package com.dranotor.monline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.c_2;

import com.dranotor.monline.readeronline.R;

/**
 * Fills the view holder's fields from the inflated row layout; each ID must exist in
 * item_list_manga with the matching view type.
 */
public class SearchActivity$SearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public SearchActivity$SearchAdapter$MyViewHolder_ViewBinding(SearchActivity.SearchAdapter.MyViewHolder target, View source) {
        target.imgPopular = c_2.b(source, R.id.img_recent, "field 'imgPopular'", ImageView.class);
        target.tvNameManga = c_2.b(source, R.id.tv_name_manga, "field 'tvNameManga'", TextView.class);
        target.tvChapter = c_2.b(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
        target.tvTimeAgo = c_2.b(source, R.id.tv_time_ago, "field 'tvTimeAgo'", TextView.class);
    }
}
