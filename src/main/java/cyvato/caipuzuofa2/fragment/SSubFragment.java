/*
 * Shows one category's entries as a list and opens SAutolistactivity for the entry that is tapped.
 * The fenlei constructor fetches the entries from CategoryRepository at creation time, and
 * onCreateView copies each entry's images and name into a map under the keys "images" and "titles"
 * for RankingAdapter to show. A tap stores the entry's name under "cur_nianji" and "0" under
 * "cur_search" in PrefsHelper, then starts the activity.
 */
package cyvato.caipuzuofa2.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.network.CategoryRepository;
import app.network.PrefsHelper;
import app.ui.adapter.CategoryItem;
import app.ui.adapter.RankingAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.SApplicationController;
import cyvato.caipuzuofa2.SAutolistactivity;

public class SSubFragment extends Fragment
{
    public ListView listView;
    public RankingAdapter adapter;
    public CategoryRepository repository;
    public List<CategoryItem> items = new ArrayList<CategoryItem>();

    /**
     * The system recreates a fragment after process death through this no-arg constructor; such a
     * fragment starts with an empty list.
     */
    public SSubFragment(){
    }

    public SSubFragment(String fenlei){
        repository = new CategoryRepository();
        // The fetch runs when the fragment is constructed, not when its view is built.
        items = repository.getCategoryList(fenlei, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.s_fragment_sub, container, false);
        ArrayList<HashMap> array_list=new ArrayList();
        SApplicationController.getApp().getListItems();
        SApplicationController.getApp().getSessionCount();
        // One map per entry, in the same order as items, so a list position is also an index into
        // items; onItemClick depends on this.
        for(int i=0;i<items.size();i++){
            HashMap map = new HashMap();
            map.put("images",items.get(i).getImages());
            map.put("titles",items.get(i).getName());
            array_list.add(map);
        }
        listView=(ListView)view.findViewById(R.id.listview);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter=new RankingAdapter(getActivity(), array_list,1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SubItemClickListener());
        return view;
    }

    public class SubItemClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // position indexes items directly, which holds because the rows were built in items
            // order.
            PrefsHelper.setString("cur_nianji", items.get(position).getName());
            PrefsHelper.setString("cur_search", "0");
            // Both preference values are written before the activity starts.
            startActivity(new Intent(getActivity(), SAutolistactivity.class));
        }
    }
}
