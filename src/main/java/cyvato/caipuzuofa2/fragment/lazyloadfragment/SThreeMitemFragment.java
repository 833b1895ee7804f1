/*
 * Shows a pull-to-refresh list in an XRecyclerView whose first two rows are special: row 0 shows
 * the host activity's list title, and row 1 shows the second string of items in three text views.
 * initView builds the list and an anonymous adapter over items, and registers the fragment as the
 * refresh listener. A lazy load or a pull gesture reaches onRefresh, which after a delay appends
 * whatever the ItemProvider returns to items and redraws the list. setProvider must be called
 * before the first refresh, because loadItems reads provider with no null check.
 */
package cyvato.caipuzuofa2.fragment.lazyloadfragment;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.SApplicationController;
import cyvato.caipuzuofa2.SBaseActivity;
import cyvato.caipuzuofa2.SMyDecoration;
import cyvato.caipuzuofa2.SthreelistActivity;
import cyvato.caipuzuofa2.utils.SSpaceItemDecoration;

public class SThreeMitemFragment extends SLazyloadFragment implements XRecyclerView.LoadingListener{
    /**
     * Assigned only in initView, so loadData and onRefresh depend on initView having run first.
     */
    public XRecyclerView recyclerView;
    public CommonAdapter<String> adapter;
    public SBaseActivity hostActivity;
    /**
     * Created when the fragment is constructed, so the delayed refresh work is posted to the
     * looper of the thread that built the fragment.
     */
    public Handler handler = new Handler();

    public ImageLoader imageLoader;

    /**
     * Nothing here clears this list; each refresh appends the provider's result again.
     */
    public List<String> items = new ArrayList<>();
    private List textline = new ArrayList();

    public ItemProvider provider;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_sthreefoodcourse;
    }

    @Override
    public void initView() {
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.xrv_list);
        recyclerView.addItemDecoration(new SSpaceItemDecoration(0, 30));
        recyclerView.addItemDecoration(new SMyDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A loader assigned before initView is kept; otherwise the application's shared loader is
        // used.
        if(imageLoader == null) {
            imageLoader = SApplicationController.getInstance().getImageLoader();
        }
        adapter = new CommonAdapter<String>(getActivity(), 0, items) {
            public Context context;
            public LayoutInflater inflater;


            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                // This bound check keeps items.get(1) in range: with one item, position 1 fails 1
                // < 1 and binds nothing. Positions above 1 bind nothing either.
                if(position < items.size()) {
                    switch (position) {
                        case 0:
                            // Row 0 ignores items and casts the host activity to
                            // SthreelistActivity, so this fragment must be hosted by that
                            // activity.
                            if(holder instanceof SThreeMitemFragment.SingleTextHolder) {
                                ((SThreeMitemFragment.SingleTextHolder) holder).textView.setText(((SthreelistActivity)getActivity()).getListTitle());
                            }
                            break;
                        case 1:
                            // All three text views receive the same string, items.get(1).
                            if (holder instanceof SThreeMitemFragment.TripleTextHolder) {
                                ((TripleTextHolder) holder).firstText.setText(items.get(1));
                                ((TripleTextHolder) holder).secondText.setText(items.get(1));
                                ((TripleTextHolder) holder).thirdText.setText(items.get(1));
                            }
                            break;
                        default:

                            break;
                    }
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The first parent's context and an inflater built from it are cached and reused
                // for every later holder.
                if (context == null)
                    context = parent.getContext();
                if (inflater == null)
                    inflater = LayoutInflater.from(context);
                View view;

                switch (viewType) {
                    case 0:
                        view = inflater.inflate(R.layout.item_sthreefoodcouserfragment_one, parent, false);
                        return new SingleTextHolder(context, view);
                    case 1:
                        view = inflater.inflate(R.layout.item_sthreefoodcouserfragment_triple, parent, false);
                        return new TripleTextHolder(context, view);
                    default:
                        return super.onCreateViewHolder(parent, viewType);
                }
            }

            @Override
            public void convert(ViewHolder holder, String item, int position) {

            }

            @Override
            public int getItemCount() {
                return super.getItemCount();
            }

            @Override
            public int getItemViewType(int position) {
                // Positions 0 and 1 map to types 0 and 1, which onCreateViewHolder turns into
                // SingleTextHolder and TripleTextHolder; other positions take the base adapter's
                // type.
                switch (position) {
                    case 0:
                        return 0;
                    case 1:
                        return 1;
                    default:
                        return super.getItemViewType(position);
                }

            }



            @Override
            public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
                super.onAttachedToRecyclerView(recyclerView);
                // hostActivity is set only when the adapter is attached, so it stays null until
                // then and needs an SBaseActivity host.
                hostActivity = (SBaseActivity) getActivity();
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);
        // With pull refresh enabled, a pull gesture calls onRefresh on this fragment.
        recyclerView.setLoadingListener(SThreeMitemFragment.this);
    }

    @Override
    public void loadData() {
        // Called when the fragment loads lazily; it calls refresh() on the XRecyclerView.
        recyclerView.refresh();
    }

    /**
     * Appends to the list the adapter reads, so rows grow with each call.
     */
    public final void loadItems(){
        items.addAll(provider.provideItems());
    }

    public void setProvider(ItemProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onRefresh() {
        // The delay is 500 ms. Loading, notifying the adapter and calling refreshComplete() all run together on
        // the handler's thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // items must change before notifyDataSetChanged, and refreshComplete comes last to
                // end the pull-refresh state once the new rows are known.
                loadItems();
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
            }
        }, 500);//refresh data here
    }

    @Override
    public void onLoadMore() {

    }



    /**
     * Holder for row 0; textView is the title view from item_sthreefoodcouserfragment_one.
     */
    public class SingleTextHolder extends ViewHolder{
        public TextView textView;
        public SingleTextHolder(Context context, View itemView) {
            super(context, itemView);
            textView = (TextView) itemView.findViewById(R.id.item_title3_tv_content);

        }
    }

    /**
     * Holder for row 1, with three text views from the triple layout that onBindViewHolder fills
     * with one string.
     */
    public class TripleTextHolder extends ViewHolder implements View.OnClickListener{
        public TextView firstText;
        public TextView secondText;
        public TextView thirdText;

        public TripleTextHolder(Context context, View itemView) {
            super(context, itemView);
            firstText = (TextView) itemView.findViewById(R.id.item_title5_tv_one);
            secondText = (TextView) itemView.findViewById(R.id.item_title5_tv_two);
            thirdText = (TextView) itemView.findViewById(R.id.item_title5_tv_three);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){

            }
        }
    }

    /**
     * Source of strings for loadItems; its result is appended to items on every refresh.
     */
    public interface ItemProvider{
        List<String> provideItems();
    }
}
