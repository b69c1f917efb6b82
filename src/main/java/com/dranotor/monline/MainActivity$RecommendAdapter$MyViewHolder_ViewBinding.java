/*
 * Fills the recommend row holder's image and title views from the inflated row by id, and
 * RecommendAdapter then sets both from an AdItem. unbind is empty and clears neither field.
 */
package com.dranotor.monline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dranotor.monline.readeronline.R;

public class MainActivity$RecommendAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public MainActivity$RecommendAdapter$MyViewHolder_ViewBinding(MainActivity.RecommendAdapter.MyViewHolder myViewHolder, View view) {
        myViewHolder.img_recommend = Utils.findRequiredViewAsType(view, R.id.img_recommend, "field 'img_recommend'", ImageView.class);
        myViewHolder.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    public void unbind() {
    }
}
