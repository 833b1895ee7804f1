/*
 * Shows a grid of category names read from RecipeCategories, and tapping one opens SLFlHuaActivity
 * for that name with a custom transition. A Handler can instead replace the grid's contents with
 * essays parsed by CategoryRepository, using the message object's string as the category, and then
 * hide the progress bar. Both loaders build maps for TextListAdapter and replace the adapter on
 * gridView, so gridView must be looked up in onCreateView first.
 */
package cyvato.caipuzuofa2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.essay.Essay;
import app.network.CategoryRepository;
import app.recipe.category.RecipeCategories;
import app.ui.adapter.TextListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.SApplicationController;
import cyvato.caipuzuofa2.SLFlHuaActivity;

public class SLFLTabFragment extends Fragment {

    public ProgressBar progressBar;
    public GridView gridView;
    public List<String> buArr = new ArrayList<String>();
    public TextListAdapter adapter;
    /**
     * Built with the no-argument constructor, so it delivers on the Looper of the thread that
     * created the fragment; only messages whose what is 1 are acted on, and msg.obj must be
     * non-null since toString is called on it.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                loadRecipes(msg.obj.toString());
            }
        }
    };
    public List<Essay> recipes = new ArrayList<Essay>();

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void loadCategories() {
        ArrayList<HashMap> myArrList = new ArrayList<HashMap>();
        // 读取目录的数据
        RecipeCategories category = new RecipeCategories(getActivity());
        // buArr is cleared and refilled so its indices match the grid rows the click listener
        // reads.
        buArr.clear();
        buArr.addAll(category.getCategories());

        for (int i = 0; i < buArr.size(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("fenlei", buArr.get(i));
            myArrList.add(map);
        }

        // 更新Adapter
        adapter = new TextListAdapter(getActivity(), myArrList);
        gridView.setAdapter(adapter);
        gridView.setVisibility(View.VISIBLE);

    }

    public final void loadRecipes(String category) {
        recipes.clear();
        ArrayList<HashMap> myArrList = new ArrayList<HashMap>();
        // The list is replaced by the parsed result; each essay maps its content under "images"
        // and its getFenlei under "fenlei".
        recipes = CategoryRepository.parseEssays(category);
        for (int i = 0; i < recipes.size(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("images", recipes.get(i).getContent());
            map.put("fenlei", recipes.get(i).getFenlei());
            myArrList.add(map);
        }
        adapter = new TextListAdapter(getActivity(), myArrList);
        gridView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_awaylfl, container, false);
        SApplicationController.getApp().getListItems();
        SApplicationController.getApp().getSessionCount();
        progressBar = (ProgressBar) root.findViewById(R.id.home_pro);
        gridView = (GridView) root.findViewById(R.id.away_gview);
        TextView txttext;
        txttext = (TextView) root.findViewById(R.id.txt_tetst);
        // Runs after gridView is looked up, since loadCategories sets the adapter on it.
        loadCategories();

        // 设置菜单的监听
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View v, final int position, long arg3) {
                Intent intent = new Intent(getActivity(), SLFlHuaActivity.class);
                // The click reads the category name from buArr by grid position.
                intent.putExtra("fenleitext", (buArr.get(position)));
                startActivity(intent);
                // Android applies this transition only when it is called right after
                // startActivity.
                getActivity().overridePendingTransition(R.anim.down_anim, R.anim.rex);
            }
        });
        return root;
    }
}
