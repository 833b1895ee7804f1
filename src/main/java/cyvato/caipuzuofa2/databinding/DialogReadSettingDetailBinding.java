/*
 * Exposes the public rootView RelativeLayout as the ViewBinding root; it holds null until a caller
 * assigns it.
 */
package cyvato.caipuzuofa2.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogReadSettingDetailBinding implements ViewBinding {
  public RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
