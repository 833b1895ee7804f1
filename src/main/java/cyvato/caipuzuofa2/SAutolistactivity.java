/*
 * Paging works by offset: each request asks for essays starting at the number already shown, and
 * the reply is parsed and appended on the UI thread. loading keeps one request in flight, and
 * ended stops requests for good once a page comes back empty.
 */
package cyvato.caipuzuofa2;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.essay.Essay;
import app.essay.EssayLoader;
import app.network.CategoryRepository;
import app.network.PrefsHelper;
import app.ui.adapter.NovelAdapter;

/**
 * The essays of the grade stored in prefs "cur_nianji", a page more each time the list reaches its
 * end, until a page comes back empty.
 */
public class SAutolistactivity extends AppCompatActivity {
    public ArrayList<Essay> essays = new ArrayList<Essay>();
    public NovelAdapter adapter;
    public ListView listView;
    public boolean loading;
    /** Set once a page comes back empty: there is nothing more to ask for. */
    public boolean ended;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_autolist);
        listView = (ListView) findViewById(R.id.autolist_view);
        adapter = new NovelAdapter(this, essays, 0);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // onScroll fires on every scroll step and layout pass; loadMore's guard turns
                // repeated hits at the end into one request.
                if (total > 0 && first + visible == total) {
                    loadMore();
                }
            }
        });
        // Needed for the first page: with no rows total is 0, so the scroll check can never start
        // loading.
        loadMore();
    }

    public void loadMore() {
        if (loading || ended) {
            return;
        }
        loading = true;
        EssayLoader.getInstance(this, new EssayLoader.EssayCallback() {
            @Override
            public void onResult(final String result) {
                // The callback may arrive off the main thread, and the list and the adapter must
                // only change on it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<Essay> page = CategoryRepository.parseEssays(result);
                        ended = page.isEmpty();
                        essays.addAll(page);
                        adapter.notifyDataSetChanged();
                        // Cleared only after the append, so the next offset already counts this
                        // page, e.g. 20 after a first page of 20 essays.
                        loading = false;
                    }
                });
            }
        }, "", PrefsHelper.getString("cur_nianji"), "", essays.size(), false);
    }
}
