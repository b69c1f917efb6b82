/*
 * Pins SwipeDragCallback's clamping against a real SwipeLayout with a bottom and a surface child,
 * for every drag edge and show mode. For each combination the layout is measured and laid out at
 * 300 by 100, and one row records horizontal and vertical clamps for both views. The whole table
 * is compared at once, so a change shows which case moved. Last, only the layout's two children
 * can be captured.
 */
package com.dranotor.monline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;

import app.swipe.callback.SwipeDragCallback;

import com.malinskiy.superrecyclerview.swipe.SwipeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwipeDragCallbackTest {

    @Test
    public void clampsKeepViewsWithinDragDistanceForEachEdgeAndShowMode() {
        Context context = RuntimeEnvironment.getApplication();
        SwipeLayout layout = new SwipeLayout(context);
        View bottom = new View(context);
        View surface = new View(context);
        layout.addView(bottom);
        layout.addView(surface);
        // padding left 10, top 5; 300 x 100; drag distance 80
        layout.setPadding(10, 5, 0, 0);
        layout.setDragDistance(80);
        SwipeDragCallback callback = new SwipeDragCallback(layout);
        // Positions past both ends and inside the range, so that each bound is hit.
        int[] in = {-500, -30, 40, 500};
        // bottom view's top and dy: the LayDown vertical clamp follows the surface's top (5) + dy
        int[][] inY = {{-500, 0}, {500, 0}, {40, -100}, {40, -30}, {40, 30}, {40, 100}};
        List<String> got = new ArrayList<>();
        for (SwipeLayout.DragEdge edge : SwipeLayout.DragEdge.values()) {
            for (SwipeLayout.ShowMode mode : SwipeLayout.ShowMode.values()) {
                layout.setDragEdge(edge);
                layout.setShowMode(mode);
                // Measured and laid out after each change, so that the child positions the clamps
                // read follow the current edge and mode.
                layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
                layout.layout(0, 0, 300, 100);
                StringBuilder row = new StringBuilder(edge + " " + mode + ":");
                for (int v : in) row.append(' ').append(callback.clampViewPositionHorizontal(surface, v, 0));
                row.append(" |");
                for (int v : in) row.append(' ').append(callback.clampViewPositionVertical(surface, v, 0));
                row.append(" |");
                for (int v : in) row.append(' ').append(callback.clampViewPositionHorizontal(bottom, v, 0));
                row.append(" |");
                for (int[] v : inY) row.append(' ').append(callback.clampViewPositionVertical(bottom, v[0], v[1]));
                got.add(row.toString());
            }
        }
        // Reading the surface columns: from the Left edge values stay within padding 10 to 10 + 80
        // = 90, so -500 gives 10 and 500 gives 90. From the Right they stay within 10 - 80 = -70
        // to 10. Top keeps the vertical value within padding 5 to 85, and Bottom within -75 to 5.
        assertEquals(Arrays.asList(
                "Left LayDown: 10 10 40 90 | 5 5 5 5 | -500 -30 40 500 | 5 5 5 5 5 5",
                "Left PullOut: 10 10 40 90 | 5 5 5 5 | -500 -30 10 10 | 5 5 5 5 5 5",
                "Right LayDown: -70 -30 10 10 | 5 5 5 5 | -500 -30 40 500 | 5 5 5 5 5 5",
                "Right PullOut: -70 -30 10 10 | 5 5 5 5 | 220 220 220 500 | 5 5 5 5 5 5",
                "Top LayDown: 10 10 10 10 | 5 5 40 85 | 10 10 10 10 | -500 500 5 5 40 85",
                "Top PullOut: 10 10 10 10 | 5 5 40 85 | 10 10 10 10 | -500 5 5 5 5 5",
                "Bottom LayDown: 10 10 10 10 | -75 -30 5 5 | 10 10 10 10 | 5 5 -75 40 5 5",
                "Bottom PullOut: 10 10 10 10 | -75 -30 5 5 | 10 10 10 10 | 20 500 40 40 40 40"),
                got);

        // Both children can be captured; a view outside the layout cannot.
        assertTrue(callback.tryCaptureView(surface, 0));
        assertTrue(callback.tryCaptureView(bottom, 0));
        assertFalse(callback.tryCaptureView(new View(context), 0));
    }
}
