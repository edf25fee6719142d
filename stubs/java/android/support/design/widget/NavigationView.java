// Stand-in for the Android Support Library's android.support.design.widget.NavigationView:
// a scrolling list of the items of a menu (inflated from the layout's app:menu attribute, and
// any added at run time); tapping an item calls the item selection listener.
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A ScrollView holding a LinearLayout of TextView rows, unlike the library's NavigationView, a
 * FrameLayout that lists its items in a RecyclerView.
 */
public class NavigationView extends ScrollView {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private final LinearLayout list;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        int menuAttr = getResources().getIdentifier("menu", "attr", context.getPackageName());
        if (attrs != null && menuAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{menuAttr});
            int menuRes = a.getResourceId(0, 0);
            a.recycle();
            if (menuRes != 0) {
                new MenuInflater(context).inflate(menuRes, menu);
            }
        }
        showItems();
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public Menu getMenu() {
        return menu;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && list != null) {
            // Rows are rebuilt only here and in the constructor, so items added later appear only
            // when the view becomes visible again; the library updates its list when the menu
            // changes.
            showItems();
        }
    }

    /** Lists the visible items again, with those of sub-menus under their heading. */
    private void showItems() {
        list.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                addRow(item, !item.hasSubMenu());
                if (item.hasSubMenu()) {
                    for (int j = 0; j < item.getSubMenu().size(); j++) {
                        if (item.getSubMenu().getItem(j).isVisible()) {
                            addRow(item.getSubMenu().getItem(j), true);
                        }
                    }
                }
            }
        }
    }

    private void addRow(final MenuItem item, boolean clickable) {
        TextView row = new TextView(getContext());
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setCompoundDrawablePadding(padding);
        row.setText(item.getTitle());
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon.setBounds(0, 0, padding * 3 / 2, padding * 3 / 2);
        }
        row.setCompoundDrawablesRelative(icon, null, null, null);
        row.setEnabled(item.isEnabled());
        if (clickable) {
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The return value is ignored, so no item gets checked; the library checks
                        // the selected item when this returns true.
                        listener.onNavigationItemSelected(item);
                    }
                }
            });
        }
        list.addView(row);
    }
}
