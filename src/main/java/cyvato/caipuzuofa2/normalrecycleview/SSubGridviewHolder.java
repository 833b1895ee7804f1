/*
 * Holder for one item_subgrid_view cell. It keeps the NetworkImageView that SSubGridviewAdapter
 * loads a cover URL into, and the text view that it sets to the book title.
 */
package cyvato.caipuzuofa2.normalrecycleview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import cyvato.caipuzuofa2.R;

public class SSubGridviewHolder extends ViewHolder {
    public NetworkImageView imageView;
    public TextView titleView;
    public SSubGridviewHolder(Context context, View itemView) {
        super(context, itemView);
        imageView = itemView.findViewById(R.id.network_imageview);
        titleView = (TextView) itemView.findViewById(R.id.item_grid_description);
        // Looks up the title view and keeps it only as a local variable.
        TextView textView = (TextView) itemView.findViewById(R.id.subgrid_title);
    }
}
