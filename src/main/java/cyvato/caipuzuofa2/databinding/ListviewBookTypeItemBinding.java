/*
 * Binds one book-type item whose only looked-up child is the type-name TextView. inflate creates
 * the layout, detached or attached according to the flag, and bind finds tv_type_name, throwing a
 * NullPointerException if it is absent.
 */
package cyvato.caipuzuofa2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cyvato.caipuzuofa2.R;

public final class ListviewBookTypeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTypeName;

  public ListviewBookTypeItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView tvTypeName) {
    this.rootView = rootView;
    this.tvTypeName = tvTypeName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewBookTypeItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so the new view is returned and a given parent only supplies layout
    // params; a true flag needs a non-null parent.
    final View root = inflater.inflate(R.layout.listview_book_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewBookTypeItemBinding bind(@NonNull final View rootView) {
    // A view of another class under this ID makes the cast throw ClassCastException.
    final TextView tvTypeName = (TextView) rootView.findViewById(R.id.tv_type_name);
    if (tvTypeName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvTypeName"));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ListviewBookTypeItemBinding((LinearLayout) rootView, tvTypeName);
  }
}
