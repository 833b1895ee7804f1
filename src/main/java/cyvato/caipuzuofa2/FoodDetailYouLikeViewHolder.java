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
        thumb = (ImageView) itemView.findViewById(2131296506);
        nameText = (TextView) itemView.findViewById(2131296899);
    }
}
