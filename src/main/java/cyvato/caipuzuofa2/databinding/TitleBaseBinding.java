/*
 * Holds the title bar's root, back button and title views. bind looks them up once by id and fails
 * fast when one is missing, so callers can use the views as plain fields.
 */
package cyvato.caipuzuofa2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cyvato.caipuzuofa2.R;

/**
 * Binding for the included title bar (layout title_base): the back button and the title text.
 */
public final class TitleBaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvTitle;

  public TitleBaseBinding(@NonNull final RelativeLayout rootView, @NonNull final LinearLayout llBack,
      @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the RelativeLayout root of title_base; any other root type fails the cast
   * with a ClassCastException.
   */
  @NonNull
  public static TitleBaseBinding bind(@NonNull final View rootView) {
    final LinearLayout llBack = (LinearLayout) rootView.findViewById(R.id.ll_back);
    // Throws with the name of the missing field instead of returning a binding that holds a null
    // view.
    if (llBack == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("llBack"));
    }
    final TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvTitle"));
    }
    return new TitleBaseBinding((RelativeLayout) rootView, llBack, tvTitle);
  }
}
