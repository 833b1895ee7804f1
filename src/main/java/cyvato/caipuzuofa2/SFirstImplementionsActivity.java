/*
 * Tab pages are made lazily and then kept: the first selection of a tab creates its fragment and
 * adds it, and later selections only show it and hide the previous page, so each page keeps its
 * state. fragments maps tab position to page, and current is the page showing.
 */
package cyvato.caipuzuofa2;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import app.tab.MainTab;
import cyvato.caipuzuofa2.fragment.SQuickControlsFragment;

/**
 * Native main screen: one bottom tab per MainTab value showing the fragment made from its class,
 * the mini player above the tabs and a progress view.
 */
public class SFirstImplementionsActivity extends SBaseActivity {
    public TabLayout tabLayout;
    public ProgressBar progressBar;
    public Fragment[] fragments = new Fragment[MainTab.values().length];
    public Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_first_implementions);
        progressBar = (ProgressBar) findViewById(R.id.main_loading);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_controls, SQuickControlsFragment.newInstance()).commit();
        tabLayout = (TabLayout) findViewById(R.id.main_tabs);
        // Registered before the tabs are added: TabLayout selects the first tab added to an empty
        // layout, which calls showTab(0) and shows the first page.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        for (MainTab tab : MainTab.values()) {
            tabLayout.addTab(tabLayout.newTab().setIcon(tab.getIcon()).setText(tab.getName()));
        }
    }

    /** Shows the page of tab index, making its fragment from the tab's class the first time. */
    public void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // current is null only before the first page is shown.
        if (current != null) {
            transaction.hide(current);
        }
        if (fragments[index] == null) {
            // Built by class name through the fragment factory, which needs the class to have a
            // public no-argument constructor.
            fragments[index] = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), MainTab.values()[index].getCla().getName());
            // add rather than replace, so earlier pages stay attached and are only hidden.
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        current = fragments[index];
        // commit runs the transaction asynchronously, after this method returns.
        transaction.commit();
    }

    public void showLoading(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
