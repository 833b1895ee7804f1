/*
 * Looks up, by id in an outer row's item view, the title text, the "more" text and the nested
 * RecyclerView, assigns each to the SRvAdapter holder, and sets all three back to null on unbind.
 */
package cyvato.caipuzuofa2.recyclenestdemo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cyvato.caipuzuofa2.R;

public class SRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SRvAdapter.ViewHolder target;

  @UiThread
  public SRvAdapter$ViewHolder_ViewBinding(SRvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Field mmore_title is read from id more_title; the quoted string only labels the field in the
    // lookup error.
    target.mmore_title = Utils.findRequiredViewAsType(source, R.id.more_title, "field 'mmore_title'", TextView.class);
    target.rvItemItem = Utils.findRequiredViewAsType(source, R.id.rv_itemItem, "field 'rvItemItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SRvAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mmore_title = null;
    target.rvItemItem = null;
  }
}
