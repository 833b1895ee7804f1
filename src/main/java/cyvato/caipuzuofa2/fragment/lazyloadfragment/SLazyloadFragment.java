/*
 * Base for fragments that load their data once per created view, after the view exists and the
 * page has been shown to the user. onCreateView inflates the subclass layout, calls initView,
 * resets the activity's loaded and loading flags and marks the view as created. setUserVisibleHint
 * records visibility, and both paths call loadIfReady, so loadData runs on whichever of the two
 * comes last.
 */
package cyvato.caipuzuofa2.fragment.lazyloadfragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cyvato.caipuzuofa2.SBaseActivity;

public abstract class SLazyloadFragment extends Fragment {
    public View rootView;
    public SBaseActivity activity;
    public boolean viewCreated = false;
    public boolean userVisible = false;


    public abstract int getLayoutId();
    public abstract void initView();
    public abstract void loadData();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast needs a host that extends SBaseActivity; onCreateView calls methods on this
        // reference straight away.
        this.activity = (SBaseActivity) getActivity();
    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        activity.setLoaded(false);
        activity.setLoading(false);
        viewCreated = true;
        loadIfReady();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
            loadIfReady();
        } else {
            userVisible = false;
        }
    }
    // loads only once both the view exists and the page is visible
    public final void loadIfReady() {
        if(viewCreated&&userVisible){
            loadData();
            // Clearing both flags means loadData runs only once until a new view is created and
            // the page is shown again.
            viewCreated = false;
            userVisible = false;
        }
    }
}
