/*
 * Lists entries for the book named by the hosting SthreelistActivity, loaded as type "3" pages
 * through NetworkDataLoader, and feeds the selected entry's detail text to the activity's first
 * fragment. A refresh waits 500 ms, then requests offset "0" and replaces dataList. Load more asks
 * from offset dataList.size(), appends, and marks the footer finished when an empty page arrives.
 * Tapping a row builds a Book for that title with the row's position as its history chapter
 * number, then opens ReadActivity with the book, the position and the full list. onAttach must set
 * listActivity before initView, since initView reads its fragments.
 */
package cyvato.caipuzuofa2.fragment.lazyloadfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.toolbox.ImageLoader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.novel.DbManager;
import app.audiobook.Audiobook;
import app.novel.db.entity.Book;
import app.network.NetworkDataLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.SApplicationController;
import cyvato.caipuzuofa2.SMyDecoration;
import cyvato.caipuzuofa2.SthreelistActivity;
import cyvato.caipuzuofa2.ui.read.ReadActivity;
import cyvato.caipuzuofa2.utils.SSpaceItemDecoration;

public class SThreeFragment extends SLazyloadFragment implements XRecyclerView.LoadingListener {

    public XRecyclerView recyclerView;
    //listview列表文章数据
    public List<Audiobook> dataList = new ArrayList<Audiobook>();
    public Handler handler = new Handler();
    public TextView footerText = null;
    public ImageLoader imageLoader;
    public CommonAdapter<Audiobook> adapter;
    /**
     * Set in onAttach. It supplies bookName for requests, the fragments list and selection, and
     * the refresh and load-more flags.
     */
    public SthreelistActivity listActivity;
    /**
     * Replaced with a new Book on each row click and passed to ReadActivity.
     */
    public Book bookInfo;
    public NetworkDataLoader presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sfirst_list;//复用，重用
    }

    public final void refreshPage() {
        // Always loads from offset "0". The results replace those in dataList.
        presenter.loadList("", "", listActivity.bookName, "3",
                String.valueOf(0));
    }

    @Override
    public void onLoadMore() {
        // The offset is the row count: after 15 rows the next page starts at "15", so it appends
        // after the last row.
        presenter.loadMoreList("", "", listActivity.bookName,
                "3", Integer.toString(dataList.size()));
    }

    @Override
    public void initView() {
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.xRecyclerView);
        recyclerView.addItemDecoration(new SSpaceItemDecoration(0, 30));
        recyclerView.addItemDecoration(new SMyDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (imageLoader == null) {
            imageLoader = SApplicationController.getInstance().getImageLoader();
        }
        presenter = new NetworkDataLoader(getActivity());
        presenter.setCallback(new NetworkDataLoader.ListCallback() {
            @Override
            public void onListLoaded(List<Audiobook> data) {
                // Clearing first makes a refresh replace the rows. A short first page leaves the
                // footer text unchanged here; only an empty load-more page changes it.
                dataList.clear();
                dataList.addAll(data);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                listActivity.setRefreshing(true);
                listActivity.setLoadingMore(false);
            }

            @Override
            public void onMoreLoaded(List<Audiobook> data) {
                dataList.addAll(data);
                // An empty page means no more entries, so the footer shows its finished text;
                // footerText is null until the footer row is built.
                if (data.size() == 0) {
                    if (footerText != null) footerText.setText("加载完成");
                }
                adapter.notifyDataSetChanged();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onLoadFailed() {
                // Both completion calls run because the failure may belong to either a refresh or
                // a load more. The null checks let a failure arrive before the view or host is
                // set.
                if (adapter != null) adapter.notifyDataSetChanged();
                if (recyclerView != null) recyclerView.refreshComplete();
                if (recyclerView != null) recyclerView.loadMoreComplete();
                if (listActivity != null) {
                    listActivity.setRefreshing(true);
                    listActivity.setLoadingMore(false);
                }
            }
        });

        // The host's first fragment must be an SThreeMitemFragment, or the cast throws. This runs
        // in initView, so listActivity must already be set by onAttach.
        SThreeMitemFragment sThreeMitemFragment = (SThreeMitemFragment) listActivity.fragments.get(0);
        // That fragment calls the provider later, and it reads dataList at that moment, so it sees
        // whatever the latest refresh or load more stored.
        sThreeMitemFragment.setProvider(new SThreeMitemFragment.ItemProvider() {
            @Override
            public List<String> provideItems() {
                List<String> reData = new ArrayList<String>();
                // With no rows loaded the result is empty. Otherwise it holds one string, the
                // detail of the row at listActivity.selection.position.
                if (dataList.size() >= 1) {
                    reData.add(dataList.get(listActivity.selection.position).getXiangqing());
                }
                return reData;
            }
        });

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Rows use their own item layout and bind only a title and a click handler, with no image.
        adapter = new CommonAdapter<Audiobook>(
                getActivity(), R.layout.item_sthreemain_layout, dataList) {
            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                // The footer slot at dataList.size() fails this check and gets no title or click
                // handler.
                if (position < dataList.size()) {
                    holder.setText(R.id.itemtittle, dataList.get(position).getTitle());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bookInfo = new Book();
                            bookInfo.setChapterUrl(
                                    "https://www.xxbqg.com/book_84747/");
                            bookInfo.setSource("biquge");
                            bookInfo.setName(listActivity.bookName);
                            // The clicked row's index is used as the chapter number for the book's
                            // history, so row 0 maps to chapter 0.
                            bookInfo.setHisttoryChapterNum(position);
                            Intent intent = new Intent(getActivity(), ReadActivity.class);
                            intent.putExtra("book", bookInfo);
                            intent.putExtra("lposition", position);
                            // At run time dataList is an ArrayList, which is Serializable, so
                            // ReadActivity receives every loaded row along with lposition.
                            intent.putExtra("dataList", (Serializable) dataList);
                            getActivity().startActivity(intent);
                        }
                    });
                }
            }

            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Type 1 is the footer slot. Building its holder is what stores footerText for the
                // callbacks.
                if (viewType == 1) {
                    View itemView = View.inflate(getActivity(), R.layout.item_footer_layout, null);
                    return new MyyViewHolder(getActivity(), itemView);
                }
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void convert(ViewHolder holder, Audiobook recipe, int position) {

            }

            @Override
            public int getItemCount() {
                // One extra slot holds the footer row, at position dataList.size().
                return dataList.size() + 1;
            }

            @Override
            public int getItemViewType(int position) {
                // With 5 rows, position 5 is the footer (type 1), and positions 0–4 use the
                // parent's type.
                if (position == dataList.size()) {
                    return 1;
                } else {
                    return super.getItemViewType(position);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be an SthreelistActivity. It runs before initView, which
        // depends on listActivity.
        listActivity = (SthreelistActivity) getActivity();
        new DbManager(getActivity());
    }

    @Override
    public void loadData() {//刚加载该fragment是否更新数据
        // Starts the XRecyclerView refresh, which calls onRefresh through the listener set in
        // initView.
        recyclerView.refresh();

    }

    @Override
    public void onRefresh() {
        // After 500 ms the refresh flag is cleared and the first page is requested. listActivity
        // is read when the Runnable runs, not when it is posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listActivity.setRefreshing(false);
                refreshPage();
            }
        }, 500);
    }

    /**
     * 功能描述: 自定义的加载更多布局的viewholder
     */
    public class MyyViewHolder extends ViewHolder {
        public MyyViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Stores the footer's TextView so that onMoreLoaded can mark the list finished once
            // this holder exists.
            footerText = itemView.findViewById(R.id.footer);
        }
    }
}
