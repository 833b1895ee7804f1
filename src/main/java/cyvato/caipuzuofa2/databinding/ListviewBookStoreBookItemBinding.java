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

/**
 * Binding for one book row in the book store. It uses the same view IDs as the cover, name, author
 * and description on the book-info screen.
 */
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
    // Inflated without attaching, then added by hand when requested, so bind() works on the row
    // root.
    final View root = inflater.inflate(2131493081, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewBookStoreBookItemBinding bind(@NonNull final View rootView) {
    final ImageView ivBookImg = (ImageView) rootView.findViewById(2131296512);
    if (ivBookImg == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivBookImg"));
    }
    final TextView tvBookAuthor = (TextView) rootView.findViewById(2131296913);
    if (tvBookAuthor == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvBookAuthor"));
    }
    final TextView tvBookDesc = (TextView) rootView.findViewById(2131296914);
    if (tvBookDesc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvBookDesc"));
    }
    final TextView tvBookName = (TextView) rootView.findViewById(2131296916);
    if (tvBookName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvBookName"));
    }
    // The row root must be a LinearLayout.
    return new ListviewBookStoreBookItemBinding((LinearLayout) rootView, ivBookImg, tvBookAuthor, tvBookDesc, tvBookName);
  }
}
