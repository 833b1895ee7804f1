package cyvato.caipuzuofa2.fragment.lazyloadfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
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
import cyvato.caipuzuofa2.SSecFlActivity;
import cyvato.caipuzuofa2.utils.SSpaceItemDecoration;

/**
 * Paged list for one tab of the hosting SSecFlActivity, the tab selected when it refreshes. A
 * refresh's first page replaces the rows in dataList; load more appends to them.
 */
public class SPageFragment extends SLazyloadFragment
        implements XRecyclerView.LoadingListener {

    public XRecyclerView recyclerView;
    public List<Audiobook> dataList = new ArrayList<Audiobook>();
    public Handler handler = new Handler();
    public TextView footerText = null;
    public ImageLoader imageLoader;
    public CommonAdapter<Audiobook> adapter;
    public NetworkDataLoader presenter;
    /**
     * The ViewPager index of this page's tab, read when a refresh starts.
     */
    public int tab;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sfirst_list;
    }

    /**
     * Always requests from offset "0" with type "2". The rows it returns replace those already in
     * dataList.
     */
    public final void refreshPage() {
        // The category is the title of the tab read when the refresh started. This cast only
        // holds while the host is an SSecFlActivity.
        presenter.loadList("", ((SSecFlActivity) activity).titles[tab],
                "", "2", String.valueOf(0));
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of rows already held. For example, after 10 rows are loaded the
        // next request passes "10".
        presenter.loadMoreList("", ((SSecFlActivity) activity).titles[((SSecFlActivity) activity).viewPager.getCurrentItem()],
                "", "2", Integer.toString(dataList.size()));
    }

    @Override
    public void initView() {
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.xRecyclerView);
        //为recyclerview设置自定义的分割条
        recyclerView.addItemDecoration(new SSpaceItemDecoration(0, 30));
        recyclerView.addItemDecoration(new SMyDecoration());
        //为recyclerview设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The loader is fetched once from the application controller and shared by every row.
        if (imageLoader == null) {
            imageLoader = SApplicationController.getInstance().getImageLoader();
        }

        presenter = new NetworkDataLoader(getActivity());
        presenter.setCallback(new NetworkDataLoader.ListCallback() {
            @Override
            public void onListLoaded(List<Audiobook> data) {
                // The page replaces dataList's rows before notifyDataSetChanged so the adapter sees
                // the new count.
                dataList.clear();
                dataList.addAll(data);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                activity.setRefreshing(true);
                activity.setLoadingMore(false);
                // A first page of fewer than 10 rows is taken to mean there is nothing more. The
                // footer text only changes if the footer row has already been created.
                if (data.size() < 10) {
                    if (footerText != null)
                        footerText.setText("加载完成");
                }
            }

            @Override
            public void onMoreLoaded(List<Audiobook> data) {
                dataList.addAll(data);
                // Only an empty page ends paging here. A short but non-empty page still lets the
                // user ask for more.
                if (data.size() == 0) {
                    if (footerText != null)
                        footerText.setText("加载完成");
                }
                adapter.notifyDataSetChanged();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onLoadFailed() {
                // Each reference is null-checked, because a failure may arrive when the view or
                // activity is no longer there.
                if (adapter != null) adapter.notifyDataSetChanged();
                if (recyclerView != null) recyclerView.refreshComplete();
                if (recyclerView != null) recyclerView.loadMoreComplete();
                if (activity != null) {
                    activity.setRefreshing(true);
                    activity.setLoadingMore(false);
                }
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));//添加分割条
        // Binding is done in onBindViewHolder. convert is left empty.
        adapter = new CommonAdapter<Audiobook>(getActivity(), R.layout.caipu_items, dataList) {
            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                // Positions at or past the end of dataList belong to the footer, so they are not
                // bound as data.
                if (position < dataList.size()) {
                    holder.setText(R.id.itemtittle, dataList.get(position).getName());
                    holder.setText(R.id.jianjie, dataList.get(position).getJianjie());
                    NetworkImageView orderImg = holder.itemView.findViewById(R.id.orderImg);
                    orderImg.setImageUrl(dataList.get(position).getImgurl(),
                            imageLoader);
                    // The click listener reads dataList at the moment of the click. If the list
                    // has changed since binding, the row it opens may differ from the one shown.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), FoodDetailActivity.class);
                            intent.putExtra("book", dataList.get(position).getName());
                            intent.putExtra("tupian", dataList.get(position).getImgurl());
                            intent.putExtra("jianjie", dataList.get(position).getJianjie());
                            startActivity(intent);
                        }
                    });
                }
            }
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // View type 1 creates the footer holder, which takes over footerText.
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
    public void loadData() {//刚加载该fragment是否更新数据
        // On the first lazy load this triggers the list's own refresh, which leads to onRefresh.
        recyclerView.refresh();
    }
    @Override
    public void onRefresh() {
        // The tab is read now, while this page is the one shown, so a swipe within the delay does
        // not change it. After 500 ms the page is requested from the main-thread Handler. If the
        // fragment is gone by then, activity may no longer be valid.
        tab = ((SSecFlActivity) activity).viewPager.getCurrentItem();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.setRefreshing(false);
                refreshPage();
            }
        }, 500);
    }
    /**
     * 功能描述: 自定义的加载更多布局的viewholder
     */
    public class MyyViewHolder extends ViewHolder {
        /**
         * The constructor has a side effect: it stores the footer's TextView in the fragment's
         * footerText field, so the load callbacks can update it.
         */
        public MyyViewHolder(Context context, View itemView) {
            super(context, itemView);
            footerText = (TextView) itemView.findViewById(R.id.footer);
        }
    }
}
