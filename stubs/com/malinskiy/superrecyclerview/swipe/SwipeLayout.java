// Stand-in for SuperRecyclerView's SwipeLayout (the app's drag callback reaches members that the library keeps private; here they are public): a FrameLayout whose surface (last child) slides open to show its bottom view (first child).
package com.malinskiy.superrecyclerview.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    public enum DragEdge { Left, Right, Top, Bottom }

    public enum ShowMode { LayDown, PullOut }

    // Hears a release of a dragged view.
    public interface SwipeListener {
        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public final List<SwipeListener> mSwipeListeners = new ArrayList<>();
    private DragEdge edge = DragEdge.Right;
    private ShowMode mode = ShowMode.PullOut;
    private int distance;
    private boolean open;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Drag distance: the one set, else the bottom view's size along the edge.
    public int getDragDistance() {
        View bottom = getBottomView();
        if (distance > 0 || bottom == null) return distance;
        return horizontal(this) ? bottom.getMeasuredWidth() : bottom.getMeasuredHeight();
    }

    public DragEdge getDragEdge() {
        return edge;
    }

    // Settles after the surface is released.
    public void processSurfaceRelease(float xvel, float yvel) {
        // The velocities are ignored here, so only the distance moved decides open or closed; the
        // library's release handling also weighs the fling velocity.
        settle();
    }

    // Settles after the bottom view is released in PullOut mode.
    public void processBottomPullOutRelease(float xvel, float yvel) {
        settle();
    }

    // Settles after the bottom view is released in LayDown mode.
    public void processBottomLayDownMode(float xvel, float yvel) {
        settle();
    }

    // The bottom view's bounds when fully shown at the given edge.
    public Rect computeBottomLayDown(DragEdge edge) {
        int l = getPaddingLeft(), t = getPaddingTop(), d = getDragDistance();
        int r = getMeasuredWidth() - getPaddingRight(), bottom = getMeasuredHeight() - getPaddingBottom();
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

    public ShowMode getShowMode() {
        return mode;
    }

    // Position-change hooks the drag callback calls with the surface's old bounds and the move; nothing listens here.
    public void dispatchRevealEvent(int l, int t, int r, int b) {
    }

    /**
     * The library passes these moves on to its swipe listeners as open, close and update events.
     */
    public void dispatchSwipeEvent(int l, int t, int dx, int dy) {
    }

    public void setDragEdge(DragEdge edge) {
        this.edge = edge;
        requestLayout();
    }

    public void setShowMode(ShowMode mode) {
        this.mode = mode;
        requestLayout();
    }

    public void setDragDistance(int distance) {
        this.distance = distance;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        mSwipeListeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        place();
    }

    private static boolean horizontal(SwipeLayout s) {
        return s.edge == DragEdge.Left || s.edge == DragEdge.Right;
    }

    // Open if the surface has moved past half the drag distance, else closed.
    private void settle() {
        View surface = getSurfaceView();
        if (surface == null) return;
        int moved = horizontal(this) ? surface.getLeft() - getPaddingLeft() : surface.getTop() - getPaddingTop();
        open = Math.abs(moved) > getDragDistance() / 2f;
        place();
    }

    // Lays the surface and bottom views out as open or closed.
    private void place() {
        View surface = getSurfaceView(), bottom = getBottomView();
        if (surface == null) return;
        int d = open ? getDragDistance() : 0, dx = 0, dy = 0;
        switch (edge) {
            case Left: dx = d; break;
            case Right: dx = -d; break;
            case Top: dy = d; break;
            default: dy = -d;
        }
        int l = getPaddingLeft() + dx, t = getPaddingTop() + dy;
        surface.layout(l, t, l + surface.getMeasuredWidth(), t + surface.getMeasuredHeight());
        if (bottom == null) return;
        Rect r = computeBottomLayDown(edge);
        // PullOut: the closed bottom view waits just outside its edge and comes in with the surface.
        if (mode == ShowMode.PullOut && !open) {
            int away = getDragDistance();
            r.offset(edge == DragEdge.Left ? -away : edge == DragEdge.Right ? away : 0, edge == DragEdge.Top ? -away : edge == DragEdge.Bottom ? away : 0);
        }
        bottom.layout(r.left, r.top, r.right, r.bottom);
    }
}
