/*
 * Feeds a ViewPager the fragments of a given list by index, through FragmentStatePagerAdapter,
 * which can destroy and restore their state as pages move out of range.
 */
package cyvato.caipuzuofa2.fragment.lazyloadfragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class SFmPagerAdapter extends FragmentStatePagerAdapter{
        public List<Fragment> fragments;

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages, so the pager never calls getItem.
            if((fragments != null) && (!fragments.isEmpty())){
                return fragments.size();
            }
            return 0;
        }

        public SFmPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
        }

        protected SFmPagerAdapter(FragmentManager fm) {
            // Leaves fragments for a subclass to set; the pages are added through fm.
            super(fm);
        }

}
