// Stand-in for the Android Support Library's android.support.v4.widget.ContentLoadingProgressBar:
// the app only shows and hides it, so it is the framework ProgressBar under this name.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ContentLoadingProgressBar extends ProgressBar {
    public ContentLoadingProgressBar(Context context) {
        super(context);
    }

    public ContentLoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
