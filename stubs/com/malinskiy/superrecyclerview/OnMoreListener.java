// Stand-in for SuperRecyclerView's OnMoreListener (its aar needs the unserved recyclerview): asked for more items near the list's end.
package com.malinskiy.superrecyclerview;

public interface OnMoreListener {
    void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
}
