/*
 * Binds one chapter row of InfoActivity's chapter adapter. It finds the required tv_name view in
 * the inflated row and stores it in the holder's tvName field; unbind does nothing.
 */
package com.dranotor.monline;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dranotor.monline.readeronline.R;

public class InfoActivity$ChapterAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public InfoActivity$ChapterAdapter$MyViewHolder_ViewBinding(InfoActivity.ChapterAdapter.MyViewHolder holder, View view) {
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    public void unbind() {
    }
}
