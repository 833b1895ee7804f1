/*
 * Binds CookStep items into cooking-step rows from layout_cook_method_item, each showing a
 * numbered description and a loaded image.
 */
package cyvato.caipuzuofa2;

import android.view.View;

import app.core.CookStep;
import app.core.ImageLoader;

public class FoodDetailCookMethodAdapter extends BaseRecyclerAdapter<FoodDetailCookMethodViewHolder> {

    @Override
    public FoodDetailCookMethodViewHolder createViewHolder(View view, int viewType) {
        return new FoodDetailCookMethodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FoodDetailCookMethodViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Every item must be a CookStep; any other type throws ClassCastException.
        CookStep cookStep = (CookStep) items.get(position);
        // Numbers are 1-based: position 0 shows "1." followed by the description.
        holder.stepText.setText((position + 1) + "." + cookStep.description);
        ImageLoader.load(context, holder.thumb, cookStep.imageUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_cook_method_item;
    }
}
