// Stand-in for the Android Support Library's android.support.v4.widget.CursorAdapter:
// the framework CursorAdapter under the support name.
package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;

public abstract class CursorAdapter extends android.widget.CursorAdapter {
    public CursorAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
    }
}
