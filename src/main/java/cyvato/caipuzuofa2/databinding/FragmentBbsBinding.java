/*
 * Returns the public rootView RelativeLayout as the binding root; it is null until a caller sets
 * it.
 */
package cyvato.caipuzuofa2.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentBbsBinding implements ViewBinding {
  public RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
