package cyvato.caipuzuofa2.ui.home.bookstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.KeyValue;

import java.util.List;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.databinding.ListviewBookTypeItemBinding;

/**
 * Category list. The row at selectedPosition gets the selected background; it starts at 0,
 * matching the presenter's use of the first type.
 */
public class BookStoreBookTypeAdapter extends RecyclerView.Adapter<BookStoreBookTypeAdapter.TypeViewHolder> {
    public List<KeyValue> types;
    public LayoutInflater inflater;
    public RecyclerView recyclerView;
    public OnTypeClickListener listener;

    public int selectedPosition = 0;

    public static class TypeViewHolder extends RecyclerView.ViewHolder {
        public ListviewBookTypeItemBinding binding;

        public TypeViewHolder(ListviewBookTypeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    public interface OnTypeClickListener {
        void onTypeClick(int position, View view);
    }

    public BookStoreBookTypeAdapter(Context context, List<KeyValue> types) {
        this.inflater = LayoutInflater.from(context);
        this.types = types;
    }

    public final void bindType(int position,TypeViewHolder holder) {

        KeyValue type = types.get(position);
        holder.binding.tvTypeName.setText(type.getKey());

    }

    @Override
    public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
        this.bindType(position,holder);
        // The background is set in both branches because holders move between selected and
        // unselected rows when recycled.
        if(position == selectedPosition){
                holder.itemView.setBackgroundResource(R.drawable.style_book_classify_item_selected);

        }else{
                holder.itemView.setBackgroundResource(R.drawable.style_book_classify_item);
        }

        if (this.listener != null) {
            // Click handling is attached only if a listener was set before this bind.
            holder.itemView.setOnClickListener((v) -> {
                this.listener.onTypeClick(position, v);
                // The selection is stored after the callback, then every row is rebound to move
                // the highlight.
                selectedPosition = position;
                this.notifyDataSetChanged();
            });
        }
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (this.recyclerView == null) {
            this.recyclerView = (RecyclerView)parent;
        }

        ListviewBookTypeItemBinding binding = ListviewBookTypeItemBinding.
                inflate(this.inflater, parent, false);

        return new TypeViewHolder(binding);
    }


    public void setOnTypeClickListener(OnTypeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }
}
