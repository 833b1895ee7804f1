/*
 * Keeps the name and amount views of one material row, found by id once at construction and filled
 * by FoodDetailMaterialseAdapter.
 */
package cyvato.caipuzuofa2;

import android.view.View;
import android.widget.TextView;

/**
 * 用料的详情
 */
public class FoodDetailMaterialseViewHolder extends BaseViewHolder {

    public TextView nameText;
    public TextView amountText;

    public FoodDetailMaterialseViewHolder(View view) {
        super(view);
        nameText = (TextView) itemView.findViewById(R.id.material_name);
        amountText = (TextView) itemView.findViewById(R.id.material_amount);
    }
}
