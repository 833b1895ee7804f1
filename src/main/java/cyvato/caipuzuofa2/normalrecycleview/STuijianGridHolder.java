/*
 * Holder for one item_tuijian_grid_item cell. It keeps the NetworkImageView that STuiJianAdapter
 * loads a cover into, and the text view showing the book title.
 */
package cyvato.caipuzuofa2.normalrecycleview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import cyvato.caipuzuofa2.R;

public class STuijianGridHolder extends ViewHolder {
    public NetworkImageView imageView;
    public TextView titleView;

    public STuijianGridHolder(Context context, View itemView) {
        super(context, itemView);
        imageView = itemView.findViewById(R.id.network_imageview);
        titleView = (TextView) itemView.findViewById(R.id.item_grid_description);
    }
}
