/*
 * Fills the popular row holder's cover ImageView and name TextView from the inflated row by id. If
 * a view is missing or has the wrong type, the lookup throws with the quoted field description.
 */
package com.dranotor.monline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dranotor.monline.readeronline.R;

public class MainActivity$PopularAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public MainActivity$PopularAdapter$MyViewHolder_ViewBinding(MainActivity.PopularAdapter.MyViewHolder myViewHolder, View view) {
        myViewHolder.imgRecent = Utils.findRequiredViewAsType(view, R.id.img_recent, "field 'imgRecent'", ImageView.class);
        myViewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    /**
     * Empty, so the holder keeps both view references after unbinding.
     */
    public void unbind() {
    }
}
