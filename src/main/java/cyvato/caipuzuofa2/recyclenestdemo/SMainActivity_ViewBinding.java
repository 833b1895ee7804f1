/*
 * Assigns SMainActivity's RecyclerView field to the view with id c_RecyclerView, found inside the
 * given root, and clears that field again on unbind.
 */
package cyvato.caipuzuofa2.recyclenestdemo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cyvato.caipuzuofa2.R;

public class SMainActivity_ViewBinding implements Unbinder {
  public SMainActivity target;

  @UiThread
  public SMainActivity_ViewBinding(SMainActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error ButterKnife raises when the view is missing or
    // has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.c_RecyclerView, "field 'c_RecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SMainActivity target = this.target;
    // Unbinding may happen only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
