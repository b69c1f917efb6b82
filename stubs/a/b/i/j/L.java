// Stand-in for the support library's ViewDragHelper (scrambled name kept as SwipeDragCallback calls it): only its callback base, with plain defaults.
package a.b.i.j;

import android.view.View;

public class L {
    public static abstract class a_2 {
        // Horizontal drag range.
        public int a(View child) {
            return 0;
        }

        // Vertical drag range.
        public int b(View child) {
            return 0;
        }

        // Clamps the horizontal position.
        public int a(View child, int left, int dx) {
            return 0;
        }

        // Clamps the vertical position.
        public int b(View child, int top, int dy) {
            return 0;
        }

        // Whether the child may be captured for dragging.
        public boolean b(View child, int pointerId) {
            return false;
        }

        // The captured child was released.
        public void a(View releasedChild, float xvel, float yvel) {
        }

        // The captured child moved.
        public void a(View changedView, int left, int top, int dx, int dy) {
        }
    }
}
