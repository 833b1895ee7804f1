/*
 * Hosts the book search screen, with the search logic in SearchBookPrensenter. onCreate inflates
 * the view binding and sets the status bar colour before it creates the presenter and enables its
 * callbacks, so the getters already return views when the presenter uses them. The search input,
 * history, suggestion tags, result list and title bar all reach the presenter through these
 * getters.
 */
package cyvato.caipuzuofa2.ui.search;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.gujun.android.taggroup.TagGroup;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.base.BaseActivity;
import cyvato.caipuzuofa2.databinding.ActivitySearchBookBinding;

public class SearchBookActivity extends BaseActivity {

    public ActivitySearchBookBinding binding;
    public SearchBookPrensenter presenter;

    public EditText getSearchInput() {
        return this.binding.etSearchKey;
    }

    public LinearLayout getClearHistoryLayout() {
        return this.binding.llClearHistory;
    }

    public LinearLayout getHistoryLayout() {
        return this.binding.llHistoryView;
    }

    public LinearLayout getSuggestBooksLayout() {
        return this.binding.llSuggestBooksView;
    }

    public LinearLayout getBackLayout() {
        // The back button and the title text come from the binding of the included title layout.
        return this.binding.title.llBack;
    }

    public ListView getHistoryList() {
        return this.binding.lvHistoryList;
    }

    public ListView getSearchBooksList() {
        return this.binding.lvSearchBooksList;
    }

    public ProgressBar getLoadingBar() {
        return this.binding.pbLoading;
    }

    public TagGroup getTagGroup() {
        return this.binding.tgSuggestBook;
    }

    public TextView getSearchButton() {
        return this.binding.tvSearchConform;
    }

    public TextView getTitleText() {
        return this.binding.title.tvTitle;
    }

    @Override
    public void onBackPressed() {
        // The presenter gets the first chance at a back press; the activity goes back normally
        // only when it returns false.
        if (!this.presenter.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivitySearchBookBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarColor(R.color.search_status_bar);
        this.presenter = new SearchBookPrensenter(this);
        this.presenter.enableCallbacks();
    }

}
