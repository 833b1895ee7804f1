/*
 * Binds YouLikeItem entries into rows from layout_you_like_item, showing each name and loading its
 * image; it also overrides the base adapter's header hook.
 */
package cyvato.caipuzuofa2;

import android.view.View;

import app.core.ImageLoader;
import app.core.YouLikeItem;

/**
 * 火热推荐
 */
public class FoodDetailYouLikeAdapter extends BaseRecyclerAdapter<FoodDetailYouLikeViewHolder> {

    @Override
    public FoodDetailYouLikeViewHolder createViewHolder(View view, int viewType) {
        // Unlike the other detail adapters, this passes viewType on to the holder's base
        // constructor.
        return new FoodDetailYouLikeViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(FoodDetailYouLikeViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Every item must be a YouLikeItem, or this cast throws.
        YouLikeItem recipe = (YouLikeItem) items.get(position);
        holder.nameText.setText(recipe.name);

        ImageLoader.load(context, holder.thumb, recipe.imageUrl);
    }

    @Override
    public int getHeaderLayoutId() {
        return R.id.you_like_header;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_you_like_item;
    }
}
