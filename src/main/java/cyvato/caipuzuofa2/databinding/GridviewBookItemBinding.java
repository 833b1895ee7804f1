/*
 * Returns the public rootView RelativeLayout as the ViewBinding root; it is null until a caller
 * assigns it.
 */
package cyvato.caipuzuofa2.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GridviewBookItemBinding implements ViewBinding {
  public RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
