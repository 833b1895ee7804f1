/*
 * Adapter for the items of one category row. Each item shows its name and description, plus a
 * network image loaded through the ImageLoader obtained from the application object. Tapping the
 * item's layout opens FoodDetailActivity with the book's name, image URL and description. The list
 * it reads is the one the outer row owns and refills.
 */
package cyvato.caipuzuofa2.recyclenestdemo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import app.audiobook.Audiobook;

import java.util.List;

import cyvato.caipuzuofa2.FoodDetailActivity;
import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.SApplicationController;

public class SRvvAdapter extends RecyclerView.Adapter<SRvvAdapter.ViewHolder> {

	public List<Audiobook> items ;

	public ImageLoader imageLoader;

	public Context context;


	public SRvvAdapter(Context context, List<Audiobook> items , int position) {
		this.context = context;
		this.items = items ;

		if(imageLoader == null) {
			// The loader comes from SApplicationController's application instance rather than
			// being built per adapter.
			imageLoader = SApplicationController.getApp().getImageLoader();
		}
	}

	public void refreshItem(int position){
	}


	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

		// items is the outer holder's list, so position indexes whatever that list holds at bind
		// time.
		holder.mitemtitle.setText(items.get(position).getName());

		holder.mitemmiaosu.setText(items.get(position).getJianjie());

		holder.mitemImageNetworkGrid.setImageUrl(items.get(position).getImgurl(), imageLoader);

		// The listener keeps the bind-time position and reads items again on click, so it sends
		// whatever entry sits at that index when tapped.
		holder.mllItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context , FoodDetailActivity.class);// 初始化实例
				// The extras "book", "tupian" and "jianjie" carry the name, image URL and
				// description to FoodDetailActivity.
				intent.putExtra("book" ,items.get(position).getName());

				intent.putExtra("tupian" ,items.get(position).getImgurl());
				intent.putExtra("jianjie" ,items.get(position).getJianjie());



				context.startActivity(intent);

			}
		});

	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_item , parent , false);
		return new ViewHolder(view);
	}

	@Override
	public int getItemCount() {
		// A null list yields zero items instead of failing.
		return null == items ? 0 : items.size() ;
	}


	/**
	 * Being a non-static inner class, each holder keeps a reference to its adapter.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.mLlItem)
		public LinearLayout mllItem;

		@BindView(R.id.mitemImage_network_grid)
		public NetworkImageView mitemImageNetworkGrid;
		@BindView(R.id.mitemtitle)
		public TextView mitemtitle;
		@BindView(R.id.mitemmiaosu)
		public TextView mitemmiaosu;
		@BindView(R.id.mitemrenshu)
		public TextView mitemrenshu;
		@BindView(R.id.mitemriqi)
		public TextView mitemriqi;
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
