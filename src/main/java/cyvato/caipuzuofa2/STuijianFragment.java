/*
 * Fills the recommendation screen's three grids from one TextListAdapter over six identical
 * entries, each holding the caoshanpinlun drawable and a fixed title. Because the grids share one
 * adapter instance, any change to its data shows in all three.
 */
package cyvato.caipuzuofa2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.adapter.TextListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class STuijianFragment extends Fragment {
    public TextListAdapter adapter;
    public GridView firstGrid;
    public GridView  secondGrid;
    public GridView thirdGrid;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // the container itself.
        View rootView = inflater.inflate(R.layout.frame_tuij, container, false);
        firstGrid = (GridView) rootView.findViewById(R.id.tuijian_first_grid);
        secondGrid = (GridView) rootView.findViewById(R.id.tuijian_second_grid);
        thirdGrid = (GridView) rootView.findViewById(R.id.tuijian_third_grid);
        ArrayList<HashMap> dataSource = new ArrayList<HashMap>();
        SApplicationController.getApp().getListItems();
        SApplicationController.getApp().getSessionCount();

        // Six entries in all; each is a map whose keys images and titles are what TextListAdapter
        // is given to read.
        for (int i = 0; i < 6; i++) {
            HashMap map = new HashMap<String, Object>();
            map.put("images", R.drawable.caoshanpinlun);
            map.put("titles","捕鱼歌" );
            dataSource.add(map);
        }

        adapter = new TextListAdapter(getActivity(),dataSource);

        firstGrid.setAdapter(adapter);
        secondGrid.setAdapter(adapter);
        thirdGrid.setAdapter(adapter);

        firstGrid.setOnItemClickListener(new ItemClickListener());
        return rootView;
    }
    public class ItemClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent,//The AdapterView where the click happened
                                View view,//The view within the AdapterView that was clicked
                                int position,//The position of the view in the adapter
                                long id//The row id of the item that was clicked
        ) {

        }
    }

}
