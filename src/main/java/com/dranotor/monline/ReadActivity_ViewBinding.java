/*
 * Wires ReadActivity's layout to its fields when the activity is bound. The constructor looks up
 * each required view by id, casts it to the field's type and stores it on the target. The
 * previous, next and chapter-list image views also get click listeners built from this binding and
 * the activity. A missing view or a view of the wrong type makes the lookup fail, so the layout
 * needs all six ids. unbind does nothing, so the fields and listeners stay set for the activity's
 * lifetime.
 */
package com.dranotor.monline;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranotor.monline.cumtomview.EulaWebView;
import com.dranotor.monline.readeronline.R;

import app.listener.PrevClickListener;
import app.listener.NextClickListener;
import app.listener.ChapterImgClickListener;

public class ReadActivity_ViewBinding implements Unbinder {
  public ReadActivity_ViewBinding(ReadActivity target, View source) {

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_drawer_list_chapter, "field 'recycler'", RecyclerView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webviewRead, "field 'webview'", EulaWebView.class);

    // The untyped lookup followed by castView keeps the plain view, which is needed again for its
    // click listener.
    View view = Utils.findRequiredView(source, R.id.imgPrev, "field 'imgPrev' and method 'imgPrevClick'");
    target.imgPrev = Utils.castView(view, R.id.imgPrev, "field 'imgPrev'", ImageView.class);
    view.setOnClickListener(new PrevClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'imgNextClick'");
    target.imgNext = Utils.castView(view, R.id.imgNext, "field 'imgNext'", ImageView.class);
    view.setOnClickListener(new NextClickListener(this, target));

    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tvChapterName, "field 'tvChapterName'", TextView.class);

    view = Utils.findRequiredView(source, R.id.img_chapter, "field 'img_chapter' and method 'img_chapterClick'");
    target.img_chapter = Utils.castView(view, R.id.img_chapter, "field 'img_chapter'", ImageView.class);
    view.setOnClickListener(new ChapterImgClickListener(this, target));
  }

  public void unbind() {
  }
}
