// Stand-in for the Android Support Library's android.support.design.widget.Snackbar:
// a bar with the text and an optional action button, put at the bottom of the screen's
// content for a while.
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Snackbar {
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final LinearLayout bar;
    private final int duration;

    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            parent.removeView(bar);
        }
    };

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        bar = new LinearLayout(parent.getContext());
        bar.setBackgroundColor(Color.DKGRAY);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(parent.getContext());
        message.setTextColor(Color.WHITE);
        message.setText(text);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /** Finds the screen's content view above view (or else the outermost frame) to show the bar in. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        View current = view;
        while (current != null) {
            if (current.getId() == android.R.id.content && current instanceof ViewGroup) {
                parent = (ViewGroup) current;
                break;
            }
            if (current instanceof FrameLayout) {
                parent = (ViewGroup) current;
            }
            ViewParent up = current.getParent();
            current = up instanceof View ? (View) up : null;
        }
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        return new Snackbar(parent, text, duration);
    }

    /** Adds an action button that runs listener and dismisses the bar; with no listener there is no button. */
    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        // Only a null listener drops the button; the library also hides it when the text is empty.
        if (listener != null) {
            Button action = new Button(bar.getContext());
            action.setText(text);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    bar.removeCallbacks(dismiss);
                    dismiss.run();
                }
            });
            bar.addView(action);
        }
        return this;
    }

    public void show() {
        // No queue here: each bar shown is added at once, whereas the library shows one snackbar
        // at a time.
        if (bar.getParent() == null) {
            parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        bar.postDelayed(dismiss, duration == LENGTH_LONG ? 2750 : duration);
    }
}
