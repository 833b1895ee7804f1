/*
 * Shows a pull-to-refresh list of Audiobook entries, read from RecipeLoader in pages of ten, with
 * a footer row after the last entry, and starts playback in the host activity's play service when
 * an entry is tapped. initView wires the list to the adapter and makes this fragment its loading
 * listener. loadData, called by the lazy-load base, starts a refresh; onRefresh waits 500 ms and
 * then calls reloadFirstPage, and onLoadMore appends the next page from the current item count.
 * The adapter, both paging methods and the tap handler all share the items list, and footerView is
 * set by the footer's view holder.
 */
package cyvato.caipuzuofa2.fragment.lazyloadfragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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

import app.core.RecipeLoader;
import app.audiobook.Audiobook;
import app.network.ListHolder;

import java.util.ArrayList;
import java.util.List;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.SApplicationController;
import cyvato.caipuzuofa2.SBendStoreActivity;
import cyvato.caipuzuofa2.SMyDecoration;
import cyvato.caipuzuofa2.utils.SSpaceItemDecoration;

public class SBendStroeFragment extends SLazyloadFragment implements XRecyclerView.LoadingListener{
    public XRecyclerView recyclerView;
    public CommonAdapter<Audiobook> adapter;
    public List<Audiobook> items = new ArrayList<>();
    public Handler handler = new Handler();
    public ImageLoader imageLoader;
    public RecipeLoader recipeLoader;
    /**
     * Stays null until MyyViewHolder first creates the footer row, so each paging method checks
     * for null before writing the end-of-list text.
     */
    public TextView footerView = null;



    /**
     * Set in onAttach by casting the host, so this fragment needs an SBendStoreActivity; refresh
     * and tap code use it for the loaded flag and the play service.
     */
    public SBendStoreActivity storeActivity;

    public SBendStroeFragment() {
    }

    @Override
    public int getLayoutId(){
        return R.layout.xhq_http_recipes;
    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new SSpaceItemDecoration(0, 30));
        recyclerView.addItemDecoration(new  SMyDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Kept when the view is recreated, so the application's shared Volley image loader is
        // fetched only the first time.
        if (imageLoader == null) {
            imageLoader = SApplicationController.getApp().getImageLoader();
        }
        // The tap handler stores entries into this loader, while paging reads from pageLoader,
        // which reloadFirstPage creates anew on each refresh.
        recipeLoader = new RecipeLoader(getActivity());
        // The adapter holds this same items list object, so paging changes it in place rather than
        // replacing it.
        adapter = new RecipeAdapter(getActivity(), R.layout.xhq_http_recipe_item, items);
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        storeActivity=(SBendStoreActivity) getActivity();
    }

    @Override
    public void loadData(){
        // Starts the XRecyclerView refresh, which calls back onRefresh through the listener set in
        // initView.
        recyclerView.refresh();
}
    @Override
    public void onRefresh() {

        // The reload runs after 500 ms on the thread whose looper this fragment's handler was
        // created on.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                storeActivity.setLoaded(false);
                reloadFirstPage();
            }
        }, 500);
    }
    public List<Audiobook> pageItems = new ArrayList<>();
    /**
     * Created only in reloadFirstPage, so onLoadMore needs a first page to have been loaded before
     * it runs.
     */
    public RecipeLoader pageLoader;

    @Override
    public void onLoadMore() {
        // The offset is the number of entries already listed: with 10 listed, the next call asks
        // for 10 entries starting at 10.
        int start = items.size();
        pageItems.clear();
        pageItems = pageLoader.loadPage(start, 10);
        // Only an empty page sets the done text; a short page that is not empty is still appended
        // and leaves the footer as it is.
        if (pageItems.size() == 0) {
            if (footerView != null) footerView.setText("加载完成");
        }
        items.addAll(pageItems);
        adapter.notifyDataSetChanged();
        recyclerView.loadMoreComplete();
    }
    public final void reloadFirstPage() {
        // The first page replaces what is already listed.
        pageItems.clear();
        // A new loader on each refresh, which later onLoadMore calls then page from.
        pageLoader = new RecipeLoader(getActivity());
        pageItems = pageLoader.loadPage(0, 10);
        items.clear();
        items.addAll(pageItems);
        // Fewer than ten entries on the first page means there is no further page; for example, 7
        // entries set the footer to done at once.
        if (pageItems.size() < 10) {
            if (footerView != null) footerView.setText("加载完成");
        }
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        // Sets back the flag that onRefresh cleared, once the list and the refresh indicator are
        // updated.
        storeActivity.setLoaded(true);
    }

    public class MyyViewHolder extends ViewHolder {

        public MyyViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Each new footer holder overwrites the fragment's footerView, so the end-of-list text
            // goes to the latest footer created.
            footerView = (TextView) itemView.findViewById(R.id.msg);
        }

    }
    public class RecipeAdapter extends CommonAdapter<Audiobook> {
        public RecipeAdapter(Context context, int layoutId, List<Audiobook> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, Audiobook recipe, int position) {

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Position items.size() is the footer slot, which has no entry to bind and stays as
            // inflated.
            if (position >= items.size()) return;
            holder.setText(R.id.content, items.get(position).getContent());
            holder.setText(R.id.name, items.get(position).getName());
            NetworkImageView imgView = ((NetworkImageView) holder.itemView.findViewById(R.id.tp));
            imgView.setImageUrl(items.get(position).getTupian(), imageLoader);
            // The listener keeps the bound position, which indexes items and sets the play
            // position when tapped.
            holder.itemView.setOnClickListener(new RecipeAdapter.ItemClickListener(position));
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 is the footer type returned by getItemViewType; every other type uses the
            // adapter's item layout.
            if (viewType == 1) {
                View foot = View.inflate(getActivity(), R.layout.xhq_http_recyclerview_footview, null);
                return new MyyViewHolder(getActivity(), foot);
            }
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            // the position after the last item holds the footer
            if (position + 1 == items.size() + 1) {
                return 1;
            } else {
                return super.getItemViewType(position);
            }
        }

        @Override
        public int getItemCount() {
            // One row more than the entries, for the footer: 10 entries give 11 rows.
            return items.size() + 1;
        }
        public class ItemClickListener implements View.OnClickListener {
            public final int position;

            public ItemClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {

                // Runs off the main thread, so the play service, the shared list and the loader
                // are used from a background thread; the loader is fed a copy of the list taken
                // here, which a load on the main thread cannot change meanwhile.
                final List<Audiobook> tapped = new ArrayList<>(items);
                new Thread() {
                    @Override
                    public void run() {
                        // While no play service is bound, a tap does nothing.
                        if (storeActivity.playService != null) {
                            // The play list is handed over before playAt, which plays from it.
                            ListHolder.setItems(items);
                            storeActivity.playService.playAt(position);
                            SharedPreferences.Editor editor = SApplicationController.getSharedPrefs().edit();
                            // The tapped position is saved under playpos; commit writes it
                            // synchronously, which here blocks only this background thread.
                            editor.putInt("playpos", position);
                            editor.commit();
                            storeActivity.playService.currentIndex = position;
                            // Every listed item goes to the loader on each tap; one already stored
                            // (by its id) is not stored again.
                            for (int j = 0; j < tapped.size(); j++) {
                                recipeLoader.add(tapped.get(j));
                            }

                        }
                    }
                }.start();

            }
        }
    }
}
