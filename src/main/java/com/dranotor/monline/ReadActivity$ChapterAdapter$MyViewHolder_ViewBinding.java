/*
 * Binds a chapter row's holder by looking up the required tv_name TextView in the row view and
 * storing it in tvName; unbind does nothing.
 */
package com.dranotor.monline;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranotor.monline.readeronline.R;

public class ReadActivity$ChapterAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public ReadActivity$ChapterAdapter$MyViewHolder_ViewBinding(ReadActivity.ChapterAdapter.MyViewHolder target, View source) {

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  public void unbind() {
  }
}
