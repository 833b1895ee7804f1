/*
 * Shows a pull-to-refresh list of Audiobook entries for the host SLFlHuaActivity's category,
 * fetched through NetworkDataLoader, with a footer row after the last entry; tapping an entry
 * opens FoodDetailActivity with its name, image URL and summary. loadData starts the list's
 * refresh, onRefresh waits 500 ms and asks for the page at offset 0, and onLoadMore asks for the
 * page starting at the current item count. Replies arrive in the ListCallback set in initView,
 * which updates items, stops the refresh or load-more indicator and resets the activity's loaded
 * and loading flags.
 */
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
import cyvato.caipuzuofa2.SLFlHuaActivity;
import cyvato.caipuzuofa2.SMyDecoration;
import cyvato.caipuzuofa2.utils.SSpaceItemDecoration;

public class SLFlHuaFragment extends SLazyloadFragment implements XRecyclerView.LoadingListener {
    public XRecyclerView recyclerView;
    public CommonAdapter<Audiobook> adapter;
    public List<Audiobook> items = new ArrayList<>();
    public Handler handler = new Handler();
    public NetworkDataLoader dataLoader;
    public ImageLoader imageLoader;
    public TextView footerView = null;
    public SLFlHuaFragment() {
    }

    @Override
    public void onLoadMore() {
        // The offset is the current entry count, for example 20 after two full pages; the reply
        // arrives in onMoreLoaded, and the cast means the host must be an SLFlHuaActivity.
        dataLoader.loadMoreList("", ((SLFlHuaActivity) activity).category, "", "2", Integer.toString(items.size()));
    }


    @Override
    public int getLayoutId(){
        return R.layout.xhq_http_recipes;
    }
    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new SSpaceItemDecoration(0, 30));
        recyclerView.addItemDecoration(new SMyDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (imageLoader == null) {
            imageLoader = SApplicationController.getApp().getImageLoader();
        }
        dataLoader = new NetworkDataLoader(getActivity());
        // The callback methods use adapter, recyclerView and activity; initView sets the first two
        // further down, and the base class sets activity in onAttach.
        dataLoader.setCallback(new NetworkDataLoader.ListCallback() {
            @Override
            public void onListLoaded(List<Audiobook> list) {
                // The first page replaces what is already listed.
                items.clear();
                items.addAll(list);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();

                activity.setLoaded(true);
                activity.setLoading(false);
                // A first page shorter than ten means there are no more pages; the footer text
                // changes only if the footer row has already been created.
                if (list.size() < 10) {
                    if (footerView != null) footerView.setText("加载完成");
                }
            }

            @Override
            public void onMoreLoaded(List<Audiobook> list) {

                items.addAll(list);
                // Here only an empty page marks the end; a short page is appended without touching
                // the footer.
                if (list.size() == 0) {
                    if (footerView != null) footerView.setText("加载完成");
                }
                adapter.notifyDataSetChanged();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onLoadFailed() {

                // Stops both the refresh and the load-more indicators, since this single callback
                // does not say which request failed, then resets the flags the same way a
                // first-page success does.
                if (adapter != null) adapter.notifyDataSetChanged();
                if (recyclerView != null) recyclerView.refreshComplete();
                if (recyclerView != null) recyclerView.loadMoreComplete();
                if (activity != null) {
                    activity.setLoaded(true);
                    activity.setLoading(false);
                }
            }
        });
        // This divider is added on top of the two decorations above, so three decorations apply to
        // the list.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        adapter = new CommonAdapter<Audiobook>(getActivity(), R.layout.xhq_http_news_item, items) {

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                // Position items.size() is the footer slot and is skipped.
                if (position < items.size()) {
                    holder.setText(R.id.news_title, items.get(position).getName());
                    holder.setText(R.id.news_content, items.get(position).getJianjie());
                    ((NetworkImageView) holder.itemView.findViewById(R.id.tp)).setImageUrl(items.get(position).getImgurl(), imageLoader);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SLFlHuaFragment.this.getActivity(), FoodDetailActivity.class);
                            // The detail screen gets the entry's fields as the extras book, tupian
                            // and jianjie, read from items at the bound position when the entry is
                            // tapped.
                            intent.putExtra("book", items.get(position).getName());
                            intent.putExtra("tupian", items.get(position).getImgurl());
                            intent.putExtra("jianjie",  items.get(position).getJianjie());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Type 1 is the footer, inflated from its own layout; its holder also records the
                // footer TextView.
                if (viewType == 1) {
                    View foot = View.inflate(getActivity(), R.layout.xhq_http_recyclerview_footview, null);
                    return new MyyViewHolder(getActivity(), foot);
                }
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public int getItemViewType(int position) {
                // The footer type is used for position items.size(), the extra slot getItemCount
                // below counts.
                if (position == items.size()) {
                    return 1;
                } else {
                    return super.getItemViewType(position);
                }
            }

            @Override
            public int getItemCount() {
                // With 10 entries the list has 11 rows, and the last row is the footer.
                return items.size() + 1;
            }

            @Override
            public void convert(ViewHolder holder, Audiobook recipe, int position) {

            }

        };
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
    }

    @Override
    public void loadData(){
        recyclerView.refresh();
    }
    @Override
    public void onRefresh() {

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The activity counts as not loaded until one of the callbacks sets the flag back
                // to true.
                activity.setLoaded(false);
                loadFirstPage();
            }
        }, 500);
    }
    public class MyyViewHolder extends ViewHolder {

        public MyyViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Overwrites footerView each time a footer holder is created.
            footerView = (TextView) itemView.findViewById(R.id.msg);
        }

    }

    public final void loadFirstPage() {
        // Offset 0 asks for the first page; the reply goes to onListLoaded, which replaces the
        // whole list.
        dataLoader.loadList("", ((SLFlHuaActivity) activity).category, "", "2", "0");

    }
}
