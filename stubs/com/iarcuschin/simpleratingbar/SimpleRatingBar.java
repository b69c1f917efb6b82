// Stand-in for SimpleRatingBar (not served here): a view of five stars holding a rating, set by setRating or by a touch, that tells its listener.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {
    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rating;
    private OnRatingBarChangeListener listener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Star count and colours are not read from the layout attributes here, so the bar always
        // has five amber stars. The library's SimpleRatingBar takes these from its XML attributes.
        paint.setColor(0xFFFFB300);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        set(rating, false);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    private void set(float value, boolean fromUser) {
        rating = Math.max(0, Math.min(STARS, value));
        invalidate();
        if (listener != null) listener.onRatingChanged(this, rating, fromUser);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            set((float) Math.ceil(event.getX() / (getWidth() / (float) STARS)), true);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int star = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(star * STARS, widthSpec), resolveSize(star, heightSpec));
    }

    // A circle per star: filled up to the rating, outlined after it.
    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) STARS, radius = Math.min(w, getHeight()) * 0.4f;
        for (int i = 0; i < STARS; i++) {
            paint.setStyle(i < rating ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(w * i + w / 2, getHeight() / 2f, radius, paint);
        }
    }
}
