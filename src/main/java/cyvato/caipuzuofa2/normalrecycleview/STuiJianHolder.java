/*
 * Holder for the recommended row. SExampleAdapter gives its recyclerView, found under xrv_list, a
 * horizontal layout and an STuiJianAdapter.
 */
package cyvato.caipuzuofa2.normalrecycleview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import cyvato.caipuzuofa2.R;

public class STuiJianHolder extends ViewHolder {
    public RecyclerView recyclerView;
    public STuiJianHolder(Context context, View itemView) {
        super(context, itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.xrv_list);
    }
}
