// Stand-in for the Android Support Library's android.support.v7.widget.LinearLayoutManager:
// lays a RecyclerView's items out in one column.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
