package cyvato.caipuzuofa2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain RecyclerView holder; the viewType constructor discards the type, which fits
 * createViewHolder(view, viewType) calls.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder(View view, int viewType) {
        super(view);
    }
}
