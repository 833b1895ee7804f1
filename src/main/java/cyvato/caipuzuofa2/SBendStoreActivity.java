package cyvato.caipuzuofa2;

import android.os.Bundle;

import cyvato.caipuzuofa2.fragment.SQuickControlsFragment;
import cyvato.caipuzuofa2.fragment.lazyloadfragment.SBendStroeFragment;

/**
 * The local list (SBendStroeFragment) with the mini player below it.
 */
public class SBendStoreActivity extends SBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_bendstore);
        // Only on first creation. After recreation the fragment manager restores both fragments,
        // and adding them again would duplicate them.
        if (savedInstanceState == null) {
            SBendStroeFragment list = new SBendStroeFragment();
            // the only page, so it is visible at once and loads as soon as its view exists
            list.setUserVisibleHint(true);
            // The list and the mini player go in together in one commit.
            getSupportFragmentManager().beginTransaction().add(R.id.bend_content, list)
                    .add(R.id.bend_controls, SQuickControlsFragment.newInstance()).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // the mini player starts the updates itself only in SFirstImplementionsActivity
        onControlsStart();
    }
}
