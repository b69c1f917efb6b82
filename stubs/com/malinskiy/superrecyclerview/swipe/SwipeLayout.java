// Stand-in for SuperRecyclerView's SwipeLayout (its aar needs the unserved recyclerview; scrambled members kept as SwipeDragCallback calls them): a FrameLayout whose surface (last child) slides open to show its bottom view (first child).
package com.malinskiy.superrecyclerview.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    // Drag edge.
    public enum b_2 { Left, Right, Top, Bottom }

    // Show mode.
    public enum e_2 { LayDown, PullOut }

    // Hears a release of a dragged view.
    public interface i {
        void a(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<i> listeners = new ArrayList<>();
    private b_2 edge = b_2.Right;
    private e_2 mode = e_2.PullOut;
    private int distance;
    private boolean open;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Drag distance: the one set, else the bottom view's size along the edge.
    public static int b(SwipeLayout s) {
        View bottom = s.getBottomView();
        if (s.distance > 0 || bottom == null) return s.distance;
        return horizontal(s) ? bottom.getMeasuredWidth() : bottom.getMeasuredHeight();
    }

    public static b_2 a(SwipeLayout s) {
        return s.edge;
    }

    public static e_2 c(SwipeLayout s) {
        return s.mode;
    }

    public static List<i> d(SwipeLayout s) {
        return s.listeners;
    }

    // Settles after the surface is released.
    public static void a(SwipeLayout s, float xvel, float yvel) {
        s.settle();
    }

    // Settles after the bottom view is released in PullOut mode.
    public static void b(SwipeLayout s, float xvel, float yvel) {
        s.settle();
    }

    // Settles after the bottom view is released in LayDown mode.
    public static void c(SwipeLayout s, float xvel, float yvel) {
        s.settle();
    }

    // The bottom view's bounds when fully shown at the given edge.
    public static Rect a(SwipeLayout s, b_2 edge) {
        int l = s.getPaddingLeft(), t = s.getPaddingTop(), d = b(s);
        int r = s.getMeasuredWidth() - s.getPaddingRight(), bottom = s.getMeasuredHeight() - s.getPaddingBottom();
        switch (edge) {
            case Left: return new Rect(l, t, l + d, bottom);
            case Right: return new Rect(r - d, t, r, bottom);
            case Top: return new Rect(l, t, r, t + d);
            default: return new Rect(l, bottom - d, r, bottom);
        }
    }

    public View getSurfaceView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    public View getBottomView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    public e_2 getShowMode() {
        return mode;
    }

    // Position-change hooks the drag callback calls with the surface's old bounds and the move; nothing listens here.
    public void a(int l, int t, int r, int b) {
    }

    public void b(int l, int t, int dx, int dy) {
    }

    public void setDragEdge(b_2 edge) {
        this.edge = edge;
        requestLayout();
    }

    public void setShowMode(e_2 mode) {
        this.mode = mode;
        requestLayout();
    }

    public void setDragDistance(int distance) {
        this.distance = distance;
        requestLayout();
    }

    public void addSwipeListener(i listener) {
        listeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        place();
    }

    private static boolean horizontal(SwipeLayout s) {
        return s.edge == b_2.Left || s.edge == b_2.Right;
    }

    // Open if the surface has moved past half the drag distance, else closed.
    private void settle() {
        View surface = getSurfaceView();
        if (surface == null) return;
        int moved = horizontal(this) ? surface.getLeft() - getPaddingLeft() : surface.getTop() - getPaddingTop();
        open = Math.abs(moved) > b(this) / 2f;
        place();
    }

    // Lays the surface and bottom views out as open or closed.
    private void place() {
        View surface = getSurfaceView(), bottom = getBottomView();
        if (surface == null) return;
        int d = open ? b(this) : 0, dx = 0, dy = 0;
        switch (edge) {
            case Left: dx = d; break;
            case Right: dx = -d; break;
            case Top: dy = d; break;
            default: dy = -d;
        }
        int l = getPaddingLeft() + dx, t = getPaddingTop() + dy;
        surface.layout(l, t, l + surface.getMeasuredWidth(), t + surface.getMeasuredHeight());
        if (bottom == null) return;
        Rect r = a(this, edge);
        // PullOut: the closed bottom view waits just outside its edge and comes in with the surface.
        if (mode == e_2.PullOut && !open) {
            int away = b(this);
            r.offset(edge == b_2.Left ? -away : edge == b_2.Right ? away : 0, edge == b_2.Top ? -away : edge == b_2.Bottom ? away : 0);
        }
        bottom.layout(r.left, r.top, r.right, r.bottom);
    }
}
