// Stand-in for the Android Support Library's android.support.v7.widget.Toolbar:
// the framework Toolbar under the support name, so AppCompatActivity can make it the action bar.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends the framework Toolbar here; the support library's Toolbar extends ViewGroup.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
