/*
 * Gives typed access to the fonts screen's ListView, loading ProgressBar and nested title bar.
 * Either inflate overload inflates the layout and calls bind, which finds each view by ID, throws
 * on the first missing one and passes them to the constructor. The root must be a RelativeLayout
 * or the final cast throws.
 */
package cyvato.caipuzuofa2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import butterknife.R;

public final class ActivityFontsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView lvFonts;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TitleBaseBinding title;

  public ActivityFontsBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ListView lvFonts, @NonNull final ProgressBar pbLoading,
      @NonNull final TitleBaseBinding title) {
    this.rootView = rootView;
    this.lvFonts = lvFonts;
    this.pbLoading = pbLoading;
    this.title = title;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontsBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is given, so the view stays detached and the root's XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens through addView,
    // which needs a non-null parent whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.activity_fonts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontsBinding bind(@NonNull final View rootView) {
    // A view with this ID but a different class makes the cast throw ClassCastException rather
    // than reaching the null check.
    final ListView lvFonts = (ListView) rootView.findViewById(R.id.lv_fonts);
    if (lvFonts == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("lvFonts"));
    }
    final ProgressBar pbLoading = (ProgressBar) rootView.findViewById(R.id.pb_loading);
    if (pbLoading == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("pbLoading"));
    }
    // The title view is bound by TitleBaseBinding.bind inline in the constructor call, only after
    // the list and progress bar lookups have passed.
    final View title = rootView.findViewById(R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("title"));
    }
    return new ActivityFontsBinding((RelativeLayout) rootView, lvFonts, pbLoading, TitleBaseBinding.bind(title));
  }
}
