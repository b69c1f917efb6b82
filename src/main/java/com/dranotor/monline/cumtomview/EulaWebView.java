/*
 * WebView subclass whose constructors all chain to the three-argument form, passing null
 * attributes and a defStyle of 0 when those are not given. onScrollChanged only forwards to
 * WebView, and setOnBottomReachedListener stores its integer argument in threshold.
 */
package com.dranotor.monline.cumtomview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class EulaWebView extends WebView {

    public int threshold = 0;

    public EulaWebView(Context context) {
        this(context, null);
    }

    public EulaWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EulaWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
    }

    public void setOnBottomReachedListener(OnBottomReachedListener listener, int t) {
        threshold = t;
    }

    public interface OnBottomReachedListener {
    }
}
