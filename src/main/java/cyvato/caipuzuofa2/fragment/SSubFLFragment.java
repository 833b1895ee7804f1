/*
 * Shows a ListView backed by a RankingAdapter. The adapter gets a newly created empty list of
 * maps, so the list starts with no rows; item clicks go to SubFLItemClickListener.
 */
package cyvato.caipuzuofa2.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.ui.adapter.RankingAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import cyvato.caipuzuofa2.R;

public class SSubFLFragment extends Fragment
{
    public ListView listView;
    public RankingAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.s_fragment_sub, container, false);
        // Created empty here and never filled in this class.
        ArrayList<HashMap> array_list = new ArrayList<HashMap>();
        listView=(ListView)view.findViewById(R.id.listview);
        // A transparent selector hides the default highlight on pressed rows.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter=new RankingAdapter(getActivity(), array_list,1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SubFLItemClickListener());
        return view;
    }

    public class SubFLItemClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {

        }

    }

}
