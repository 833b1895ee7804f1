package cyvato.caipuzuofa2.ui.home.bookcase;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.novel.callback.ResultCallback;
import app.novel.db.dao.BookDao;
import app.novel.db.entity.Book;
import app.core.repository.ChapterRepository;
import app.core.ui.adapter.bookcase.BookAdapter;
import app.core.util.DeviceUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.base.BasePresenter;
import cyvato.caipuzuofa2.ui.home.MainActivity;
import cyvato.caipuzuofa2.ui.search.SearchBookActivity;

/**
 * Drives the shelf: it loads books from the database, keeps their sort codes sequential and checks
 * each book for new chapters.
 */
public class BookcasePresenter extends BasePresenter {
    public  BookcaseFragment fragment;
    public  MainActivity mainActivity;
    public   BookAdapter adapter;
    public  ArrayList<Book> books = new ArrayList<>();

    public   BookDao bookDao;

    public BookcasePresenter(BookcaseFragment fragment){
        super(fragment.getContext(),fragment.getLifecycle());
        this.fragment = fragment;
        bookDao = new BookDao();
}

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    adapter.notifyDataSetChanged();
                    fragment.getRefreshLayout().finishRefresh();
                    break;
                case 2:
                    fragment.getRefreshLayout().finishRefresh();
                    break;
            }
        }
    };



    @Override
    public void handleResume() {
        // Every resume reloads the list, so changes made while the screen was hidden appear.
        refreshAll();

    }
    @Override
    public void handleStart() {
        // The host must be a MainActivity; any other host makes this cast fail.
        mainActivity = (MainActivity) fragment.getContext();

        fragment.getRefreshLayout().setEnableOverScrollDrag(false);
        fragment.getRefreshLayout().setEnableOverScrollBounce(false);
        fragment.getRefreshLayout().setEnableAutoLoadMore(false);
        fragment.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadChapterCounts();
            }
        });

        fragment.getEmptyLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fragment.getContext(), SearchBookActivity.class);
                fragment.startActivity(intent);
            }
        });

        // a long click switches the shelf into drag-sort mode
        fragment.getGridView().setOnItemLongClickListener((parent, view, position, id) -> {
            // Only the first long click enters drag mode; later ones are consumed and do nothing.
            if (!adapter.isDragMode()) {
                fragment.getRefreshLayout().setEnableOverScrollDrag(false);
                adapter.setDragMode(true);
                fragment.getGridView().setDragModel(1);
                adapter.notifyDataSetChanged();
                mainActivity.getTitleBar().setVisibility(View.GONE);
                mainActivity.getEditBar().setVisibility(View.VISIBLE);
                DeviceUtils.vibrate(fragment.getActivity(), 200L);
            }
            // Returning true consumes the long click, so no ordinary click follows it.
            return true;
        });

        // Leaving drag mode restores the title bar and sets the grid back to drag model -1, the
        // value used when the adapter is created.
        mainActivity.getEditDoneButton().setOnClickListener(v->{
            mainActivity.getTitleBar().setVisibility(View.VISIBLE);
            mainActivity.getEditBar().setVisibility(View.GONE);
            fragment.getGridView().setDragModel(-1);
            adapter.setDragMode(false);
            adapter.notifyDataSetChanged();
            
        });
    }

    public void refreshAll(){
        this.refreshBookList();
        loadChapterCounts();
    }

    public final void refreshBookList(){
        reloadBooks();
        if (books == null || books.size() == 0){
            fragment.getGridView().setVisibility(View.GONE);
            fragment.getEmptyLayout().setVisibility(View.VISIBLE);
        }else{
            // The adapter is created once and keeps the same list instance, so later reloads only
            // need a notify.
            if (adapter == null){
                adapter = new BookAdapter(fragment.getContext(), R.layout.list_view_book_shelf_item, books,false);
                fragment.getGridView().setDragModel(-1);
                fragment.getGridView().setTouchClashparent(((MainActivity)fragment.getContext()).getViewPager());
                fragment.getGridView().setAdapter(adapter);
            }else{
                adapter.notifyDataSetChanged();
            }
            fragment.getEmptyLayout().setVisibility(View.GONE);
            fragment.getGridView().setVisibility(View.VISIBLE);

        }

    }



    public final void reloadBooks(){
        // The same list is cleared and refilled rather than replaced, because the adapter holds a
        // reference to it.
        books.clear();
        books.addAll(bookDao.queryAll());
        // Sort codes are renumbered 1..n in query order, and only changed rows are written back.
        // For example, codes 1, 3, 4 become 1, 2, 3 and two rows are updated.
        for (int i =0;i<books.size();i++) {
            if (books.get(i).getSortCode()!=(i+1)) {
                books.get(i).setSortCode(i+1);
                bookDao.update(books.get(i));
            }
        }
    }


    public final void loadChapterCounts(){
        // Each book gets one request and each reply posts its own message, so the first reply to
        // arrive ends the refresh indicator.
        for (Book book:books){
            ChapterRepository.loadChapters(book, new ResultCallback() {
                @Override
                public void onSuccess(Object result, int flag) {
                    // New chapters are the fetched count minus the stored total. For example, 120
                    // fetched and 115 stored give 5 unread; no change or a drop gives 0.
                    int increase = ((ArrayList<?>) result).size() - book.getChapterTotalNum();
                    if (increase > 0) {
                        book.setNoReadNum(increase);
                        handler.sendMessage(handler.obtainMessage(1));
                    } else {
                        book.setNoReadNum(0);
                        handler.sendMessage(handler.obtainMessage(2));
                    }
                    // The book is saved in both branches, so the unread count persists either way.
                    bookDao.update(book);
                }

                @Override
                public void onError(Exception e) {
                    handler.sendMessage(handler.obtainMessage(1));
                }
            });
        }
    }
}
