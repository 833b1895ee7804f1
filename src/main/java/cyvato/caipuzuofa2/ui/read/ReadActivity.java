/*
 * Hosts the reading screen, with the reading logic in ReadPresenter. onCreate hides the title bar,
 * goes full screen and inflates the view binding before it creates the presenter and enables its
 * callbacks, so the getters already return views when the presenter first uses them. The presenter
 * drives the drawer, chapter list, content list, progress bar and refresh layout through these
 * getters. Activity results are forwarded to it unchanged.
 */
package cyvato.caipuzuofa2.ui.read;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cyvato.caipuzuofa2.AutoRefreshListView;
import cyvato.caipuzuofa2.base.BaseActivity;
import cyvato.caipuzuofa2.databinding.ActivityReadBinding;

public class ReadActivity extends BaseActivity {

    public ActivityReadBinding binding;
    public ReadPresenter presenter;

    /**
     * The getters let the presenter reach views without knowing the binding; they work only once
     * onCreate has inflated the binding.
     */
    public DrawerLayout getDrawerLayout() {
        return this.binding.dlReadActivity;
    }

    public LinearLayout getChapterListLayout() {
        return this.binding.llChapterListView;
    }

    public AutoRefreshListView getListView() {
        return this.binding.lvChapterList;
    }

    public ProgressBar getProgressBar() {
        return this.binding.pbLoading;
    }

    public RecyclerView getRecyclerView() {
        return this.binding.rvContent;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return this.binding.srlContent;
    }

    public TextView getTitleView() {
        return this.binding.tvBookList;
    }

    public TextView getChapterSortView() {
        return this.binding.tvChapterSort;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the presenter after the superclass has handled them; this relies on
        // onCreate having set presenter.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 去除标题栏并全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivityReadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        this.presenter = new ReadPresenter(this);
        this.presenter.enableCallbacks();
    }

}
