// Stand-in for the Android Support Library's android.support.v4.view.ViewPager:
// a FrameLayout that shows one page of its FragmentPagerAdapter at a time (no swiping; TabLayout switches pages).
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private FragmentPagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null && adapter.getCount() > 0) {
            adapter.setPrimaryItem(this, 0);
        }
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        // An item outside 0 to count-1 is ignored here; the library clamps it to the first or last
        // page.
        if (adapter != null && item >= 0 && item < adapter.getCount()) {
            currentItem = item;
            adapter.setPrimaryItem(this, item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Every page is kept in the pager, so there is no limit to apply. */
    public void setOffscreenPageLimit(int limit) {
    }
}
