// Stand-in for SuperRecyclerView (its aar needs the unserved recyclerview): a FrameLayout with a RecyclerView in a ScrollView and a more-progress bar; asks its OnMoreListener when the list is shown down to its last rows.
package com.malinskiy.superrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

public class SuperRecyclerView extends FrameLayout {
    private final ScrollView scroll;
    private final RecyclerView list;
    private final ProgressBar more;
    private final Runnable check = this::check;
    private RecyclerView.LayoutManager layout;
    private OnMoreListener listener;
    private int max;
    // asked: the listener was asked for the rows as they are (reset when they change); pending: a check is posted.
    private boolean asked, pending;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list scrolls inside this ScrollView, whereas the library's RecyclerView scrolls by
        // itself.
        scroll = new ScrollView(context);
        list = new RecyclerView(context);
        more = new ProgressBar(context);
        more.setVisibility(GONE);
        scroll.addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        list.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                rowsChanged();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                rowsChanged();
            }
        });
        scroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> ask());
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        this.layout = layout;
        list.setLayoutManager(layout);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        list.setAdapter(adapter);
    }

    public void setupMoreListener(OnMoreListener listener, int max) {
        this.listener = listener;
        this.max = max;
        ask();
    }

    public View getMoreProgressView() {
        return more;
    }

    public RecyclerView getRecyclerView() {
        return list;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        ask();
    }

    private void rowsChanged() {
        asked = false;
        more.setVisibility(GONE);
        ask();
    }

    // Checks later on the view's handler, never inside the caller's own call.
    private void ask() {
        if (!pending) {
            pending = true;
            post(check);
        }
    }

    private void check() {
        pending = false;
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (listener == null || asked || adapter == null || isLayoutRequested()) return;
        // Last position whose row shows in the scroll window (a grid row holds several positions).
        boolean grid = layout instanceof GridLayoutManager;
        int count = adapter.getItemCount(), seen = 0, last = -1;
        int top = scroll.getScrollY() - list.getTop(), bottom = top + scroll.getHeight();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            seen += grid ? ((ViewGroup) row).getChildCount() : 1;
            if (row.getHeight() > 0 && row.getBottom() > top && row.getTop() < bottom) last = seen - 1;
        }
        if (count > 0 && last >= 0 && count - last <= max) {
            asked = true;
            more.setVisibility(VISIBLE);
            listener.onMoreAsked(count, max, last);
        }
    }
}
