package app.swipe.callback;

import a.b.i.j.L;

import android.graphics.Rect;
import android.view.View;

import com.malinskiy.superrecyclerview.swipe.SwipeLayout;

/**
 * Drag callback for a SwipeLayout: keeps the surface and bottom views within the drag distance for
 * the current drag edge and show mode.
 */
public class SwipeDragCallback extends L.a_2 {
    public final SwipeLayout swipeLayout;

    public SwipeDragCallback(SwipeLayout layout) {
        this.swipeLayout = layout;
    }

    // Drag range: the layout's drag distance.
    @Override
    public int a(View view) {
        return SwipeLayout.b(this.swipeLayout);
    }

    // Drag range: the layout's drag distance.
    @Override
    public int b(View view) {
        return SwipeLayout.b(this.swipeLayout);
    }

    // Clamps the horizontal position of the dragged view.
    @Override
    public int a(View view, int left, int dx) {
        // Surface view: it may only move from the padded origin toward the open side, never past
        // the drag distance. Top and Bottom edges pin it horizontally.
        if (view == this.swipeLayout.getSurfaceView()) {
            switch (SwipeLayout.a(this.swipeLayout)) {
                case Left:
                    if (left < this.swipeLayout.getPaddingLeft()) {
                        return this.swipeLayout.getPaddingLeft();
                    }
                    // With padding-left 0 and drag distance 200, left is held in 0..200 for a Left
                    // edge and -200..0 for a Right edge.
                    if (left > this.swipeLayout.getPaddingLeft() + SwipeLayout.b(this.swipeLayout)) {
                        return this.swipeLayout.getPaddingLeft() + SwipeLayout.b(this.swipeLayout);
                    }
                    break;
                case Right:
                    if (left > this.swipeLayout.getPaddingLeft()) {
                        return this.swipeLayout.getPaddingLeft();
                    }
                    if (left < this.swipeLayout.getPaddingLeft() - SwipeLayout.b(this.swipeLayout)) {
                        return this.swipeLayout.getPaddingLeft() - SwipeLayout.b(this.swipeLayout);
                    }
                    break;
                case Bottom:
                case Top:
                    return this.swipeLayout.getPaddingLeft();
            }
        } else if (view == this.swipeLayout.getBottomView()) {
            switch (SwipeLayout.a(this.swipeLayout)) {
                case Right:
                    // In PullOut mode the bottom view may not go further in than its fully shown
                    // place, measured width minus drag distance.
                    if (SwipeLayout.c(this.swipeLayout) == SwipeLayout.e_2.PullOut && left < this.swipeLayout.getMeasuredWidth() - SwipeLayout.b(this.swipeLayout)) {
                        return this.swipeLayout.getMeasuredWidth() - SwipeLayout.b(this.swipeLayout);
                    }
                    break;
                case Bottom:
                case Top:
                    return this.swipeLayout.getPaddingLeft();
                case Left:
                    if (SwipeLayout.c(this.swipeLayout) == SwipeLayout.e_2.PullOut && left > this.swipeLayout.getPaddingLeft()) {
                        return this.swipeLayout.getPaddingLeft();
                    }
            }
        }
        // Any case not clamped above keeps the proposed position unchanged.
        return left;
    }

    // Clamps the vertical position of the dragged view.
    @Override
    public int b(View view, int top, int dy) {
        // Vertical counterpart of the horizontal clamp; Left and Right edges pin the view at the
        // padded top.
        if (view == this.swipeLayout.getSurfaceView()) {
            switch (SwipeLayout.a(this.swipeLayout)) {
                case Top:
                    if (top < this.swipeLayout.getPaddingTop()) {
                        return this.swipeLayout.getPaddingTop();
                    }
                    if (top > this.swipeLayout.getPaddingTop() + SwipeLayout.b(this.swipeLayout)) {
                        return this.swipeLayout.getPaddingTop() + SwipeLayout.b(this.swipeLayout);
                    }
                    break;
                case Left:
                case Right:
                    return this.swipeLayout.getPaddingTop();
                case Bottom:
                    if (top < this.swipeLayout.getPaddingTop() - SwipeLayout.b(this.swipeLayout)) {
                        return this.swipeLayout.getPaddingTop() - SwipeLayout.b(this.swipeLayout);
                    }
                    if (top > this.swipeLayout.getPaddingTop()) {
                        return this.swipeLayout.getPaddingTop();
                    }
                    break;
            }
        } else {
            switch (SwipeLayout.a(this.swipeLayout)) {
                case Bottom:
                    if (SwipeLayout.c(this.swipeLayout) != SwipeLayout.e_2.PullOut) {
                        // Outside PullOut mode the limit follows the surface view's top plus dy,
                        // not the proposed top, so the bottom view's drag is bounded by where the
                        // surface would end up.
                        if (this.swipeLayout.getSurfaceView().getTop() + dy >= this.swipeLayout.getPaddingTop()) {
                            return this.swipeLayout.getPaddingTop();
                        }
                        if (this.swipeLayout.getSurfaceView().getTop() + dy <= this.swipeLayout.getPaddingTop() - SwipeLayout.b(this.swipeLayout)) {
                            return this.swipeLayout.getPaddingTop() - SwipeLayout.b(this.swipeLayout);
                        }
                    } else if (top < this.swipeLayout.getMeasuredHeight() - SwipeLayout.b(this.swipeLayout)) {
                        return this.swipeLayout.getMeasuredHeight() - SwipeLayout.b(this.swipeLayout);
                    }
                    break;
                case Left:
                case Right:
                    return this.swipeLayout.getPaddingTop();
                case Top:
                    if (SwipeLayout.c(this.swipeLayout) == SwipeLayout.e_2.PullOut) {
                        if (top > this.swipeLayout.getPaddingTop()) {
                            return this.swipeLayout.getPaddingTop();
                        }
                    } else if (this.swipeLayout.getSurfaceView().getTop() + dy < this.swipeLayout.getPaddingTop()) {
                        return this.swipeLayout.getPaddingTop();
                    } else {
                        if (this.swipeLayout.getSurfaceView().getTop() + dy > this.swipeLayout.getPaddingTop() + SwipeLayout.b(this.swipeLayout)) {
                            return this.swipeLayout.getPaddingTop() + SwipeLayout.b(this.swipeLayout);
                        }
                    }
                    break;
            }
        }
        return top;
    }

    // Only the surface and bottom views can be captured.
    @Override
    public boolean b(View child, int pointerId) {
        // Any other child is refused, so the callbacks above only ever see these two views.
        return child == this.swipeLayout.getSurfaceView() || child == this.swipeLayout.getBottomView();
    }

    // Notifies the listeners, then settles the released view.
    @Override
    public void a(View releasedChild, float xvel, float yvel) {
        // Listeners hear the release before the layout settles the view, so they see the
        // pre-settle positions.
        for (SwipeLayout.i listener : SwipeLayout.d(this.swipeLayout)) {
            listener.a(this.swipeLayout, xvel, yvel);
        }
        if (releasedChild == this.swipeLayout.getSurfaceView()) {
            SwipeLayout.a(this.swipeLayout, xvel, yvel);
        } else if (releasedChild == this.swipeLayout.getBottomView()) {
            // Release handling for the bottom view depends on the show mode; for any other mode
            // nothing settles.
            if (this.swipeLayout.getShowMode() == SwipeLayout.e_2.PullOut) {
                SwipeLayout.b(this.swipeLayout, xvel, yvel);
            } else if (this.swipeLayout.getShowMode() == SwipeLayout.e_2.LayDown) {
                SwipeLayout.c(this.swipeLayout, xvel, yvel);
            }
        }
        this.swipeLayout.invalidate();
    }

    // Keeps the surface and bottom views in step while one of them moves.
    @Override
    public void a(View changedView, int left, int top, int dx, int dy) {
        // The surface bounds are read before any move so the layout's callbacks get the old
        // position.
        int evLeft = this.swipeLayout.getSurfaceView().getLeft();
        int evRight = this.swipeLayout.getSurfaceView().getRight();
        int evTop = this.swipeLayout.getSurfaceView().getTop();
        int evBottom = this.swipeLayout.getSurfaceView().getBottom();
        if (changedView == this.swipeLayout.getSurfaceView()) {
            // In PullOut mode the bottom view moves by the same delta along the drag axis so both
            // slide together.
            if (SwipeLayout.c(this.swipeLayout) == SwipeLayout.e_2.PullOut) {
                if (SwipeLayout.a(this.swipeLayout) == SwipeLayout.b_2.Left || SwipeLayout.a(this.swipeLayout) == SwipeLayout.b_2.Right) {
                    this.swipeLayout.getBottomView().offsetLeftAndRight(dx);
                } else {
                    this.swipeLayout.getBottomView().offsetTopAndBottom(dy);
                }
            }
        } else if (changedView == this.swipeLayout.getBottomView()) {
            if (SwipeLayout.c(this.swipeLayout) == SwipeLayout.e_2.PullOut) {
                this.swipeLayout.getSurfaceView().offsetLeftAndRight(dx);
                this.swipeLayout.getSurfaceView().offsetTopAndBottom(dy);
            } else {
                // Otherwise the bottom view is put back at its fixed place and the drag delta is
                // passed on to the surface view.
                Rect bottomVB = SwipeLayout.a(this.swipeLayout, SwipeLayout.a(this.swipeLayout));
                this.swipeLayout.getBottomView().layout(bottomVB.left, bottomVB.top, bottomVB.right, bottomVB.bottom);
                int newLeft = this.swipeLayout.getSurfaceView().getLeft() + dx;
                int newTop = this.swipeLayout.getSurfaceView().getTop() + dy;
                // The surface may not cross the padded origin toward the closed side.
                if (SwipeLayout.a(this.swipeLayout) == SwipeLayout.b_2.Left && newLeft < this.swipeLayout.getPaddingLeft()) {
                    newLeft = this.swipeLayout.getPaddingLeft();
                } else if (SwipeLayout.a(this.swipeLayout) == SwipeLayout.b_2.Right && newLeft > this.swipeLayout.getPaddingLeft()) {
                    newLeft = this.swipeLayout.getPaddingLeft();
                } else if (SwipeLayout.a(this.swipeLayout) == SwipeLayout.b_2.Top && newTop < this.swipeLayout.getPaddingTop()) {
                    newTop = this.swipeLayout.getPaddingTop();
                } else if (SwipeLayout.a(this.swipeLayout) == SwipeLayout.b_2.Bottom && newTop > this.swipeLayout.getPaddingTop()) {
                    newTop = this.swipeLayout.getPaddingTop();
                }
                this.swipeLayout.getSurfaceView().layout(newLeft, newTop, this.swipeLayout.getMeasuredWidth() + newLeft, this.swipeLayout.getMeasuredHeight() + newTop);
            }
        }
        // Both callbacks take the bounds from before the move, plus the delta.
        this.swipeLayout.a(evLeft, evTop, evRight, evBottom);
        this.swipeLayout.b(evLeft, evTop, dx, dy);
        this.swipeLayout.invalidate();
    }
}
