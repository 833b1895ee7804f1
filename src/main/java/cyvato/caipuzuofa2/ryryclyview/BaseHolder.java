package cyvato.caipuzuofa2.ryryclyview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder that inflates its own row layout into the parent; subclasses bind their data in bindData.
 */
public class BaseHolder<T> extends RecyclerView.ViewHolder {
    public BaseHolder(int layoutResId, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; parent only
        // supplies the layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public void bindData(T data, int position) {
    }
}
