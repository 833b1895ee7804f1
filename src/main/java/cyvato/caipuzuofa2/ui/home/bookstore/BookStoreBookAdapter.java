package cyvato.caipuzuofa2.ui.home.bookstore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.novel.callback.ResultCallback;
import app.novel.db.entity.Book;
import app.core.repository.BookRepository;
import app.novel.util.StringUtils;

import com.bumptech.glide.Glide;

import java.util.List;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.databinding.ListviewBookStoreBookItemBinding;

/**
 * Lists the books of one store category. A book's cover and description are fetched the first time
 * its row is bound, if still needed.
 */
public class BookStoreBookAdapter extends RecyclerView.Adapter<BookStoreBookAdapter.BookViewHolder> {
    public LayoutInflater inflater;
    public List<Book> books;
    public Context context;
    public RecyclerView recyclerView;

    /**
     * click event listener for book items
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public OnItemClickListener listener;

    public static class BookViewHolder extends RecyclerView.ViewHolder {
        public ListviewBookStoreBookItemBinding binding;

        public BookViewHolder(ListviewBookStoreBookItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Cover binding is posted here, so results from detail callbacks reach the views on the looper
     * of the thread that built the adapter.
     */
    public Handler handler = new Handler(msg -> {
        if (msg.what == 1) {
            bindBookCover(msg.arg1, (BookViewHolder) msg.obj);
        }
        return false;
    });

    public BookStoreBookAdapter(Context context, List<Book> books) {
        this.inflater = LayoutInflater.from(context);
        this.books = books;
        this.context = context;
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first parent seen is recorded.
        if (this.recyclerView == null) {
            this.recyclerView = (RecyclerView) parent;
        }
        ListviewBookStoreBookItemBinding binding = ListviewBookStoreBookItemBinding.
                inflate(this.inflater, parent, false);
        return new BookViewHolder(binding);
    }

    public final void bindBookCover(final int position, BookViewHolder holder) {
        Book book = this.books.get(position);
        // The image tag holds the position last bound. If this view now shows another position,
        // its pending Glide request is cleared so the old cover cannot land here.
        if (holder.binding.ivBookImg.getTag() != null && (Integer) (holder.binding.ivBookImg.getTag()) != position) {
            Glide.with(this.context).clear(holder.binding.ivBookImg);
        }
            Glide.with(this.context).load(book.getImgUrl())
                    .placeholder(R.drawable.loading_img)
                    .error(R.drawable.loading_img)
                    .into(holder.binding.ivBookImg);
        // Records the position for the reuse check above.
        holder.binding.ivBookImg.setTag(position);
        holder.binding.tvBookDesc.setText(book.getDesc());
    }
    //initialize binding data to the UI components
    @SuppressLint("SetTextI18n")
    public final void bindBook(final int position, BookViewHolder holder) {
        Book book = this.books.get(position);
        holder.binding.tvBookName.setText(book.getName());
        holder.binding.tvBookAuthor.setText(book.getAuthor());
        // The description is blanked until the details arrive, so a recycled row does not show the
        // previous book's text.
        holder.binding.tvBookDesc.setText("");
        // This tag marks the position the holder currently shows; async replies compare against
        // it.
        holder.binding.tvBookName.setTag(position);
        //check if book info is loaded before
        if (StringUtils.isNeedFetch(book.getImgUrl())) {
            Glide.with(this.context).clear(holder.binding.ivBookImg);
            //fetch book details including book covers and info
            BookRepository.loadBookDetail(book, new ResultCallback() {
                @Override
                public void onSuccess(Object result, int flag) {
                    // The fetched book replaces the list entry, so later binds of this position
                    // use the fetched details.
                    BookStoreBookAdapter.this.books.set(position, (Book) result);
                    // The row is updated only if the holder still shows this position or has no
                    // tag; a holder recycled to another row is left alone.
                    if (holder.binding.tvBookName.getTag() == null || (Integer) (holder.binding.tvBookName.getTag()) == position) {

                        handler.sendMessage(handler.obtainMessage(1, position, 0, holder));
                    }
                }

                @Override
                public void onError(Exception e) {
                    // The row shows the error cover; the next bind fetches the details again.
                    if (holder.binding.tvBookName.getTag() == null || (Integer) (holder.binding.tvBookName.getTag()) == position) {
                        handler.sendMessage(handler.obtainMessage(1, position, 0, holder));
                    }
                }
            });
        } else {
            this.bindBookCover(position, holder);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        this.bindBook(position, holder);

        if (this.listener != null) {
            // The click reports the position captured at bind time.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(position, v));
        }
    }

    @Override
    public int getItemCount() {
        return this.books.size();
    }


    /**
     * explain: register a click event listener
     * @param listener the listener notified when a book item is clicked
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
