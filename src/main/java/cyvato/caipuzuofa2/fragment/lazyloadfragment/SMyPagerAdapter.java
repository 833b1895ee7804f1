/*
 * Lets a ViewPager show a list of fragments by adding each one to fragmentManager without a
 * container, then putting its view into the pager directly. instantiateItem returns the fragment's
 * view as the page key, isViewFromObject compares that key by identity, and destroyItem only
 * removes the view while the fragment stays added. Both public fields must be set before the pager
 * asks for pages.
 */
package cyvato.caipuzuofa2.fragment.lazyloadfragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class SMyPagerAdapter  extends PagerAdapter{
    public List<Fragment> fragments;

    public FragmentManager fragmentManager;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public int getCount() {
        if((fragments != null) && (!fragments.isEmpty())){
            return fragments.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) { // 如果fragment还没有added
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(fragment, fragment.getClass().getName());
            ft.commitAllowingStateLoss();
            // The add runs at once, so the fragment is already added when its view is read below.
            fragmentManager.executePendingTransactions();
        }
        View view = fragment.getView();
        // A view that still has a parent is not added again, because adding a child that already
        // has a parent throws.
        if (view != null && view.getParent() == null) {
            container.addView(view); // 为viewpager增加布局
        }
        return view;
    }

}
