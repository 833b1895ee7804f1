/*
 * Exposes the public, caller-assigned rootView RelativeLayout as the binding root; it stays null
 * until set.
 */
package cyvato.caipuzuofa2.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GridviewSuggestionItemBinding implements ViewBinding {
  public RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
