package cyvato.caipuzuofa2.ui.home.bookstore;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.api.ApiConstants;
import app.novel.callback.ResultCallback;
import app.novel.db.entity.Book;
import app.data.model.KeyValue;
import app.core.repository.BookRepository;
import app.core.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.base.BasePresenter;
import cyvato.caipuzuofa2.ui.bookinfo.BookInfoActivity;

/**
 * Loads store categories, then the books of the current one. Network replies go through the
 * handler, which rebuilds the lists.
 */
public class BookStorePresenter extends BasePresenter {
    public BookStoreFragment fragment;
    public BookStoreBookTypeAdapter typeAdapter;
    public BookStoreBookAdapter bookAdapter;
    public LinearLayoutManager layoutManager;
    public List<Book> books;
    public List<KeyValue> types;
    public KeyValue currentType;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                   refreshTypeList();
                    break;
                case 2:
                    refreshBookList();
                    break;
            }
        }
    };

    public BookStorePresenter(BookStoreFragment fragment) {
        super(fragment.getContext(), fragment.getLifecycle());
        this.fragment = fragment;
    };

    public final void loadBooksOfCurrentType() {
        // The category's value is appended to the base url to form the address of its book list.
        BookRepository.fetchBooks(ApiConstants.baseUrl + currentType.getValue(), new ResultCallback() {
            @Override
            public void onSuccess(Object result, int flag) {
                books = (ArrayList)result;
                handler.sendMessage(handler.obtainMessage(2));
            }

            @Override
            public void onError(Exception e) {
                LogUtils.log(e.getMessage());
                fragment.getBinding().pbLoading.setVisibility(View.GONE);
                fragment.getRefreshLayout().finishRefresh();
                Toast.makeText(fragment.getBinding().getRoot().getContext(), R.string.load_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void loadTypes() {
        fragment.getBinding().pbLoading.setVisibility(View.VISIBLE);
        BookRepository.fetchTypes(ApiConstants.baseUrl, new ResultCallback() {
            @Override
            public void onSuccess(Object result, int flag) {
                types = (ArrayList)result;
                // At least one category is expected. The first becomes current, matching the type
                // adapter's initial selection 0.
                currentType = types.get(0);
                handler.sendMessage(handler.obtainMessage(1));
                // Message 1 is queued before the book reply can queue message 2, so the category
                // list is built first.
                loadBooksOfCurrentType();
            }

            @Override
            public void onError(Exception e) {
                LogUtils.log(e.getMessage());
                fragment.getBinding().pbLoading.setVisibility(View.GONE);
                fragment.getRefreshLayout().finishRefresh();
                Toast.makeText(fragment.getBinding().getRoot().getContext(), R.string.load_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void initData() {
        fragment.getRefreshLayout().setEnableAutoLoadMore(false);
        fragment.getRefreshLayout().setOnRefreshListener(refreshLayout -> {
            // Until the types are loaded there is no type to refresh: a pull loads them again.
            if (currentType == null) {
                loadTypes();
            } else {
                loadBooksOfCurrentType();
            }
        });

        loadTypes();
    }
    public final void refreshBookList() {
        fragment.getBinding().pbLoading.setVisibility(View.GONE);
        // A new layout manager is made each time, because one manager cannot serve two
        // RecyclerViews.
        layoutManager = new LinearLayoutManager(fragment.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragment.getBookRecyclerView().setLayoutManager(layoutManager);

        // A fresh adapter is built for every load instead of updating the old one.
        bookAdapter = new BookStoreBookAdapter(fragment.getActivity(), books);
        fragment.getBookRecyclerView().setAdapter(this.bookAdapter);
        bookAdapter.setOnItemClickListener((position,v)-> {
            Intent intent = new Intent(fragment.getActivity(), BookInfoActivity.class);
            // The Book goes into the intent as an extra, so it has to be Serializable or
            // Parcelable.
            intent.putExtra("book",books.get(position));
            fragment.getActivity().startActivity(intent);
        });
        fragment.getRefreshLayout().finishRefresh();
    }

    public final void refreshTypeList() {
        fragment.getBinding().pbLoading.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(fragment.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragment.getTypeRecyclerView().setLayoutManager(layoutManager);
        typeAdapter = new BookStoreBookTypeAdapter(fragment.getActivity(), types);
        fragment.getTypeRecyclerView().setAdapter(typeAdapter);

        typeAdapter.setOnTypeClickListener((position, v)-> {
            // Picking a category reloads its books; the adapter moves the highlight itself.
            currentType = types.get(position);
            fragment.getBinding().pbLoading.setVisibility(View.VISIBLE);
            loadBooksOfCurrentType();
        });
    }
}
