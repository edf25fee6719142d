// Stand-in for the Android Support Library's android.support.v4.app.FragmentPagerAdapter:
// supplies the pages of a ViewPager as fragments, all kept in the pager and only the current one shown.
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;
    private boolean added;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Adds every page to the container on the first call; shows the page at position and hides the others. */
    public void setPrimaryItem(ViewGroup container, int position) {
        // getItem is called for every page on each switch; the library calls it only for a page
        // whose fragment does not exist yet.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < getCount(); i++) {
            Fragment page = getItem(i);
            if (!added) {
                transaction.add(container.getId(), page);
            }
            if (i == position) {
                transaction.show(page);
            } else {
                transaction.hide(page);
            }
        }
        added = true;
        transaction.commit();
    }
}
