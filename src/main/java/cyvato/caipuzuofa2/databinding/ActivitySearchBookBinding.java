/*
 * Gives typed access to the search screen: a query EditText, a TextView, history and result
 * ListViews, several LinearLayouts, a TagGroup, a loading ProgressBar and the nested title bar.
 * Either inflate overload inflates the layout and calls bind. bind looks up eleven views by ID in
 * a fixed order, throws a NullPointerException naming the first one missing, and passes them to
 * the constructor. The constructor keeps ten of them as final fields, and the root must be a
 * RelativeLayout.
 */
package cyvato.caipuzuofa2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import butterknife.R;

import me.gujun.android.taggroup.TagGroup;

public final class ActivitySearchBookBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etSearchKey;

  @NonNull
  public final LinearLayout llClearHistory;

  @NonNull
  public final LinearLayout llHistoryView;

  @NonNull
  public final LinearLayout llSuggestBooksView;

  @NonNull
  public final ListView lvHistoryList;

  @NonNull
  public final ListView lvSearchBooksList;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TagGroup tgSuggestBook;

  @NonNull
  public final TitleBaseBinding title;

  @NonNull
  public final TextView tvSearchConform;

  // llRefreshSuggestBooks is required by bind() but not kept as a field.
  public ActivitySearchBookBinding(@NonNull final RelativeLayout rootView,
      @NonNull final EditText etSearchKey, @NonNull final LinearLayout llClearHistory,
      @NonNull final LinearLayout llHistoryView,
      @NonNull final LinearLayout llRefreshSuggestBooks,
      @NonNull final LinearLayout llSuggestBooksView, @NonNull final ListView lvHistoryList,
      @NonNull final ListView lvSearchBooksList, @NonNull final ProgressBar pbLoading,
      @NonNull final TagGroup tgSuggestBook, @NonNull final TitleBaseBinding title,
      @NonNull final TextView tvSearchConform) {
    // Arguments are stored as given with no checks; building the binding through bind is what
    // guarantees they are non-null.
    this.rootView = rootView;
    this.etSearchKey = etSearchKey;
    this.llClearHistory = llClearHistory;
    this.llHistoryView = llHistoryView;
    this.llSuggestBooksView = llSuggestBooksView;
    this.lvHistoryList = lvHistoryList;
    this.lvSearchBooksList = lvSearchBooksList;
    this.pbLoading = pbLoading;
    this.tgSuggestBook = tgSuggestBook;
    this.title = title;
    this.tvSearchConform = tvSearchConform;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBookBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBookBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so the returned view is the new root; a given parent only provides
    // layout params.
    final View root = inflater.inflate(R.layout.activity_search_book, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBookBinding bind(@NonNull final View rootView) {
    // A widget of another class under et_search_key throws ClassCastException at the cast, before
    // the null check.
    final EditText etSearchKey = (EditText) rootView.findViewById(R.id.et_search_key);
    if (etSearchKey == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("etSearchKey"));
    }
    final LinearLayout llClearHistory = (LinearLayout) rootView.findViewById(R.id.ll_clear_history);
    if (llClearHistory == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("llClearHistory"));
    }
    final LinearLayout llHistoryView = (LinearLayout) rootView.findViewById(R.id.ll_history_view);
    if (llHistoryView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("llHistoryView"));
    }
    // Removing this view from the layout makes every bind call throw, although nothing reads it
    // afterwards through this binding.
    final LinearLayout llRefreshSuggestBooks = (LinearLayout) rootView.findViewById(R.id.ll_refresh_suggest_books);
    if (llRefreshSuggestBooks == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("llRefreshSuggestBooks"));
    }
    final LinearLayout llSuggestBooksView = (LinearLayout) rootView.findViewById(R.id.ll_suggest_books_view);
    if (llSuggestBooksView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("llSuggestBooksView"));
    }
    final ListView lvHistoryList = (ListView) rootView.findViewById(R.id.lv_history_list);
    if (lvHistoryList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("lvHistoryList"));
    }
    final ListView lvSearchBooksList = (ListView) rootView.findViewById(R.id.lv_search_books_list);
    if (lvSearchBooksList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("lvSearchBooksList"));
    }
    final ProgressBar pbLoading = (ProgressBar) rootView.findViewById(R.id.pb_loading);
    if (pbLoading == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("pbLoading"));
    }
    // TagGroup comes from the me.gujun taggroup library; the cast fails for any other class.
    final TagGroup tgSuggestBook = (TagGroup) rootView.findViewById(R.id.tg_suggest_book);
    if (tgSuggestBook == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tgSuggestBook"));
    }
    // The title is bound before tvSearchConform is looked up, so any exception from
    // TitleBaseBinding.bind surfaces before that last check.
    final View title = rootView.findViewById(R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("title"));
    }
    final TitleBaseBinding titleBaseBinding = TitleBaseBinding.bind(title);
    final TextView tvSearchConform = (TextView) rootView.findViewById(R.id.tv_search_conform);
    if (tvSearchConform == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvSearchConform"));
    }
    // The root is cast to RelativeLayout, so the layout's top-level element must be one.
    return new ActivitySearchBookBinding((RelativeLayout) rootView, etSearchKey, llClearHistory, llHistoryView, llRefreshSuggestBooks, llSuggestBooksView, lvHistoryList, lvSearchBooksList, pbLoading, tgSuggestBook, titleBaseBinding, tvSearchConform);
  }
}
