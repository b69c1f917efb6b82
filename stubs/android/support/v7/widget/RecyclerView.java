// Stand-in for the support library's RecyclerView (not served here): a LinearLayout that makes and binds one row view per item on setAdapter and on every notify; no recycling, no scrolling of its own.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    private Adapter<?> adapter;
    private LayoutManager layout;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        setOrientation(layout instanceof LinearLayoutManager ? ((LinearLayoutManager) layout).orientation : VERTICAL);
        bind();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) this.adapter.views.remove(this);
        this.adapter = adapter;
        if (adapter != null) adapter.views.add(this);
        bind();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public String l() {
        return " " + this + ", adapter:" + adapter + ", layout:" + layout;
    }

    // Drops every row, then creates and binds one per item; a grid puts spanCount items in each row.
    @SuppressWarnings("unchecked")
    private void bind() {
        removeAllViews();
        if (adapter == null) return;
        Adapter<ViewHolder> adapter = (Adapter<ViewHolder>) this.adapter;
        int span = layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).span : 1;
        LinearLayout row = null;
        for (int i = 0, n = adapter.getItemCount(); i < n; i++) {
            // Every item gets a newly created holder with view type 0. The library's RecyclerView
            // asks getItemViewType, creates views only for the items on screen, and reuses
            // recycled ones.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            if (span < 2) {
                addView(holder.itemView);
                continue;
            }
            // Grid items go into nested row LinearLayouts, so getChildAt returns a row. In the
            // library, each item view is a direct child of the RecyclerView.
            if (i % span == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(span);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewGroup.LayoutParams p = holder.itemView.getLayoutParams();
            row.addView(holder.itemView, new LayoutParams(0, p == null ? LayoutParams.WRAP_CONTENT : p.height, 1));
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(views)) view.bind();
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            // This rebuilds every row. The library's RecyclerView inserts only the given range.
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
