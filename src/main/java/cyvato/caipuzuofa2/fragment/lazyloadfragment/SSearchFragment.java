/*
 * Shows search results as a paged list for the first keyword of the hosting SSearchActivity. A
 * pull refresh, or loadData when the fragment is first shown, waits 500 ms on the Handler. It then
 * asks NetworkDataLoader for type "4" from offset "0", and the callback replaces dataList with the
 * returned page. Load more requests from offset dataList.size() and appends. The adapter shows one
 * row per entry plus a trailing footer, and tapping a row opens FoodDetailActivity with that row's
 * name, image URL and summary; searchActivity must be set in onAttach before any request or
 * callback uses it.
 */
package cyvato.caipuzuofa2.fragment.lazyloadfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.audiobook.Audiobook;
import app.network.NetworkDataLoader;

import java.util.ArrayList;
import java.util.List;

import cyvato.caipuzuofa2.FoodDetailActivity;
import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.SApplicationController;
import cyvato.caipuzuofa2.SMyDecoration;
import cyvato.caipuzuofa2.SSearchActivity;
import cyvato.caipuzuofa2.utils.SSpaceItemDecoration;

/**
 * Search results for the first keyword of the hosting SSearchActivity, requested with type "4".
 * A refresh's first page replaces the rows; load more appends to them.
 */
public class SSearchFragment extends SLazyloadFragment
        implements XRecyclerView.LoadingListener {

    public XRecyclerView recyclerView;
    /**
     * Set in onAttach from getActivity(). Every request reads its keywords, and every callback
     * updates its refresh and load-more flags.
     */
    public SSearchActivity searchActivity;
    public ImageLoader imageLoader;
    /**
     * Stays null until the footer row's MyyViewHolder is built, so each callback checks it before
     * setting the finished text.
     */
    public TextView footerText = null;
    /**
     * The adapter holds this same list, so rows must be changed in place and followed by
     * notifyDataSetChanged.
     */
    public List<Audiobook> dataList = new ArrayList<Audiobook>();
    public Handler handler = new Handler();
    public CommonAdapter<Audiobook> adapter;
    public NetworkDataLoader presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sfirst_list;
    }

    public final void refreshPage() {
        // Only keywords[0] is used. Calling this before onAttach has set searchActivity would fail.
        presenter.loadList("", "", searchActivity.keywords[0], "4", String.valueOf(0));
    }

    @Override
    public void onLoadMore() {
        presenter.loadMoreList("", "", searchActivity.keywords[0],
                "4", Integer.toString(dataList.size()));
    }

    @Override
    public void initView() {
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.xRecyclerView);
        recyclerView.addItemDecoration(new SSpaceItemDecoration(0, 30));
        recyclerView.addItemDecoration(new SMyDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (imageLoader == null) {
            // Reuses the application-wide ImageLoader, fetched once for each fragment instance.
            imageLoader = SApplicationController.getInstance().getImageLoader();
        }
        presenter = new NetworkDataLoader(getActivity());
        presenter.setCallback(new NetworkDataLoader.ListCallback() {
            @Override
            public void onListLoaded(List<Audiobook> data) {
                // Clearing before addAll makes a refresh replace the old rows rather than add to
                // them.
                dataList.clear();
                dataList.addAll(data);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                searchActivity.setRefreshing(true);
                searchActivity.setLoadingMore(false);
                // A first page of under 10 rows is taken as the whole result, so the footer
                // switches to its finished text. Load more instead waits for an empty page.
                if (data.size() < 10) {
                    if (footerText != null) footerText.setText("加载完成");
                }
            }

            @Override
            public void onMoreLoaded(List<Audiobook> data) {
                dataList.addAll(data);
                // An empty page means there are no more results; the rows already shown stay as
                // they were.
                if (data.size() == 0) {
                    if (footerText != null) footerText.setText("加载完成");
                }
                adapter.notifyDataSetChanged();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onLoadFailed() {
                // Both refreshComplete and loadMoreComplete are called because the callback does
                // not say which request failed. The null checks let a failure arrive before the
                // view or host is set.
                if (adapter != null) adapter.notifyDataSetChanged();
                if (recyclerView != null) recyclerView.refreshComplete();
                if (recyclerView != null) recyclerView.loadMoreComplete();
                if (searchActivity != null) {
                    searchActivity.setRefreshing(true);
                    searchActivity.setLoadingMore(false);
                }
            }
        });

        adapter = new CommonAdapter<Audiobook>(getActivity(), R.layout.caipu_items, dataList) {
            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                // The footer slot at dataList.size() fails this check, so only real rows get text,
                // an image and a click handler.
                if (position < dataList.size()) {
                    holder.setText(R.id.itemtittle, dataList.get(position).getName());
                    holder.setText(R.id.jianjie, dataList.get(position).getJianjie());
                    NetworkImageView orderImg = holder.itemView.findViewById(R.id.orderImg);
                    orderImg.setImageUrl(dataList.get(position).getImgurl(), imageLoader);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), FoodDetailActivity.class);
                            intent.putExtra("tupian", dataList.get(position).getImgurl());
                            intent.putExtra("book", dataList.get(position).getName());
                            intent.putExtra("jianjie", dataList.get(position).getJianjie());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Type 1 comes from getItemViewType for the footer slot, and building its holder
                // also stores footerText.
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
                return dataList.size() + 1;
            }

            @Override
            public int getItemViewType(int position) {
                // This is the same as position == dataList.size(): with 3 rows the count is 4, and
                // only position 3 is the footer.
                if (position + 1 == dataList.size() + 1) {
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
        // The cast requires the host to be an SSearchActivity; any other host throws
        // ClassCastException on attach.
        searchActivity = (SSearchActivity) getActivity();
    }
    @Override
    public void loadData() {//刚加载该fragment是否更新数据
        // Starts the XRecyclerView refresh, which reaches onRefresh through the listener set in
        // initView.
        recyclerView.refresh();
    }
    @Override
    public void onRefresh() {
        // After 500 ms the activity's refresh flag is cleared and the first page is requested.
        // searchActivity is read when the Runnable runs, not when it is posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchActivity.setRefreshing(false);
                refreshPage();
            }
        }, 500);

    }
    /**
     * Holder for the footer row. Its constructor is where footerText gets its value, so the
     * finished text can show only after the footer has been created.
     */
    public class MyyViewHolder extends ViewHolder {
        public MyyViewHolder(Context context, View itemView) {
            super(context, itemView);
            footerText = (TextView) itemView.findViewById(R.id.footer);
        }
    }

}
