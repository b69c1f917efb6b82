package com.dranotor.monline;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.c_2;

import com.dranotor.monline.readeronline.R;

public class InfoActivity$ChapterAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Fills the holder's tvName from tv_name in the inflated row.
     */
    public InfoActivity$ChapterAdapter$MyViewHolder_ViewBinding(InfoActivity.ChapterAdapter.MyViewHolder holder, View view) {
        holder.tvName = c_2.b(view, R.id.tv_name, "field 'tvName'", TextView.class);
    }
}
