/*
 * Shows a book passed in as a serializable extra and fetches fuller details when its image URL
 * calls for it. It offers two actions: storing the book on the shelf through BookDao, and loading
 * its chapters to open ReadActivity. showBook is the only method that fills the views, so it runs
 * once at start and again after a detail load.
 */
package cyvato.caipuzuofa2.ui.bookinfo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.audiobook.Audiobook;
import app.core.repository.BookRepository;
import app.core.repository.ChapterRepository;
import app.novel.callback.ResultCallback;
import app.novel.db.dao.BookDao;
import app.novel.db.entity.Book;
import app.novel.db.entity.Chapter;
import app.novel.util.StringUtils;
import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.base.BaseActivity;
import cyvato.caipuzuofa2.databinding.ActivityBookInfoBinding;
import cyvato.caipuzuofa2.ui.read.ReadActivity;

/**
 * A book's details (extra "book"), with add to shelf and read.
 */
public class BookInfoActivity extends BaseActivity {
    public ActivityBookInfoBinding binding;
    public Book book;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBookInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The caller must pass a Book under "book"; every method here reads this field.
        book = (Book) getIntent().getSerializableExtra("book");
        binding.title.tvTitle.setText(R.string.book_info);
        binding.title.llBack.setOnClickListener(v -> finish());
        // Fills the page from the intent's data first, so it shows content before any network
        // reply arrives.
        showBook();
        // Fetches details only when StringUtils judges the image URL to need it; on success,
        // showBook re-reads the same book object.
        if (StringUtils.isNeedFetch(book.getImgUrl())) {
            BookRepository.loadBookDetail(book, new ResultCallback() {
                @Override
                public void onSuccess(Object result, int flag) {
                    showBook();
                }

                @Override
                public void onError(Exception e) {
                    Toast.makeText(BookInfoActivity.this, R.string.load_failed, Toast.LENGTH_SHORT).show();
                }
            });
        }
        binding.btnAddBookcase.setOnClickListener(v -> addToBookcase());
        binding.btnReadBook.setOnClickListener(v -> read());
    }

    public void showBook() {
        binding.tvBookName.setText(book.getName());
        binding.tvBookAuthor.setText(book.getAuthor());
        binding.tvBookType.setText(book.getType());
        binding.tvBookDesc.setText(book.getDesc());
        // The placeholder doubles as the error image, so a failed or empty URL keeps showing the
        // loading picture.
        Glide.with(this).load(book.getImgUrl()).placeholder(R.drawable.loading_img)
                .error(R.drawable.loading_img).into(binding.ivBookImg);
    }

    /**
     * Puts the book last on the shelf, unless a book from the same address is there already.
     */
    public void addToBookcase() {
        BookDao dao = new BookDao();
        ArrayList<Book> books = dao.queryAll();
        // Duplicates are matched by chapter-list URL, not by name, so two entries with the same
        // address count as one book.
        for (Book b : books) {
            if (b.getChapterUrl().equals(book.getChapterUrl())) {
                Toast.makeText(this, R.string.book_in_bookcase, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The sort code is one past the shelf's current count, e.g. 3 books give 4, which places
        // the new book last.
        book.setSortCode(books.size() + 1);
        dao.update(book);
        Toast.makeText(this, R.string.book_added, Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the chapter list and opens the reader with the book and one row (title, address) per
     * chapter.
     */
    public void read() {
        ChapterRepository.loadChapters(book, new ResultCallback() {
            @Override
            public void onSuccess(Object result, int flag) {
                // result must be an ArrayList of Chapter, or the unchecked cast fails. Each
                // chapter becomes an Audiobook row with its title, and with its URL stored in the
                // imgurl field; the rows are passed to the reader as "dataList".
                ArrayList<Audiobook> dataList = new ArrayList<>();
                for (Chapter chapter : (ArrayList<Chapter>) result) {
                    Audiobook row = new Audiobook();
                    row.setTitle(chapter.getTitle());
                    row.setImgurl(chapter.getUrl());
                    dataList.add(row);
                }
                Intent intent = new Intent(BookInfoActivity.this, ReadActivity.class);
                intent.putExtra("book", book);
                intent.putExtra("dataList", dataList);
                startActivity(intent);
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(BookInfoActivity.this, R.string.load_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
