/*
 * Gives typed access to the bookcase fragment's DragSortGridView, a LinearLayout and a
 * SmartRefreshLayout. inflate creates the layout and calls bind. bind finds three views by ID and
 * throws a NullPointerException naming the first missing one. It also requires the root itself to
 * be a SmartRefreshLayout.
 */
package cyvato.caipuzuofa2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.custom.DragSortGridView;

public final class FragmentBookcaseBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final DragSortGridView gvBook;

  @NonNull
  public final LinearLayout llNoDataTips;

  @NonNull
  public final SmartRefreshLayout srlContent;

  public FragmentBookcaseBinding(@NonNull final SmartRefreshLayout rootView,
      @NonNull final DragSortGridView gvBook, @NonNull final LinearLayout llNoDataTips,
      @NonNull final SmartRefreshLayout srlContent) {
    this.rootView = rootView;
    this.gvBook = gvBook;
    this.llNoDataTips = llNoDataTips;
    this.srlContent = srlContent;
  }

  @NonNull
  @Override
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookcaseBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so the new root is returned and a given parent only contributes
    // layout params; a true flag needs a non-null parent for addView.
    final View root = inflater.inflate(R.layout.fragment_bookcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookcaseBinding bind(@NonNull final View rootView) {
    // DragSortGridView is a project class; a view of another class under this ID makes the cast
    // throw ClassCastException.
    final DragSortGridView gvBook = (DragSortGridView) rootView.findViewById(R.id.gv_book);
    if (gvBook == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("gvBook"));
    }
    final LinearLayout llNoDataTips = (LinearLayout) rootView.findViewById(R.id.ll_no_data_tips);
    if (llNoDataTips == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("llNoDataTips"));
    }
    // findViewById checks the root before its children, so if the root carries srl_content,
    // rootView and srlContent hold the same object.
    final SmartRefreshLayout srlContent = (SmartRefreshLayout) rootView.findViewById(R.id.srl_content);
    if (srlContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("srlContent"));
    }
    // The root must be a SmartRefreshLayout or this cast throws ClassCastException.
    return new FragmentBookcaseBinding((SmartRefreshLayout) rootView, gvBook, llNoDataTips, srlContent);
  }
}
