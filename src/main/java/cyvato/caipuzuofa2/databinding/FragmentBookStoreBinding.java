/*
 * Gives typed access to the book-store fragment's loading ProgressBar, two RecyclerViews and a
 * SmartRefreshLayout. Only the three-argument inflate exists, so callers must pass a parent (or
 * null) and an attach flag. It inflates the layout and hands the root to bind. bind finds four
 * views by ID, throws on the first missing one, and builds the binding, which requires a
 * RelativeLayout root.
 */
package cyvato.caipuzuofa2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cyvato.caipuzuofa2.R;

public final class FragmentBookStoreBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvBookList;

  @NonNull
  public final RecyclerView rvTypeList;

  @NonNull
  public final SmartRefreshLayout srlBookList;

  public FragmentBookStoreBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ProgressBar pbLoading, @NonNull final RecyclerView rvBookList,
      @NonNull final RecyclerView rvTypeList, @NonNull final SmartRefreshLayout srlBookList) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.rvBookList = rvBookList;
    this.rvTypeList = rvTypeList;
    this.srlBookList = srlBookList;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookStoreBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new view itself and a given parent only
    // supplies its layout params.
    final View root = inflater.inflate(R.layout.fragment_book_store, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreBinding bind(@NonNull final View rootView) {
    final ProgressBar pbLoading = (ProgressBar) rootView.findViewById(R.id.pb_loading);
    if (pbLoading == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("pbLoading"));
    }
    // The two RecyclerViews share a type and are told apart only by ID, so swapping the IDs in the
    // layout would swap the fields without any error.
    final RecyclerView rvBookList = (RecyclerView) rootView.findViewById(R.id.rv_book_list);
    if (rvBookList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("rvBookList"));
    }
    final RecyclerView rvTypeList = (RecyclerView) rootView.findViewById(R.id.rv_type_list);
    if (rvTypeList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("rvTypeList"));
    }
    // SmartRefreshLayout comes from the com.scwang library; a view of another class under this ID
    // fails the cast.
    final SmartRefreshLayout srlBookList = (SmartRefreshLayout) rootView.findViewById(R.id.srl_book_list);
    if (srlBookList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("srlBookList"));
    }
    // The root itself is cast to RelativeLayout, so any other top-level type throws
    // ClassCastException here.
    return new FragmentBookStoreBinding((RelativeLayout) rootView, pbLoading, rvBookList, rvTypeList, srlBookList);
  }
}
