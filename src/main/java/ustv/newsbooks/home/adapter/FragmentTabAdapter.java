/*
 * Backs a tabbed pager with two parallel lists, one of fragments and one of titles, that share an
 * index: entry i of each belongs to the same page. Pages should be added before a pager uses this
 * adapter, because ViewPager expects notifyDataSetChanged whenever getCount changes.
 */
package ustv.newsbooks.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public int getCount() {
        return fragments.size();
    }
    /**
     * Appends to both lists together, so they stay the same length and getPageTitle(i) names
     * getItem(i).
     */
    public void addFragment(Fragment fragment, String title){
        fragments.add(fragment);
        titles.add(title);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
