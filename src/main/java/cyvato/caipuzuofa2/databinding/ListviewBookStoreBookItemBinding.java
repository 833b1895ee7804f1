/*
 * Binds one book-store item layout: a cover ImageView and name, author and description TextViews.
 * inflate creates the item layout and calls bind, which looks up the four views by ID. bind throws
 * a NullPointerException naming the first one missing and requires a LinearLayout root.
 */
package cyvato.caipuzuofa2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cyvato.caipuzuofa2.R;

public final class ListviewBookStoreBookItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBookImg;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final TextView tvBookName;

  public ListviewBookStoreBookItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView ivBookImg, @NonNull final TextView tvBookAuthor,
      @NonNull final TextView tvBookDesc, @NonNull final TextView tvBookName) {
    this.rootView = rootView;
    this.ivBookImg = ivBookImg;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookDesc = tvBookDesc;
    this.tvBookName = tvBookName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewBookStoreBookItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing a parent with attachToParent false gives the item that parent's layout params
    // without adding it, and the new item view itself is returned.
    final View root = inflater.inflate(R.layout.listview_book_store_book_item, parent, false);
    // Set true only with a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewBookStoreBookItemBinding bind(@NonNull final View rootView) {
    // A view with this ID but a different class throws ClassCastException at the cast, before the
    // null check.
    final ImageView ivBookImg = (ImageView) rootView.findViewById(R.id.iv_book_img);
    if (ivBookImg == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivBookImg"));
    }
    final TextView tvBookAuthor = (TextView) rootView.findViewById(R.id.tv_book_author);
    if (tvBookAuthor == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvBookAuthor"));
    }
    final TextView tvBookDesc = (TextView) rootView.findViewById(R.id.tv_book_desc);
    if (tvBookDesc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvBookDesc"));
    }
    // Last lookup, so it is reported only when the image, author and description views were all
    // found.
    final TextView tvBookName = (TextView) rootView.findViewById(R.id.tv_book_name);
    if (tvBookName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvBookName"));
    }
    // The root itself is cast to LinearLayout, so the item layout's top-level element must be one.
    return new ListviewBookStoreBookItemBinding((LinearLayout) rootView, ivBookImg, tvBookAuthor, tvBookDesc, tvBookName);
  }
}
