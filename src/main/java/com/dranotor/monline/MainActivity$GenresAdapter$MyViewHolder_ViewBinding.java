/*
 * Binds the genre drawer row's holder: the constructor looks up one TextView in the row view by id
 * and stores it in the holder, and unbind clears nothing, so the field stays set.
 */
package com.dranotor.monline;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.dranotor.monline.readeronline.R;

public class MainActivity$GenresAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public MainActivity$GenresAdapter$MyViewHolder_ViewBinding(MainActivity.GenresAdapter.MyViewHolder myViewHolder, View view) {
        myViewHolder.tvDrawerGenres = Utils.findRequiredViewAsType(view, R.id.tv_drawer_genres, "field 'tvDrawerGenres'", TextView.class);
    }

    public void unbind() {
    }
}
