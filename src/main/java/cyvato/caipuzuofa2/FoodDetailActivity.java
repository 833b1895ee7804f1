/*
 * Shows one recipe looked up by the "book" intent extra. onCreate binds the annotated views with
 * ButterKnife, then loadRecipes asks NetworkDataLoader for a list. When a non-empty list arrives,
 * bindRecipeViews fills the header from its first entry and scrollToTop returns the page to the
 * top. Tapping the header also scrolls to the top, and the back icon finishes the activity.
 */
package cyvato.caipuzuofa2;

import android.os.Bundle;
import android.text.Html;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ImageLoader;
import app.audiobook.Audiobook;
import app.network.NetworkDataLoader;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 菜品详情页
 */
public class FoodDetailActivity extends MeiSBaseActivity {

	public NetworkDataLoader loader;
	public String bookName;//书名
	@BindView(R.id.tv_collect_count)
	public TextView tvCollectCount;
	@BindView(R.id.tv_food_introduce)
	public TextView tvFoodIntroduce;
	@BindView(R.id.tv_food_name)
	public TextView tvFoodName;
	@BindView(R.id.tv_scan_count)
	public TextView tvScanCount;
	@BindView(R.id.iv_food_thumb)
	public ImageView ivFoodThumb;//食物图片
	@BindView(R.id.iv_collect)
	public ImageView ivCollect;//收藏
	@BindView(R.id.fl_container)
	public FrameLayout flContainer;
	@BindView(R.id.iv_share)
	public ImageView ivShare;
	@BindView(R.id.scrollView)
	public ScrollView scrollView;//滚动

	@BindView(R.id.you_like_recycler_view)
	public RecyclerView youLikeRecyclerView;
	/**
	 * Results accumulate here; only the first element is displayed.
	 */
	public List<Audiobook> foods = new ArrayList<>();
	@BindView(R.id.yongliao_miaosu)
	public TextView yongliaomiaosu;//用料描述
	@BindView(R.id.tv_title)
	public TextView tvTitle;
	@BindView(R.id.zuofa)
	public TextView zuofa;//做法

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_food_detail);
		// Binding must come before loadRecipes so the callback finds the views assigned.
		ButterKnife.bind(this);//绑定注解
        bookName = getIntent().getStringExtra("book");
        loadRecipes();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@OnClick(R.id.iv_collect)
	public void collect() {
	}

	@OnClick(R.id.header)
	public void ding() {

		scrollToTop();
	}


	@OnClick(R.id.iv_back)
	public void doBack() {
		finish();
	}

	/**
	 * The callback is installed before loadList so no result is missed. onMoreLoaded and
	 * onLoadFailed do nothing, so a failure leaves the layout unfilled.
	 */
	public final void loadRecipes() {
		loader = new NetworkDataLoader(this);
		loader.setCallback(new NetworkDataLoader.ListCallback() {
			@Override
			public void onMoreLoaded(List<Audiobook> recipes) {

			}

			@Override
			public void onListLoaded(List<Audiobook> recipes) {
				foods.addAll(recipes);
				// A name with no recipe gives an empty list: nothing to show.
				if (foods.isEmpty()) {
					return;
				}

				bindRecipeViews();
				scrollToTop();


			}

			@Override
			public void onLoadFailed() {
			}
		});
		loader.loadList("","",bookName, "3", "0");

	}


	public final void bindRecipeViews() {
		prepareViews();

		final Random random = new Random();
		// nextInt(40000) gives 0 to 39999, so the shown view count lies in 10000 to 49999 and the
		// collect count in 5000 to 19999, with new values on each call.
		final int scanCount = random.nextInt(40000) + 10000;
		final int collectCount = random.nextInt(15000) + 5000;
		ImageLoader.load(context, ivFoodThumb, foods.get(0).getTupian());
		tvCollectCount.setText(Integer.toString(collectCount) + "收藏");
		tvScanCount.setText(Integer.toString(scanCount) + "浏览");
		tvFoodName.setText(foods.get(0).getName());
		yongliaomiaosu.setText(foods.get(0).getTitle());
		// The content is HTML and is rendered here as styled text.
		zuofa.setText(Html.fromHtml(foods.get(0).getContent()));


	}

	public final void prepareViews() {
	}
	/**
	 * Posting defers the scroll until after the pending layout, so the newly set text is measured
	 * before the jump to the top.
	 */
	public final void scrollToTop() {
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_UP);
			}
		});
	}
}
