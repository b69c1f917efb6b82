/*
 * Drives dragging for a SwipeLayout through ViewDragHelper. Only its surface view and bottom view
 * can be captured, and each proposed position is clamped according to the layout's drag edge and
 * show mode. The other view is moved in step, and a release is handed to the layout's settle
 * methods. Every callback reads drag edge, show mode, drag distance, padding and measured size
 * from the layout at call time, and no state of its own is kept beyond the layout reference.
 */
package app.swipe.callback;

import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.malinskiy.superrecyclerview.swipe.SwipeLayout;

public class SwipeDragCallback extends ViewDragHelper.Callback {
    /**
     * The layout whose views and settings every callback reads, and to which release handling and
     * reveal or swipe events are delegated.
     */
    public final SwipeLayout swipeLayout;

    public SwipeDragCallback(SwipeLayout layout) {
        this.swipeLayout = layout;
    }

    // Drag range: the layout's drag distance.
    @Override
    public int getViewHorizontalDragRange(View view) {
        return this.swipeLayout.getDragDistance();
    }

    // Drag range: the layout's drag distance.
    @Override
    public int getViewVerticalDragRange(View view) {
        return this.swipeLayout.getDragDistance();
    }

    // Clamps the horizontal position of the dragged view.
    @Override
    public int clampViewPositionHorizontal(View view, int left, int dx) {
        // For the surface view, left is kept between the padding and the padding plus the drag
        // distance on the drag side, and it is pinned to the padding for the vertical edges.
        if (view == this.swipeLayout.getSurfaceView()) {
            switch (this.swipeLayout.getDragEdge()) {
                case Left:
                    // For the Left edge the surface can only move right; with paddingLeft 0 and
                    // drag distance 200, a requested left of -30 gives 0 and 250 gives 200.
                    if (left < this.swipeLayout.getPaddingLeft()) {
                        return this.swipeLayout.getPaddingLeft();
                    }
                    if (left > this.swipeLayout.getPaddingLeft() + this.swipeLayout.getDragDistance()) {
                        return this.swipeLayout.getPaddingLeft() + this.swipeLayout.getDragDistance();
                    }
                    break;
                case Right:
                    // For the Right edge the surface can only move left, down to the padding minus
                    // the distance; with padding 0 and distance 200, 50 gives 0 and -260 gives
                    // -200.
                    if (left > this.swipeLayout.getPaddingLeft()) {
                        return this.swipeLayout.getPaddingLeft();
                    }
                    if (left < this.swipeLayout.getPaddingLeft() - this.swipeLayout.getDragDistance()) {
                        return this.swipeLayout.getPaddingLeft() - this.swipeLayout.getDragDistance();
                    }
                    break;
                case Bottom:
                // For the Top and Bottom edges, horizontal movement is locked at the left padding.
                case Top:
                    return this.swipeLayout.getPaddingLeft();
            }
        } else if (view == this.swipeLayout.getBottomView()) {
            switch (this.swipeLayout.getDragEdge()) {
                case Right:
                    // For the Right edge in PullOut mode, the bottom view's left stops at the
                    // measured width minus the drag distance; with width 1000 and distance 200 it
                    // cannot go left of 800.
                    if (this.swipeLayout.getShowMode() == SwipeLayout.ShowMode.PullOut && left < this.swipeLayout.getMeasuredWidth() - this.swipeLayout.getDragDistance()) {
                        return this.swipeLayout.getMeasuredWidth() - this.swipeLayout.getDragDistance();
                    }
                    break;
                case Bottom:
                case Top:
                    return this.swipeLayout.getPaddingLeft();
                case Left:
                    // For the Left edge in PullOut mode, the bottom view's left may not exceed the
                    // left padding. This is the last case, so reaching the end without returning
                    // falls through to return left.
                    if (this.swipeLayout.getShowMode() == SwipeLayout.ShowMode.PullOut && left > this.swipeLayout.getPaddingLeft()) {
                        return this.swipeLayout.getPaddingLeft();
                    }
            }
        }
        // Any unclamped case keeps the requested position unchanged.
        return left;
    }

    // Clamps the vertical position of the dragged view.
    @Override
    public int clampViewPositionVertical(View view, int top, int dy) {
        // For the surface view, the horizontal rule is mirrored on the vertical axis: the Top edge
        // lets it move down and the Bottom edge lets it move up, in each case by at most the drag
        // distance.
        if (view == this.swipeLayout.getSurfaceView()) {
            switch (this.swipeLayout.getDragEdge()) {
                case Top:
                    // With paddingTop 0 and distance 150, a requested top of -10 gives 0 and 180
                    // gives 150.
                    if (top < this.swipeLayout.getPaddingTop()) {
                        return this.swipeLayout.getPaddingTop();
                    }
                    if (top > this.swipeLayout.getPaddingTop() + this.swipeLayout.getDragDistance()) {
                        return this.swipeLayout.getPaddingTop() + this.swipeLayout.getDragDistance();
                    }
                    break;
                case Left:
                case Right:
                    return this.swipeLayout.getPaddingTop();
                case Bottom:
                    // For the Bottom edge the surface may only move up, to no less than the
                    // padding minus the distance; with padding 0 and distance 150, -170 gives -150
                    // and 20 gives 0.
                    if (top < this.swipeLayout.getPaddingTop() - this.swipeLayout.getDragDistance()) {
                        return this.swipeLayout.getPaddingTop() - this.swipeLayout.getDragDistance();
                    }
                    if (top > this.swipeLayout.getPaddingTop()) {
                        return this.swipeLayout.getPaddingTop();
                    }
                    break;
            }
        } else {
            // Any other view, which in practice is the bottom view since only it and the surface
            // can be captured. Outside PullOut mode the limit is tested on where the surface would
            // land (its top plus dy), because onViewPositionChanged passes this drag on to the
            // surface.
            switch (this.swipeLayout.getDragEdge()) {
                case Bottom:
                    if (this.swipeLayout.getShowMode() != SwipeLayout.ShowMode.PullOut) {
                        // With paddingTop 0, distance 150 and surface top -100, a dy of +120
                        // reaches 20, so 0 is returned; a dy of -60 reaches -160, so -150 is
                        // returned.
                        if (this.swipeLayout.getSurfaceView().getTop() + dy >= this.swipeLayout.getPaddingTop()) {
                            return this.swipeLayout.getPaddingTop();
                        }
                        if (this.swipeLayout.getSurfaceView().getTop() + dy <= this.swipeLayout.getPaddingTop() - this.swipeLayout.getDragDistance()) {
                            return this.swipeLayout.getPaddingTop() - this.swipeLayout.getDragDistance();
                        }
                    } else if (top < this.swipeLayout.getMeasuredHeight() - this.swipeLayout.getDragDistance()) {
                        // For the Bottom edge in PullOut mode, the bottom view's top stops at the
                        // measured height minus the drag distance; for example, 300 - 150 = 150.
                        return this.swipeLayout.getMeasuredHeight() - this.swipeLayout.getDragDistance();
                    }
                    break;
                case Left:
                case Right:
                    // The horizontal edges lock the vertical position at the top padding.
                    return this.swipeLayout.getPaddingTop();
                case Top:
                    // For the Top edge in PullOut mode, the bottom view's top may not exceed the
                    // top padding. In other modes the surface's next top is held between the
                    // padding and the padding plus the distance.
                    if (this.swipeLayout.getShowMode() == SwipeLayout.ShowMode.PullOut) {
                        if (top > this.swipeLayout.getPaddingTop()) {
                            return this.swipeLayout.getPaddingTop();
                        }
                    } else if (this.swipeLayout.getSurfaceView().getTop() + dy < this.swipeLayout.getPaddingTop()) {
                        return this.swipeLayout.getPaddingTop();
                    } else {
                        if (this.swipeLayout.getSurfaceView().getTop() + dy > this.swipeLayout.getPaddingTop() + this.swipeLayout.getDragDistance()) {
                            return this.swipeLayout.getPaddingTop() + this.swipeLayout.getDragDistance();
                        }
                    }
                    break;
            }
        }
        return top;
    }

    // Only the surface and bottom views can be captured.
    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return child == this.swipeLayout.getSurfaceView() || child == this.swipeLayout.getBottomView();
    }

    // Notifies the listeners, then settles the released view.
    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        // Every registered SwipeListener receives onHandRelease with the release velocities before
        // any release processing runs.
        for (SwipeLayout.SwipeListener listener : this.swipeLayout.mSwipeListeners) {
            listener.onHandRelease(this.swipeLayout, xvel, yvel);
        }
        // The surface is handed to processSurfaceRelease. The bottom view is handled according to
        // show mode, and a mode other than PullOut or LayDown does nothing here before the redraw
        // request.
        if (releasedChild == this.swipeLayout.getSurfaceView()) {
            this.swipeLayout.processSurfaceRelease(xvel, yvel);
        } else if (releasedChild == this.swipeLayout.getBottomView()) {
            if (this.swipeLayout.getShowMode() == SwipeLayout.ShowMode.PullOut) {
                this.swipeLayout.processBottomPullOutRelease(xvel, yvel);
            } else if (this.swipeLayout.getShowMode() == SwipeLayout.ShowMode.LayDown) {
                this.swipeLayout.processBottomLayDownMode(xvel, yvel);
            }
        }
        this.swipeLayout.invalidate();
    }

    // Keeps the surface and bottom views in step while one of them moves.
    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // The surface bounds are read before any view is moved in this call, and these pre-move
        // values are what the reveal and swipe events receive.
        int evLeft = this.swipeLayout.getSurfaceView().getLeft();
        int evRight = this.swipeLayout.getSurfaceView().getRight();
        int evTop = this.swipeLayout.getSurfaceView().getTop();
        int evBottom = this.swipeLayout.getSurfaceView().getBottom();
        // When the surface moves in PullOut mode, the bottom view is shifted by the same dx for
        // horizontal edges or dy for vertical edges; in other modes the bottom view stays where it
        // is.
        if (changedView == this.swipeLayout.getSurfaceView()) {
            if (this.swipeLayout.getShowMode() == SwipeLayout.ShowMode.PullOut) {
                if (this.swipeLayout.getDragEdge() == SwipeLayout.DragEdge.Left || this.swipeLayout.getDragEdge() == SwipeLayout.DragEdge.Right) {
                    this.swipeLayout.getBottomView().offsetLeftAndRight(dx);
                } else {
                    this.swipeLayout.getBottomView().offsetTopAndBottom(dy);
                }
            }
        } else if (changedView == this.swipeLayout.getBottomView()) {
            if (this.swipeLayout.getShowMode() == SwipeLayout.ShowMode.PullOut) {
                // When the bottom view moves in PullOut mode, the surface follows by both dx and
                // dy.
                this.swipeLayout.getSurfaceView().offsetLeftAndRight(dx);
                this.swipeLayout.getSurfaceView().offsetTopAndBottom(dy);
            } else {
                // In other modes the bottom view is put back at the rect from
                // computeBottomLayDown, so it keeps its place, and the drag moves the surface
                // instead.
                Rect bottomVB = this.swipeLayout.computeBottomLayDown(this.swipeLayout.getDragEdge());
                this.swipeLayout.getBottomView().layout(bottomVB.left, bottomVB.top, bottomVB.right, bottomVB.bottom);
                int newLeft = this.swipeLayout.getSurfaceView().getLeft() + dx;
                int newTop = this.swipeLayout.getSurfaceView().getTop() + dy;
                // This stops the surface from crossing the padding on the side opposite its drag
                // edge. For example, with a Left edge, paddingLeft 0, surface left 20 and dx -50,
                // newLeft is -30 and is raised to 0.
                if (this.swipeLayout.getDragEdge() == SwipeLayout.DragEdge.Left && newLeft < this.swipeLayout.getPaddingLeft()) {
                    newLeft = this.swipeLayout.getPaddingLeft();
                } else if (this.swipeLayout.getDragEdge() == SwipeLayout.DragEdge.Right && newLeft > this.swipeLayout.getPaddingLeft()) {
                    newLeft = this.swipeLayout.getPaddingLeft();
                } else if (this.swipeLayout.getDragEdge() == SwipeLayout.DragEdge.Top && newTop < this.swipeLayout.getPaddingTop()) {
                    newTop = this.swipeLayout.getPaddingTop();
                } else if (this.swipeLayout.getDragEdge() == SwipeLayout.DragEdge.Bottom && newTop > this.swipeLayout.getPaddingTop()) {
                    newTop = this.swipeLayout.getPaddingTop();
                }
                // The surface is laid out at the new top-left corner with the layout's measured
                // width and height.
                this.swipeLayout.getSurfaceView().layout(newLeft, newTop, this.swipeLayout.getMeasuredWidth() + newLeft, this.swipeLayout.getMeasuredHeight() + newTop);
            }
        }
        this.swipeLayout.dispatchRevealEvent(evLeft, evTop, evRight, evBottom);
        // dispatchSwipeEvent receives this call's dx and dy together with the old surface
        // top-left, and a redraw is requested after both events.
        this.swipeLayout.dispatchSwipeEvent(evLeft, evTop, dx, dy);
        this.swipeLayout.invalidate();
    }
}
