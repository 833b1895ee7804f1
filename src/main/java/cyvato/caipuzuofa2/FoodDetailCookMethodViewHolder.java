/*
 * Holds the image and text views of one cooking-step row, looked up once when the row is created
 * so binding does no view searches.
 */
package cyvato.caipuzuofa2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 做法步骤
 */
public class FoodDetailCookMethodViewHolder extends BaseViewHolder {
    // photo
    public ImageView thumb;
    // introduce
    public TextView stepText;

    public FoodDetailCookMethodViewHolder(View view) {
        super(view);
        thumb = (ImageView) itemView.findViewById(R.id.iv_cook_method_item);
        stepText = (TextView) itemView.findViewById(R.id.tv_cook_method_item_name);
    }
}
