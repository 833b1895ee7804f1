/*
 * Hosts the home tabs in one ViewPager with three fixed pages (bookcase, bookstore and BBS),
 * titled from the main_tabs string array and linked to the tab strip. The getters expose the title
 * bar, the edit bar, its done button and the pager so the pages can reach them, for example in the
 * bookcase's sorting mode.
 */
package cyvato.caipuzuofa2.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.base.BaseActivity;
import cyvato.caipuzuofa2.databinding.ActivityMainBinding;
import cyvato.caipuzuofa2.ui.home.bbs.BBSFragment;
import cyvato.caipuzuofa2.ui.home.bookcase.BookcaseFragment;
import cyvato.caipuzuofa2.ui.home.bookstore.BookStoreFragment;
import cyvato.caipuzuofa2.ui.search.SearchBookActivity;

/**
 * The bookshelf's home: tabs for the bookcase, the bookstore and the BBS page, a search icon, and
 * the edit bar the bookcase shows while sorting.
 */
public class MainActivity extends BaseActivity {
    public ActivityMainBinding binding;

    public View getTitleBar() {
        return binding.rlCommonTitle;
    }

    public View getEditBar() {
        return binding.rlEditTitile;
    }

    public View getEditDoneButton() {
        return binding.tvEditFinish;
    }

    public ViewPager getViewPager() {
        return binding.vpContent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created once and kept in this array. FragmentPagerAdapter first looks for an already
        // added fragment by tag and calls getItem only for a page it lacks.
        final Fragment[] fragments = {new BookcaseFragment(), new BookStoreFragment(), new BBSFragment()};
        // main_tabs needs at least three entries, one per page, or getPageTitle goes out of
        // bounds.
        final String[] titles = getResources().getStringArray(R.array.main_tabs);
        binding.vpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        binding.tlTabMenu.setupWithViewPager(binding.vpContent);
        binding.ivSearch.setOnClickListener(v -> startActivity(new Intent(this, SearchBookActivity.class)));
    }
}
