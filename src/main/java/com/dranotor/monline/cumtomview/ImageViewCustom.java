/*
 * ImageView that keeps the width from normal measurement but forces the height to 155 percent of
 * it, so every cover has the same tall aspect whatever the image's size.
 */
package com.dranotor.monline.cumtomview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class ImageViewCustom extends ImageView {

    public ImageViewCustom(Context context) {
        super(context);
    }

    public ImageViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Integer math truncates: width 200 gives 310, width 101 gives 15655 / 100 = 156; the
        // height spec passed in is ignored.
        setMeasuredDimension(width, (width * 155 / 100));
    }
}
