/*
 * Builds a tabbed pager of list pages: the titles from extra "data" decide how many SPageFragment
 * pages exist. The pager and TabLayout are then linked, each tab gets its title, and the pager
 * moves to extra "position".
 */
package cyvato.caipuzuofa2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import cyvato.caipuzuofa2.fragment.lazyloadfragment.SFmPagerAdapter;
import cyvato.caipuzuofa2.fragment.lazyloadfragment.SPageFragment;

/**
 * One tab and list page per title of extra "data" (a String[], or a single String), opening on
 * extra "position".
 */
public class SSecFlActivity extends SBaseActivity {
    public String[] titles;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_secfl);
        titles = getIntent().getStringArrayExtra("data");
        // getStringArrayExtra yields null when "data" holds a single String, so that String is
        // wrapped in a one-element array, e.g. "soup" gives one tab.
        if (titles == null) {
            titles = new String[]{getIntent().getStringExtra("data")};
        }
        for (int i = 0; i < titles.length; i++) {
            fragments.add(new SPageFragment());
        }
        viewPager = (ViewPager) findViewById(R.id.secfl_pager);
        tabLayout = (TabLayout) findViewById(R.id.secfl_tabs);
        viewPager.setAdapter(new SFmPagerAdapter(fragments, getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // Titles are set after setupWithViewPager, which builds the tabs from the adapter; there
        // is one tab per title because one fragment was added per title.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setText(titles[i]);
        }
        // Defaults to the first tab; ViewPager clamps a position outside the page range.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
