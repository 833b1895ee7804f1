/*
 * Nested horizontal adapter for the recommended row, giving each Audiobook a network cover image
 * and a title. Tapping the image opens SSecFlActivity, with the book name under the key "data" and
 * the image URL under "tupian". It works on its own copy of the given list.
 */
package cyvato.caipuzuofa2.normalrecycleview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.audiobook.Audiobook;

import java.util.ArrayList;
import java.util.List;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.SApplicationController;
import cyvato.caipuzuofa2.SSecFlActivity;

public class STuiJianAdapter extends CommonAdapter {
    public Context context;
    public LayoutInflater inflater;

    public List<Audiobook> items = new ArrayList<>();

    public ImageLoader imageLoader;
    /**
     * A null or empty data list is tolerated and leaves items empty.
     */
    public STuiJianAdapter(Context context, int layoutId, List<Audiobook> data) {
        super(context, layoutId, data);
        if(imageLoader == null) {
            imageLoader = SApplicationController.getInstance().getImageLoader();
        }
        if(data != null && data.size() != 0) {
            items.addAll(data);
        }
    }

    /**
     * There is no bounds check here, unlike SSubGridviewAdapter, so every bound position must
     * exist in items.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ((STuijianGridHolder) holder).imageView.setImageUrl(items.get(position).getTupian(), imageLoader);
        ((STuijianGridHolder) holder).titleView.setText(items.get(position).getBook());
        ((STuijianGridHolder) holder).imageView.setOnClickListener(
           new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Uses the context cached from the first onCreateViewHolder call.
                   Intent intent = new Intent(context, SSecFlActivity.class);
                   intent.putExtra("data", items.get(position).getBook());
                   intent.putExtra("tupian", items.get(position).getTupian());
                   context.startActivity(intent);
               }
           }
        );
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        View view;

        // Every row inflates item_tuijian_grid_item, matching the STuijianGridHolder cast in
        // onBindViewHolder.
        view = inflater.inflate(R.layout.item_tuijian_grid_item, parent, false);
        return new STuijianGridHolder(context, view);
    }



    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void convert(ViewHolder helper, Object item, int position) {

    }

    /**
     * The count comes from the base adapter, not from items.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
