/*
 * Gives typed access to the reading screen: two DrawerLayout references, a LinearLayout, an
 * AutoRefreshListView, a ProgressBar, a RecyclerView, a SmartRefreshLayout and two TextViews.
 * inflate builds the layout and calls bind. bind finds eight views by ID, stops at the first
 * missing one with a NullPointerException naming it, and builds the binding. The root and
 * dlReadActivity are both typed DrawerLayout.
 */
package cyvato.caipuzuofa2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cyvato.caipuzuofa2.AutoRefreshListView;
import cyvato.caipuzuofa2.R;

public final class ActivityReadBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout dlReadActivity;

  @NonNull
  public final LinearLayout llChapterListView;

  @NonNull
  public final AutoRefreshListView lvChapterList;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SmartRefreshLayout srlContent;

  @NonNull
  public final TextView tvBookList;

  @NonNull
  public final TextView tvChapterSort;

  public ActivityReadBinding(@NonNull final DrawerLayout rootView,
      @NonNull final DrawerLayout dlReadActivity, @NonNull final LinearLayout llChapterListView,
      @NonNull final AutoRefreshListView lvChapterList, @NonNull final ProgressBar pbLoading,
      @NonNull final RecyclerView rvContent, @NonNull final SmartRefreshLayout srlContent,
      @NonNull final TextView tvBookList, @NonNull final TextView tvChapterSort) {
    this.rootView = rootView;
    this.dlReadActivity = dlReadActivity;
    this.llChapterListView = llChapterListView;
    this.lvChapterList = lvChapterList;
    this.pbLoading = pbLoading;
    this.rvContent = rvContent;
    this.srlContent = srlContent;
    this.tvBookList = tvBookList;
    this.tvChapterSort = tvChapterSort;
  }

  @NonNull
  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root and a given parent only contributes
    // layout params.
    final View root = inflater.inflate(R.layout.activity_read, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadBinding bind(@NonNull final View rootView) {
    // findViewById checks the view it is called on before its children, so if the root itself
    // carries dl_read_activity this returns the root and both DrawerLayout fields refer to the
    // same object.
    final DrawerLayout dlReadActivity = (DrawerLayout) rootView.findViewById(R.id.dl_read_activity);
    if (dlReadActivity == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("dlReadActivity"));
    }
    final LinearLayout llChapterListView = (LinearLayout) rootView.findViewById(R.id.ll_chapter_list_view);
    if (llChapterListView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("llChapterListView"));
    }
    // AutoRefreshListView is a project class; a view of another class under this ID makes the cast
    // throw ClassCastException.
    final AutoRefreshListView lvChapterList = (AutoRefreshListView) rootView.findViewById(R.id.lv_chapter_list);
    if (lvChapterList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("lvChapterList"));
    }
    final ProgressBar pbLoading = (ProgressBar) rootView.findViewById(R.id.pb_loading);
    if (pbLoading == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("pbLoading"));
    }
    final RecyclerView rvContent = (RecyclerView) rootView.findViewById(R.id.rv_content);
    if (rvContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("rvContent"));
    }
    // SmartRefreshLayout comes from the com.scwang library, and the same cast rule applies.
    final SmartRefreshLayout srlContent = (SmartRefreshLayout) rootView.findViewById(R.id.srl_content);
    if (srlContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("srlContent"));
    }
    final TextView tvBookList = (TextView) rootView.findViewById(R.id.tv_book_list);
    if (tvBookList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvBookList"));
    }
    // Last lookup, so it is reported only when every earlier view was present.
    final TextView tvChapterSort = (TextView) rootView.findViewById(R.id.tv_chapter_sort);
    if (tvChapterSort == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvChapterSort"));
    }
    // The root is cast to DrawerLayout; any other top-level type fails here after all the children
    // were found.
    return new ActivityReadBinding((DrawerLayout) rootView, dlReadActivity, llChapterListView, lvChapterList, pbLoading, rvContent, srlContent, tvBookList, tvChapterSort);
  }
}
