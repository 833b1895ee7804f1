/*
 * Connects FoodDetailActivity to its layout for ButterKnife. The constructor finds every bound id
 * in source, casts it and assigns the activity's field, then wires debounced click listeners to
 * collect, doBack and ding; unbind undoes all of it. The quoted descriptions appear only in the
 * exception thrown when a required view is missing or of the wrong type.
 */
package cyvato.caipuzuofa2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses that to reject a second call.
   */
  public FoodDetailActivity target;

  /**
   * The three clicked views are kept so unbind can detach their listeners.
   */
  public View viewCollect;

  public View viewBack;

  public View viewDing;

  @UiThread
  public FoodDetailActivity_ViewBinding(final FoodDetailActivity target, View source) {
    this.target = target;

    View view;
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // iv_collect is both a field and a click target, so it is found once untyped and then cast,
    // letting the same view carry the listener.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'collect'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewCollect = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call of doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    target.ivFoodThumb = Utils.findRequiredViewAsType(source, R.id.iv_food_thumb, "field 'ivFoodThumb'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.yongliaomiaosu = Utils.findRequiredViewAsType(source, R.id.yongliao_miaosu, "field 'yongliaomiaosu'", TextView.class);
    target.zuofa = Utils.findRequiredViewAsType(source, R.id.zuofa, "field 'zuofa'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tvCollectCount'", TextView.class);
    target.tvFoodIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_food_introduce, "field 'tvFoodIntroduce'", TextView.class);
    target.tvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'tvFoodName'", TextView.class);
    target.tvScanCount = Utils.findRequiredViewAsType(source, R.id.tv_scan_count, "field 'tvScanCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.youLikeRecyclerView = Utils.findRequiredViewAsType(source, R.id.you_like_recycler_view, "field 'youLikeRecyclerView'", RecyclerView.class);
    // iv_back and header bind only methods, so no cast or field assignment is needed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'doBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.header, "method 'ding'");
    viewDing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ding();
      }
    });
  }

  /**
   * Clears each bound field so the activity no longer holds its views, then removes the three
   * listeners so the views stop calling into it.
   */
  @Override
  @CallSuper
  public void unbind() {
    FoodDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.ivCollect = null;
    target.ivFoodThumb = null;
    target.ivShare = null;
    target.scrollView = null;
    target.yongliaomiaosu = null;
    target.zuofa = null;
    target.tvCollectCount = null;
    target.tvFoodIntroduce = null;
    target.tvFoodName = null;
    target.tvScanCount = null;
    target.tvTitle = null;
    target.youLikeRecyclerView = null;

    // Listeners are removed before the references that reach them are dropped.
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDing.setOnClickListener(null);
    viewDing = null;
  }
}
