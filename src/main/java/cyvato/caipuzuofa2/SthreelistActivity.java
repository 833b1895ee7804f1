/*
 * Shows one book as a two-page pager, with the details page first and the chapter list second,
 * both built once in onCreate. It also exposes the book name through getListTitle and a shared
 * selection holder for the pages.
 */
package cyvato.caipuzuofa2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cyvato.caipuzuofa2.fragment.lazyloadfragment.SFmPagerAdapter;
import cyvato.caipuzuofa2.fragment.lazyloadfragment.SThreeFragment;
import cyvato.caipuzuofa2.fragment.lazyloadfragment.SThreeMitemFragment;

/**
 * The list screen of one book (extra "book", its name): its details page and its chapter list.
 */
public class SthreelistActivity extends SBaseActivity {
    public String bookName;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * One mutable holder shared by reference, so a change to the chosen row is seen by everything
     * that holds this object.
     */
    public Selection selection = new Selection();

    /**
     * The chosen row of the chapter list.
     */
    public static class Selection {
        /**
         * Index into the chapter list; it is 0 until a row is chosen.
         */
        public int position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sthreelist);
        // Null if the extra is absent; getListTitle then returns null.
        bookName = getIntent().getStringExtra("book");
        fragments.add(new SThreeMitemFragment());
        fragments.add(new SThreeFragment());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new SFmPagerAdapter(fragments, getSupportFragmentManager()));
    }

    public String getListTitle() {
        return bookName;
    }
}
