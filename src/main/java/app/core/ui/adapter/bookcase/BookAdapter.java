/*
 * Binds the shelf's books to grid cells and reorders them. getView reuses a recycled cell or
 * inflates the given layout, then loads the cover with Glide. It shows the unread badge only
 * outside drag mode and only when the count is above zero. move changes the list passed to the
 * constructor, which is also the list the adapter shows, then renumbers and stores every book
 * through BookDao before redrawing.
 */
package app.core.ui.adapter.bookcase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.novel.db.dao.BookDao;
import app.novel.db.entity.Book;
import cyvato.caipuzuofa2.R;

/**
 * The shelf's grid cells: cover, name and the count of unread chapters (hidden while sorting).
 */
public class BookAdapter extends ArrayAdapter<Book> {
    private final int resource;
    private final ArrayList<Book> books;
    private boolean dragMode;

    public BookAdapter(Context context, int resource, ArrayList<Book> books, boolean dragMode) {
        super(context, resource, books);
        this.resource = resource;
        this.books = books;
        this.dragMode = dragMode;
    }

    public boolean isDragMode() {
        return dragMode;
    }

    public void setDragMode(boolean dragMode) {
        this.dragMode = dragMode;
    }

    /**
     * Moves the book at from to the place of the book at to and stores the new order.
     */
    public void move(int from, int to) {
        // Removing first shifts later items down, so to indexes the shortened list: moving 0 to 2
        // on A,B,C,D gives B,C,A,D.
        books.add(to, books.remove(from));
        BookDao dao = new BookDao();
        for (int i = 0; i < books.size(); i++) {
            // Sort codes start at 1 and follow list order, the order in which BookDao.queryAll
            // reads the books back. Every book is rewritten, not only the moved one.
            books.get(i).setSortCode(i + 1);
            dao.update(books.get(i));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        Book book = books.get(position);
        ImageView cover = convertView.findViewById(R.id.iv_book_img);
        Glide.with(getContext()).load(book.getImgUrl()).placeholder(R.drawable.loading_img)
                .error(R.drawable.loading_img).into(cover);
        ((TextView) convertView.findViewById(R.id.tv_book_name)).setText(book.getName());
        TextView unread = convertView.findViewById(R.id.tv_no_read_num);
        unread.setText(String.valueOf(book.getNoReadNum()));
        // The count is written even when the badge is hidden, so a recycled cell never keeps
        // another book's number.
        unread.setVisibility(!dragMode && book.getNoReadNum() > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
