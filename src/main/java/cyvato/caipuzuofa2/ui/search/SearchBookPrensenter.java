/*
 * Runs the book search screen. handleCreate wires the views, shows the stored history and asks the
 * repository for the site's types; when the types arrive, the first suggestions load. A search
 * goes through search, which puts the key at the head of a newline-joined history in shared
 * preferences and, once the fetch succeeds, swaps the history and suggestion panels for a result
 * list. showingResult records which panel is up, so handleBackPressed can return to the history
 * instead of leaving. Result rows and books share positions, so a tapped row opens the book at the
 * same index.
 */
package cyvato.caipuzuofa2.ui.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.api.ApiConstants;
import app.core.repository.BookRepository;
import app.data.model.KeyValue;
import app.novel.callback.ResultCallback;
import app.novel.db.entity.Book;
import app.novel.util.StringUtils;
import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.base.BasePresenter;
import cyvato.caipuzuofa2.ui.bookinfo.BookInfoActivity;

/**
 * Searches the novel site. Before a search it shows the past keys (with the clear row) and
 * suggestions: the books of one site type at a time, the refresh row turning to the next type.
 */
public class SearchBookPrensenter extends BasePresenter {
    public SearchBookActivity activity;
    /**
     * Holds the history under the "keys" entry as one newline-joined string.
     */
    public SharedPreferences prefs;
    /**
     * Keys newest first: showHistory parses them from prefs and search reorders them. Row
     * positions of the history list index into this list.
     */
    public ArrayList<String> history = new ArrayList<>();
    /**
     * Books of the last successful search. Row i of the result list is built from books[i], which
     * the item click relies on.
     */
    public ArrayList<Book> books = new ArrayList<>();
    /**
     * Null until fetchTypes succeeds. loadSuggestions does nothing while this is null or empty.
     */
    public List<KeyValue> types;
    /**
     * Counts refresh taps and is taken modulo the type count: with 3 types, the values 0, 1, 2 and
     * 3 pick types 0, 1, 2 and 0.
     */
    public int suggestType = 0;
    /**
     * True while the result list is up. handleBackPressed reads it.
     */
    public boolean showingResult = false;

    public SearchBookPrensenter(SearchBookActivity activity) {
        super(activity, activity.getLifecycle());
        this.activity = activity;
        // A private preferences file outlives the activity, so a later search screen sees the keys
        // stored by an earlier one.
        prefs = activity.getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    @Override
    public void handleCreate() {
        activity.getTitleText().setText(R.string.search_book);
        activity.getBackLayout().setOnClickListener(v -> activity.finish());
        // The key is trimmed, so stored keys carry no edge spaces. Input made only of spaces
        // becomes empty and search refuses it.
        activity.getSearchButton().setOnClickListener(v -> search(activity.getSearchInput().getText().toString().trim()));
        activity.getClearHistoryLayout().setOnClickListener(v -> {
            // With the entry removed, showHistory reads the empty default and shows no rows.
            prefs.edit().remove("keys").apply();
            showHistory();
        });
        // Positions match history because the history adapter is built on that same list.
        activity.getHistoryList().setOnItemClickListener((parent, view, position, id) -> search(history.get(position)));
        activity.getSearchBooksList().setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(activity, BookInfoActivity.class);
            // The book goes as an intent extra. BookInfoActivity receives the tapped row's Book at
            // the same index.
            intent.putExtra("book", books.get(position));
            activity.startActivity(intent);
        });
        activity.getTagGroup().setOnTagClickListener(this::search);
        activity.findViewById(R.id.ll_refresh_suggest_books).setOnClickListener(v -> {
            // The counter advances before loading, so each tap moves to the next type, and the
            // modulo in loadSuggestions wraps it.
            suggestType++;
            loadSuggestions();
        });
        // History shows at once, while suggestions wait for the types to arrive.
        showHistory();
        // If this fetch fails, types stays null and no suggestions appear.
        BookRepository.fetchTypes(ApiConstants.baseUrl, new ResultCallback() {
            @Override
            public void onSuccess(Object result, int flag) {
                types = (List<KeyValue>) result;
                loadSuggestions();
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    public void loadSuggestions() {
        if (types == null || types.isEmpty()) {
            return;
        }
        // With 2 types and suggestType 3, 3 % 2 = 1 picks the second type. Its value is a path
        // appended to the base URL.
        String path = types.get(suggestType % types.size()).getValue();
        BookRepository.fetchBooks(ApiConstants.baseUrl + path, new ResultCallback() {
            @Override
            public void onSuccess(Object result, int flag) {
                // Only names go to the tag group. A tag click calls search with that name, as
                // wired in handleCreate.
                ArrayList<String> names = new ArrayList<>();
                for (Book book : (ArrayList<Book>) result) {
                    names.add(book.getName());
                }
                activity.getTagGroup().setTags(names);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    public void showHistory() {
        // The empty default means no key has been stored yet.
        String keys = prefs.getString("keys", "");
        history.clear();
        // The guard is needed because splitting an empty string yields one empty element, which
        // would show as a blank row.
        if (!keys.isEmpty()) {
            history.addAll(Arrays.asList(keys.split("\n")));
        }
        activity.getHistoryList().setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, history));
        // Resets the panels to the pre-search layout. handleBackPressed uses this same reset.
        activity.getSearchBooksList().setVisibility(View.GONE);
        activity.getHistoryLayout().setVisibility(View.VISIBLE);
        activity.getSuggestBooksLayout().setVisibility(View.VISIBLE);
        showingResult = false;
    }

    /**
     * Keeps the key first in the history and lists the site's books whose name or author holds it.
     */
    public void search(String key) {
        // A refused key leaves the history, prefs and panels as they were.
        if (StringUtils.isBlank(key)) {
            Toast.makeText(activity, R.string.search_key_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Writes the key back into the input, so a search started from history or a tag shows what
        // was searched.
        activity.getSearchInput().setText(key);
        // Removing and then inserting at 0 keeps each key once and moves a repeated key to the
        // front: [a, b] searched for b becomes [b, a].
        history.remove(key);
        history.add(0, key);
        // Joined with the same separator that showHistory splits on.
        prefs.edit().putString("keys", String.join("\n", history)).apply();
        // Both callbacks hide the loading bar again.
        activity.getLoadingBar().setVisibility(View.VISIBLE);
        // Uri.encode escapes the key, so spaces and non-ASCII characters reach the query intact.
        BookRepository.fetchBooks(ApiConstants.baseUrl + "/search?q=" + Uri.encode(key),
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object result, int flag) {
                        // Replaces the list the item click reads, so the rows built below stay in
                        // step with it.
                        books = (ArrayList<Book>) result;
                        ArrayList<String> rows = new ArrayList<>();
                        for (Book book : books) {
                            // Each row is the name, two spaces, then the author.
                            rows.add(book.getName() + "  " + book.getAuthor());
                        }
                        activity.getLoadingBar().setVisibility(View.GONE);
                        activity.getSearchBooksList().setAdapter(
                                new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
                        activity.getHistoryLayout().setVisibility(View.GONE);
                        activity.getSuggestBooksLayout().setVisibility(View.GONE);
                        activity.getSearchBooksList().setVisibility(View.VISIBLE);
                        showingResult = true;
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure the panels stay as they were and showingResult keeps its
                        // value.
                        activity.getLoadingBar().setVisibility(View.GONE);
                        Toast.makeText(activity, R.string.load_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Back while hits show returns to the history.
     */
    public boolean handleBackPressed() {
        // Returning true marks the press as consumed. Returning false leaves the back action to
        // the caller.
        if (showingResult) {
            showHistory();
            return true;
        }
        return false;
    }
}
