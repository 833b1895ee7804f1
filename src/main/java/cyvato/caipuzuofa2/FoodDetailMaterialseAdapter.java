/*
 * Binds Material items into rows from layout_material_item, setting each row's name and amount
 * text in the two views the holder supplies.
 */
package cyvato.caipuzuofa2;

import android.view.View;

import app.core.Material;

public class FoodDetailMaterialseAdapter extends BaseRecyclerAdapter<FoodDetailMaterialseViewHolder> {

    @Override
    public FoodDetailMaterialseViewHolder createViewHolder(View view, int viewType) {
        return new FoodDetailMaterialseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FoodDetailMaterialseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Every item must be a Material; anything else throws ClassCastException at this cast.
        Material material = (Material) items.get(position);
        holder.nameText.setText(material.name);
        holder.amountText.setText(material.amount);

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_material_item;
    }
}
