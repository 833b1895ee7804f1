/*
 * Holds the image and name views of one YouLikeItem row, found once at construction; the row's
 * view type is handed to BaseViewHolder along with the view.
 */
package cyvato.caipuzuofa2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class FoodDetailYouLikeViewHolder extends BaseViewHolder {

    // photo
    public ImageView thumb;
    // food name
    public TextView nameText;

    public FoodDetailYouLikeViewHolder(View view, int viewType) {
        super(view, viewType);
        thumb = (ImageView) itemView.findViewById(R.id.you_like_thumb);
        nameText = (TextView) itemView.findViewById(R.id.you_like_name);
    }
}
