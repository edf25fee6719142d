package ustv.newsbooks.home.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

/** What a screen shows: the texts of its visible views; a tap on the view showing a text. */
public final class Screen {
    /**
     * Lists texts depth-first, parents before children, so the order follows the layout tree. A
     * TextView with empty text is left out.
     */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out, null);
        return out;
    }

    /** Taps the nearest view that handles taps, from the visible TextView showing text upwards. */
    public static void tap(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, new ArrayList<>(), found);
        // Only the first view showing exactly this text, in depth-first order, is tapped.
        for (View v : found) {
            if (!((TextView) v).getText().toString().equals(text)) continue;
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            v.performClick();
            return;
        }
        throw new AssertionError("no view shows " + text + ": " + texts(root));
    }

    private static void collect(View v, List<String> out, List<View> views) {
        // A view that is not VISIBLE hides its whole subtree, even children that are set VISIBLE
        // themselves.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
            if (views != null) views.add(v);
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, views);
    }
}
