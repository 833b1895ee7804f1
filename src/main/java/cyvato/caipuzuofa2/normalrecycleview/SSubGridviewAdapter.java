/*
 * Nested horizontal adapter that shows one cover image and title per Audiobook. Tapping the image
 * opens FoodDetailActivity with that book's name, image URL and summary. The given list is copied
 * at construction, so later changes to the caller's list, such as SExampleAdapter clearing
 * subItems, do not reach the rows.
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

import cyvato.caipuzuofa2.FoodDetailActivity;
import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.SApplicationController;

public class SSubGridviewAdapter extends CommonAdapter {
    public Context context;
    public LayoutInflater inflater;

    public List<Audiobook> items;

    public ImageLoader imageLoader;
    /**
     * data must be non-null because it is copied with addAll; the loader is taken from the
     * application singleton.
     */
    public SSubGridviewAdapter(Context context, int layoutId, List<Audiobook> data) {
        super(context, layoutId, data);
        items = new ArrayList<>();
        items.addAll(data);
        if(imageLoader == null) {
            imageLoader = SApplicationController.getInstance().getImageLoader();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions beyond the copied list bind nothing.
        if(position < items.size()) {
            ((SSubGridviewHolder) holder).imageView.setImageUrl(items.get(position).getTupian(), imageLoader);
            ((SSubGridviewHolder) holder).titleView.setText(items.get(position).getBook());
            ((SSubGridviewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // context here is the parent's context cached in onCreateViewHolder, not the
                    // one passed to the constructor.
                    Intent intent = new Intent(context, FoodDetailActivity.class);
                    // The final position is captured, so a tap reads the entry at the position
                    // this holder was last bound to.
                    intent.putExtra("book", items.get(position).getBook());
                    intent.putExtra("tupian", items.get(position).getTupian());
                    intent.putExtra("jianjie", items.get(position).getJianjie());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        View view;

        // viewType is ignored: every row uses item_subgrid_view, which keeps the
        // SSubGridviewHolder cast in onBindViewHolder valid.
        view = inflater.inflate(R.layout.item_subgrid_view, parent, false);
        return new SSubGridviewHolder(context, view);
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void convert(ViewHolder helper, Object item, int position) {

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
