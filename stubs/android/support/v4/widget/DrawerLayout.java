// Stand-in for the support library's DrawerLayout (not served here): a FrameLayout whose children with layout_gravity start/left or end/right are drawers, hidden (GONE) until opened.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Opening and closing a drawer here switch its visibility at once. The support library's
        // DrawerLayout animates the drawer sliding in and out when openDrawer or closeDrawer is
        // called.
        if (side(((LayoutParams) child.getLayoutParams()).gravity) != 0) child.setVisibility(GONE);
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = find(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        drawer(gravity).setVisibility(VISIBLE);
    }

    public void closeDrawer(int gravity) {
        drawer(gravity).setVisibility(GONE);
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (side(((LayoutParams) child.getLayoutParams()).gravity) != 0) child.setVisibility(GONE);
        }
    }

    // Gravity.LEFT or RIGHT once start/end are resolved with the layout direction; 0 for no side.
    private int side(int gravity) {
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) return 0;
        int g = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return g == Gravity.LEFT || g == Gravity.RIGHT ? g : 0;
    }

    private View find(int gravity) {
        int want = side(gravity);
        for (int i = 0; i < getChildCount() && want != 0; i++) {
            View child = getChildAt(i);
            if (side(((LayoutParams) child.getLayoutParams()).gravity) == want) return child;
        }
        return null;
    }

    private View drawer(int gravity) {
        View drawer = find(gravity);
        if (drawer == null) {
            int g = side(gravity);
            throw new IllegalArgumentException("No drawer view found with gravity "
                    + (g == Gravity.LEFT ? "LEFT" : g == Gravity.RIGHT ? "RIGHT" : "0x" + Integer.toHexString(gravity)));
        }
        return drawer;
    }
}
