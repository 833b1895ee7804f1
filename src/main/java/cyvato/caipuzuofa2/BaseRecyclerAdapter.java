/*
 * Subclasses supply the row layout and the holder; the base inflates getLayoutId() for every view
 * type and counts rows from items.
 */
package cyvato.caipuzuofa2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the recipe detail lists: rows of getLayoutId() over items, made by createViewHolder.
 */
public abstract class BaseRecyclerAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public Context context;
    /**
     * Held as Object, so one list can mix item types; its size is the row count.
     */
    public List<Object> items = new ArrayList<>();

    public abstract VH createViewHolder(View view, int viewType);

    public abstract int getLayoutId();

    public int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false), viewType);
    }

    /**
     * Empty, so rows show their inflated layout unchanged unless a subclass overrides this to bind
     * items.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
