/*
 * Builds one outer row per category title, each row holding a nested vertical list. Binding a row
 * starts a new NetworkDataLoader for that row's category. When the list arrives and the holder
 * still sits at the same position, ItemDataCallback copies the items into the holder's own list
 * and creates or refreshes the inner SRvvAdapter. It then sets the row title and "more" text, and
 * wires the "more" view to open SLFlHuaActivity for that category.
 */
package cyvato.caipuzuofa2.recyclenestdemo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.audiobook.Audiobook;
import app.network.NetworkDataLoader;

import java.util.ArrayList;
import java.util.List;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.SLFlHuaActivity;
import cyvato.caipuzuofa2.SMyDecoration;
import cyvato.caipuzuofa2.utils.SSpaceItemDecoration;

public class SRvAdapter extends RecyclerView.Adapter<SRvAdapter.ViewHolder> {


	public Context context;
	public List<Audiobook> items;

	/**
	 * Replaced by the constructor; its entries give both the row count and each row's category.
	 */
	public String[] titles  = {""};

	public SRvAdapter(Context context , List<Audiobook> items , String[] titles){
		this.context = context;
		this.items = items;
		this.titles = titles ;
	}

	@Override
	public int getItemViewType(int position) {
		// All rows share one layout, so a single constant view type is returned.
		return 100 ;
	}



	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_1 , parent , false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
		// Each bind creates its own loader, so rebinding a row issues a new request.
		NetworkDataLoader loader = new NetworkDataLoader(context);

		// The callback holds the holder and position from this bind. A late result for a holder
		// since bound to another position is dropped in onListLoaded.
		loader.setCallback(new ItemDataCallback(this, holder, position));

		loader.loadList("",titles[position],"",LIST_BY_CATEGORY , "0");

	}
	static final String LIST_BY_CATEGORY = "2" ;

	@Override
	public int getItemCount() {
		// items only decides whether there are any rows; once it is non-null the count is
		// titles.length, for example 9 rows for the activity's nine categories.
		return null == items ? 0 : titles.length ;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder{
		@BindView(R.id.tv_title)
		public TextView tv_title ;
		@BindView(R.id.more_title)
		public TextView mmore_title;

		@BindView(R.id.rv_itemItem)
		public RecyclerView rvItemItem;
		/**
		 * This same list object is handed to the inner adapter, so clearing and refilling it here
		 * changes what that adapter shows.
		 */
		public List<Audiobook> innerItems = new ArrayList<>();

		public SRvvAdapter innerAdapter ;
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this , itemView);
		}


	}

	public static class ItemDataCallback implements NetworkDataLoader.ListCallback {
		public final SRvAdapter adapter;
		public final ViewHolder holder;
		public final int position;

		public ItemDataCallback(SRvAdapter adapter, ViewHolder holder, int position) {

			this.adapter = adapter;
			this.holder = holder;
			this.position = position;
		}

		@Override
		public void onListLoaded(List<Audiobook> list) {
			// Once the holder is recycled to another row or detached, its position no longer
			// matches and the result is ignored.
			if (holder.getBindingAdapterPosition() != position) return;
			holder.innerItems.clear();
			holder.innerItems.addAll(list);
			// The decorations, layout manager and adapter are set up only on this holder's first
			// result; later results just notify the existing adapter, so the decorations are not
			// stacked again.
			if(holder.innerAdapter == null){
				holder.innerAdapter = new SRvvAdapter(adapter.context, holder.innerItems, position);
				holder.rvItemItem.addItemDecoration(new SSpaceItemDecoration(0,30));
				holder.rvItemItem.addItemDecoration(new SMyDecoration());
				holder.rvItemItem.setLayoutManager(new LinearLayoutManager(adapter.context));

				holder.rvItemItem.setAdapter(holder.innerAdapter);
			}else{
				holder.innerAdapter.refreshItem(position);
				holder.innerAdapter.notifyDataSetChanged();
			}

			holder.tv_title.setText(adapter.titles[position]);
			holder.mmore_title.setText("更多");

			// Each result installs a new listener, replacing the old one, so a click uses this
			// callback's position.
			holder.itemView.findViewById(R.id.more_title).setOnClickListener(new MoreClickListener(this));



		}

		@Override
		public void onMoreLoaded(List<Audiobook> list) {

		}

		@Override
		public void onLoadFailed() {

		}
		public static class MoreClickListener implements View.OnClickListener {
			public final ItemDataCallback callback;

			public MoreClickListener(ItemDataCallback callback) {

				this.callback = callback;

			}

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(callback.adapter.context, SLFlHuaActivity.class);
				// The started activity receives the row index under "position" and the category
				// text under "fenleitext".
				intent.putExtra("position" , callback.position);
				intent.putExtra("fenleitext" ,callback.adapter.titles[callback.position]);
				callback.adapter.context.startActivity(intent);

			}
		}
	}

}
