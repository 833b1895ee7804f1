package com.zhy.adapter.recyclerview.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for ViewHolder of the base-rvadapter library (com.zhy): a row holder that sets the text
 * of a view of its row by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    protected Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    /**
     * Returns nothing here; the library's returns the holder.
     */
    public void setText(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }
}
