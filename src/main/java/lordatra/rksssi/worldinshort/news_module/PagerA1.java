package lordatra.rksssi.worldinshort.news_module;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Home pager: one page per fragment of the list, kept alive while the activity lives.
 */
public class PagerA1 extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public PagerA1(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
