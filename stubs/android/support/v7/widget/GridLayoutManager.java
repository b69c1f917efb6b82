// Stand-in for the support library's GridLayoutManager (not served here): keeps the span; the RecyclerView stand-in puts that many items in each row.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int span;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        span = spanCount;
    }
}
