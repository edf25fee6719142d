// Stand-in for the Android Support Library's android.support.v7.widget.RecyclerView:
// a FrameLayout holding a GridView that shows the adapter's items, in as many columns as the
// layout manager gives (1 for LinearLayoutManager, n for GridLayoutManager), re-using the
// view holders of views scrolled out of sight. A holder whose item is removed has no position
// until it is bound again.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class RecyclerView extends FrameLayout {
    public static final int NO_POSITION = -1;
    private final GridView grid;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridView(context);
        grid.setNumColumns(1);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(LayoutManager layout) {
        grid.setNumColumns(layout.spanCount);
    }

    public void setAdapter(final Adapter adapter) {
        grid.setAdapter(adapter == null ? null : adapter.bridge);
    }

    /** Item sizes never change the list's own size here, so there is nothing to fix. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void scrollToPosition(int position) {
        grid.setSelection(position);
    }

    public abstract static class LayoutManager {
        int spanCount = 1;
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The position of the item this holder was last bound to. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final Map<View, VH> holders = new HashMap<>();

        final BaseAdapter bridge = new BaseAdapter() {
            @Override
            public int getCount() {
                return getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                VH holder = convertView == null ? null : holders.get(convertView);
                if (holder == null) {
                    // viewType is always 0 here; the library passes the item's getItemViewType.
                    holder = onCreateViewHolder(parent, 0);
                    holders.put(holder.itemView, holder);
                }
                holder.position = position;
                onBindViewHolder(holder, position);
                return holder.itemView;
            }
        };

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            bridge.notifyDataSetChanged();
        }

        public final void notifyItemInserted(int position) {
            // Holder positions stay as they were until views are bound again; the library moves
            // later ones up by one at once.
            bridge.notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            for (VH holder : holders.values()) {
                if (holder.position == position) holder.position = NO_POSITION;
                else if (holder.position > position) holder.position--;
            }
            bridge.notifyDataSetChanged();
        }
    }
}
