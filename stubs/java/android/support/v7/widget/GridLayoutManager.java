// Stand-in for the Android Support Library's android.support.v7.widget.GridLayoutManager:
// lays a RecyclerView's items out in spanCount columns.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }
}
