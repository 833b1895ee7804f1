/*
 * Binds the inflated book-info layout to typed view references, so callers reach its two buttons,
 * cover image, four text views and nested title bar without repeated lookups. Either inflate
 * overload produces the root view and passes it to bind. bind looks up each child by ID, stops at
 * the first missing one, and hands them all to the constructor. The instance holds no other state,
 * and every field is final and set once.
 */
package cyvato.caipuzuofa2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import butterknife.R;

public final class ActivityBookInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAddBookcase;

  @NonNull
  public final Button btnReadBook;

  @NonNull
  public final ImageView ivBookImg;

  @NonNull
  public final TitleBaseBinding title;

  @NonNull
  public final TextView tvBookAuthor;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookType;

  /**
   * Stores the views exactly as given, with no checks of its own; going through bind is what
   * guarantees each argument was found and is non-null.
   */
  public ActivityBookInfoBinding(@NonNull final LinearLayout rootView,
      @NonNull final Button btnAddBookcase, @NonNull final Button btnReadBook,
      @NonNull final ImageView ivBookImg, @NonNull final TitleBaseBinding title,
      @NonNull final TextView tvBookAuthor, @NonNull final TextView tvBookDesc,
      @NonNull final TextView tvBookName, @NonNull final TextView tvBookType) {
    this.rootView = rootView;
    this.btnAddBookcase = btnAddBookcase;
    this.btnReadBook = btnReadBook;
    this.ivBookImg = ivBookImg;
    this.title = title;
    this.tvBookAuthor = tvBookAuthor;
    this.tvBookDesc = tvBookDesc;
    this.tvBookName = tvBookName;
    this.tvBookType = tvBookType;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookInfoBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent the view stays detached, and the root's XML layout attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookInfoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root itself rather than the
    // parent, and a given parent only supplies layout params; attaching is done separately by
    // addView below.
    final View root = inflater.inflate(R.layout.activity_book_info, parent, false);
    // Passing true together with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookInfoBinding bind(@NonNull final View rootView) {
    // Each lookup searches the root's subtree and casts to the concrete widget type, so a view
    // with the right ID but another class fails with ClassCastException before the null check is
    // reached.
    final Button btnAddBookcase = (Button) rootView.findViewById(R.id.btn_add_bookcase);
    // The message carries the field name, e.g. "Missing required view with ID: btnAddBookcase", so
    // the first absent view in lookup order is the one reported.
    if (btnAddBookcase == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("btnAddBookcase"));
    }
    final Button btnReadBook = (Button) rootView.findViewById(R.id.btn_read_book);
    if (btnReadBook == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("btnReadBook"));
    }
    final ImageView ivBookImg = (ImageView) rootView.findViewById(R.id.iv_book_img);
    if (ivBookImg == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivBookImg"));
    }
    // The title ID is kept as a plain View and turned into its own nested binding by
    // TitleBaseBinding.bind before the remaining text views are looked up.
    final View title = rootView.findViewById(R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("title"));
    }
    final TitleBaseBinding titleBaseBinding = TitleBaseBinding.bind(title);
    final TextView tvBookAuthor = (TextView) rootView.findViewById(R.id.tv_book_author);
    if (tvBookAuthor == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvBookAuthor"));
    }
    final TextView tvBookDesc = (TextView) rootView.findViewById(R.id.tv_book_desc);
    if (tvBookDesc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvBookDesc"));
    }
    final TextView tvBookName = (TextView) rootView.findViewById(R.id.tv_book_name);
    if (tvBookName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvBookName"));
    }
    final TextView tvBookType = (TextView) rootView.findViewById(R.id.tv_book_type);
    if (tvBookType == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvBookType"));
    }
    // The root itself is cast to LinearLayout, so a layout with any other top-level type fails
    // here even after every child was found.
    return new ActivityBookInfoBinding((LinearLayout) rootView, btnAddBookcase, btnReadBook, ivBookImg, titleBaseBinding, tvBookAuthor, tvBookDesc, tvBookName, tvBookType);
  }
}
