/*
 * Looks up an inner item's image, title, description, two further text views and its clickable
 * layout by id in the item view. It assigns each to the SRvvAdapter holder and sets all six back
 * to null on unbind.
 */
package cyvato.caipuzuofa2.recyclenestdemo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.volley.toolbox.NetworkImageView;

import cyvato.caipuzuofa2.R;

public class SRvvAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SRvvAdapter.ViewHolder target;

  @UiThread
  public SRvvAdapter$ViewHolder_ViewBinding(SRvvAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field is a Volley NetworkImageView, so the layout view with this id must have that type
    // or the lookup fails.
    target.mitemImageNetworkGrid = Utils.findRequiredViewAsType(source, R.id.mitemImage_network_grid, "field 'mitemImageNetworkGrid'", NetworkImageView.class);
    target.mitemtitle = Utils.findRequiredViewAsType(source, R.id.mitemtitle, "field 'mitemtitle'", TextView.class);
    target.mitemmiaosu = Utils.findRequiredViewAsType(source, R.id.mitemmiaosu, "field 'mitemmiaosu'", TextView.class);
    target.mitemrenshu = Utils.findRequiredViewAsType(source, R.id.mitemrenshu, "field 'mitemrenshu'", TextView.class);
    target.mitemriqi = Utils.findRequiredViewAsType(source, R.id.mitemriqi, "field 'mitemriqi'", TextView.class);
    // mllItem is the layout that the adapter attaches the item click listener to.
    target.mllItem = Utils.findRequiredViewAsType(source, R.id.mLlItem, "field 'mllItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SRvvAdapter.ViewHolder target = this.target;
    // Nulling target before the fields means a second unbind throws instead of clearing an already
    // cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mitemImageNetworkGrid = null;
    target.mitemtitle = null;
    target.mitemmiaosu = null;
    target.mitemrenshu = null;
    target.mitemriqi = null;
    target.mllItem = null;
  }
}
