/*
 * Outer adapter that turns each row into a horizontal nested list of Audiobook entries grouped by
 * their getFenye value. For row n, it gathers into subItems every entry whose getFenye equals n.
 * It then hands that group to a new STuiJianAdapter for row 1, or to a new SSubGridviewAdapter for
 * every other row. Callers must assign items and subItems before binding, since the constructor
 * sets neither and passes null to the base adapter.
 */
package cyvato.caipuzuofa2.normalrecycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.audiobook.Audiobook;

import java.util.List;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.utils.SSpaceItemDecoration;

public class SExampleAdapter extends CommonAdapter {
    public Context context;
    public LayoutInflater inflater;

    /**
     * items holds every entry; subItems is one scratch list that is refilled on each bind, which
     * is why the nested adapters copy it in their constructors.
     */
    public List<Audiobook> items;
    public List<Audiobook> subItems;

    protected SExampleAdapter() {
        super(null, 0, null);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only positions below items.size() are bound. Example: entries with getFenye values 0, 1,
        // 0 and 2 give row 0 the first and third entries, row 1 the second, and row 2 the fourth.
        if(position < items.size()) {
            subItems.clear();
            for(int i = 0; i< items.size(); i++){
                if(items.get(i).getFenye() == position){
                    subItems.add(items.get(i));
                }
            }
            switch (position) {
                case 0:
                    // Rows are matched to holders with instanceof, so a holder of the other class
                    // is left unbound.
                    if(holder instanceof SGridviewHolder) {
                            // A rebound holder keeps the spacing it was given the first time.
                            if (((SGridviewHolder) holder).recyclerView.getItemDecorationCount() == 0)
                                ((SGridviewHolder) holder).recyclerView.addItemDecoration(new SSpaceItemDecoration(30, 0));
                            ((SGridviewHolder) holder).recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                            ((SGridviewHolder) holder).recyclerView.setAdapter(new SSubGridviewAdapter(context, 0, subItems));
                    }
                    break;
                case 1:
                    // Row 1 is the only row that uses STuiJianAdapter, whose taps open
                    // SSecFlActivity instead of FoodDetailActivity.
                    if(holder instanceof STuiJianHolder){
                        if (((STuiJianHolder) holder).recyclerView.getItemDecorationCount() == 0)
                            ((STuiJianHolder) holder).recyclerView.addItemDecoration(new SSpaceItemDecoration(30, 0));
                        ((STuiJianHolder) holder).recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        ((STuiJianHolder) holder).recyclerView.setAdapter(new STuiJianAdapter(context, 0, subItems));
                    }
                    break;
                default:
                    // Rows from 2 on are bound the same way as row 0.
                    if(holder instanceof SGridviewHolder) {
                        if (((SGridviewHolder) holder).recyclerView.getItemDecorationCount() == 0)
                            ((SGridviewHolder) holder).recyclerView.addItemDecoration(new SSpaceItemDecoration(30, 0));
                        ((SGridviewHolder) holder).recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        ((SGridviewHolder) holder).recyclerView.setAdapter(new SSubGridviewAdapter(context, 0, subItems));
                    }
                    break;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null)
            context = parent.getContext();
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        View view;

        // Every view type inflates item_grid_view and only type 1 wraps it in STuiJianHolder, so
        // both holder classes find their nested list under the same id.
        switch (viewType) {
            case 0:

                view = inflater.inflate(R.layout.item_grid_view, parent, false);
                return new SGridviewHolder(context, view);
            case 1:
                view = inflater.inflate(R.layout.item_grid_view, parent, false);
                return new STuiJianHolder(context, view);
            case 2:
                view = inflater.inflate(R.layout.item_grid_view, parent, false);
                return  new SGridviewHolder(context, view);
            default:
                view = inflater.inflate(R.layout.item_grid_view, parent, false);
                return  new SGridviewHolder(context, view);
        }
    }




    @Override
    public void convert(ViewHolder holder, Object item, int position) {

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * The base adapter's type decides which holder a row gets, not the position switch in
     * onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


}
