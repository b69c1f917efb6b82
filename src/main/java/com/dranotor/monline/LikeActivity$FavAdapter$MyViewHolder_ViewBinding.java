/*
 * Binds one favorites grid cell. It finds the required img_recent image view and tv_name text view
 * in the row and stores them in the holder's imgRecent and tvName fields; unbind does nothing.
 */
package com.dranotor.monline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dranotor.monline.readeronline.R;

public class LikeActivity$FavAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public LikeActivity$FavAdapter$MyViewHolder_ViewBinding(LikeActivity.FavAdapter.MyViewHolder holder, View view) {
        holder.imgRecent = Utils.findRequiredViewAsType(view, R.id.img_recent, "field 'imgRecent'", ImageView.class);
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    public void unbind() {
    }
}
