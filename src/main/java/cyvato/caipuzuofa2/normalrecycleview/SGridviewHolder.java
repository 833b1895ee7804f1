package cyvato.caipuzuofa2.normalrecycleview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import cyvato.caipuzuofa2.R;

/**
 * Row holder that exposes the nested RecyclerView found under id xrv_list.
 */
public class SGridviewHolder extends ViewHolder {
    public RecyclerView recyclerView;
    public SGridviewHolder(Context context, View itemView) {
        super(context, itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.xrv_list);
        // Looks up the title view and keeps it only as a local variable.
        TextView textView = (TextView) itemView.findViewById(R.id.grid_title);
    }
}
