/*
 * Builds the home tab by fetching one list of audiobooks through NetworkDataLoader. The list is
 * split by each item's getShouye value against tabTitles into a banner slider, a top image grid
 * and one titled grid per remaining title, stacked in that order inside contentContainer. The view
 * is inflated and the fetch started only on the first onCreateView; later calls hand back the
 * cached rootView. The host activity's loading indicator is shown when the fetch starts and hidden
 * when the list arrives or the load fails. Taps on banners and section items open
 * FoodDetailActivity, and taps on the top grid open SSecFlActivity.
 */
package cyvato.caipuzuofa2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.ImageLoader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.audiobook.Audiobook;
import app.network.NetworkDataLoader;
import app.network.NetworkUtil;
import app.ui.adapter.DescAdapter;
import app.ui.adapter.ImageTitleAdapter;
import app.ui.adapter.TextListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cyvato.caipuzuofa2.FoodDetailActivity;
import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.SApplicationController;
import cyvato.caipuzuofa2.SFirstImplementionsActivity;
import cyvato.caipuzuofa2.SMyGridView;
import cyvato.caipuzuofa2.SSecFlActivity;
import cyvato.caipuzuofa2.SSlideViewPger;

public class SHomeTabFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Built once and reused across onCreateView calls, so the fetch and view setup run a single
     * time per fragment instance.
     */
    public View rootView;

    public NetworkDataLoader recipeLoader;

    /**
     * Items whose getShouye equals tabTitles[0]; the slider reads this same list through its
     * listener and indexes it on click.
     */
    public List<Audiobook> banners = new ArrayList<Audiobook>();

    /**
     * Items matching tabTitles[1]; it must be filled before setupTopGrid, because both the grid
     * data and the click's string array are built from it.
     */
    public List<Audiobook> gridItems = new ArrayList<Audiobook>();

    public SSlideViewPger slider;

    public LinearLayout contentContainer;
    public TextView sectionTitle;
    /**
     * Set in onAttach and used to show and hide the loading indicator.
     */
    public SFirstImplementionsActivity activity;
    public ImageLoader imageLoader;
    private List<String> listItems = new ArrayList<String>();
    /**
     * Indices decide placement: 0 feeds the slider, 1 the top grid, and 2 through 8 each become
     * one section grid, added in array order. Each entry is compared exactly with getShouye.
     */
    public String[] tabTitles = {"轮播", "推荐", "轻松段子", "情话", "日谈公园", "小胖子相声", "睡前故事", "勇敢走下去", "其实我还好"};

    /**
     * Replaced wholesale on each full load and appended to by onMoreLoaded.
     */
    public List<Audiobook> allRecipes = new ArrayList<Audiobook>();
    public XRecyclerView recyclerView;
    public TextListAdapter adapter;

    /**
     * Fills the header grid from gridItems via buildTopGridData, so gridItems must already hold
     * the current list when this runs.
     */
    public void setupTopGrid() {
        // The header is added to contentContainer below the slider, above the sections.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_header_of_slider_and_image_menu, null);
        LinearLayout topHeaderContainer = (LinearLayout) headerView.findViewById(R.id.header_of_slider_and_image_menu_root);


        GridView topGrid = (GridView) headerView.findViewById(R.id.header_of_slider_and_image_menu_grid_view);
        ImageTitleAdapter adapter = new ImageTitleAdapter(getActivity(), buildTopGridData());
        topGrid.setAdapter(adapter);

        topGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {

                // Without a connection the tap only shows a toast and no screen is opened.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), SSecFlActivity.class);
                // Every top-grid item's getBook value is copied in grid order, so the receiving
                // activity gets both the tapped position and the full label list; a tap on the
                // third of five items sends position 2 with a five-element array.
                String[] data = new String[gridItems.size()];

                for (int i = 0; i < gridItems.size(); i++) {

                    data[i] = gridItems.get(i).getBook();

                }
                intent.putExtra("position", position);
                // 传递字符串数组过去
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
        contentContainer.addView(headerView);
    }



    /**
     * Registers the handlers that turn loader results into views; onCreateView calls it right
     * after loadList.
     */
    public final void setupListCallback() {
        recipeLoader.setCallback(new NetworkDataLoader.ListCallback() {
            @Override
            public void onListLoaded(List<Audiobook> resultList) {
                // 更新UI
                allRecipes.clear();
                allRecipes.addAll(resultList);
                //滚动的数据源
                banners.clear();
                gridItems.clear(); //顶部的网格菜单

                // Each filter pass scans the whole allRecipes list, so an item lands in a bucket
                // only when its getShouye matches that title exactly, and items matching no title
                // are shown nowhere.
                banners.addAll(filterByCategory(allRecipes, tabTitles[0]));
                gridItems.addAll(filterByCategory(allRecipes, tabTitles[1]));
                // The order of these calls sets the on-screen order, since each one appends to
                // contentContainer.
                setupSlider();
                setupTopGrid();
                // Starts at 2 because indices 0 and 1 went to the slider and top grid; with nine
                // titles this adds seven sections, empty ones included.
                for (int i = 2; i < tabTitles.length; i++) {
                    addSectionGrid(filterByCategory(allRecipes, tabTitles[i]));
                }
                // The indicator is hidden only after every view has been appended.
                activity.showLoading(false);
            }

            @Override
            public void onMoreLoaded(List<Audiobook> resultList) {
                // Unlike onListLoaded, extra pages only grow allRecipes; banners, gridItems and
                // the section grids are not rebuilt from them.
                allRecipes.addAll(resultList); // 把新的数据加到总列表
                adapter.notifyDataSetChanged(); // 刷新UI
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onLoadFailed() {
                // Each target is null-checked so a failure only touches what exists; in every case
                // the loading indicator ends up hidden if the host is set.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }

                if (activity != null) {
                    activity.showLoading(false);
                }
            }
        });
    }


    /**
     * Returns a new list, in source order, of items whose getShouye equals category; empty input
     * or no match yields an empty list, and a null getShouye would throw a NullPointerException.
     */
    public final List<Audiobook> filterByCategory(List<Audiobook> all, String category) {
        List<Audiobook> list = new ArrayList<Audiobook>();
        list.clear();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getShouye().equals(category)) {
                list.add(all.get(i));
            }
        }
        return list;
    }

    /**
     * Each map carries the image under "images" and the getBook label under "fenlei", the keys
     * handed to ImageTitleAdapter.
     */
    public ArrayList<HashMap> buildTopGridData() {

        ArrayList<HashMap> myArrayList = new ArrayList<HashMap>();

        for (int i = 0; i < gridItems.size(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("images", gridItems.get(i).getTupian());
            map.put("fenlei", gridItems.get(i).getBook());
            myArrayList.add(map);
        }

        return myArrayList;
    }

    /**
     * Inflates one titled grid for arr and appends it to contentContainer. The title comes from
     * the first item's getShouye, so an empty arr keeps the layout's default title but still adds
     * an empty section. The sectionTitle field is overwritten on every call and ends up pointing
     * at the last section's title.
     */
    public void addSectionGrid(final List<Audiobook> arr) {
        View sectionGridResult = LayoutInflater.from(getActivity()).inflate(R.layout.section_grid, null);
        sectionTitle = (TextView) sectionGridResult.findViewById(R.id.section_grid_title);
        if (arr.size() > 0) {

            sectionTitle.setText(arr.get(0).getShouye());
        }


        LinearLayout sectionGridContainer = (LinearLayout) sectionGridResult.findViewById(R.id.section_grid_root);
        SMyGridView sectionGrid = (SMyGridView) sectionGridResult.findViewById(R.id.section_grid_view);
        DescAdapter sectionGridAdapter = new DescAdapter(getActivity(), buildSectionData(arr));
        sectionGrid.setAdapter(sectionGridAdapter);

        sectionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {

                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), FoodDetailActivity.class);
                // arr is captured by the listener, so position indexes the same list the adapter
                // was built from.
                intent.putExtra("book", arr.get(position).getName());
                intent.putExtra("tupian", arr.get(position).getTupian());
                intent.putExtra("jianjie", arr.get(position).getJianjie());

                startActivity(intent);
            }
        });

        contentContainer.addView(sectionGridContainer);
    }


    /**
     * Creates a new slider each call and appends it; the listener returns the live banners list
     * rather than a copy, so the slider sees whatever banners holds when it asks.
     */
    public void setupSlider() {
        slider = new SSlideViewPger(getActivity());
        slider.setonslidelister(new SSlideViewPger.SlideListener() {
            @Override
            public List<Audiobook> getItems() {
                return banners;
            }

            @Override
            public void onImageClick(int position) {
                Intent intent = new Intent(getActivity(), FoodDetailActivity.class);
                intent.putExtra("book", banners.get(position).getName());
                intent.putExtra("tupian", banners.get(position).getTupian());
                intent.putExtra("jianjie", banners.get(position).getJianjie());
                startActivity(intent);
            }
        });
        slider.initialize();
        contentContainer.addView(slider);
    }

    /**
     * Unlike buildTopGridData, "fenlei" holds getName here and the getBook value goes under
     * "miaoshu".
     */
    public ArrayList<HashMap> buildSectionData(List<Audiobook> arr) {

        ArrayList<HashMap> myArrList = new ArrayList<HashMap>();
        for (int i = 0; i < arr.size(); i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("images", arr.get(i).getTupian());
            map.put("fenlei", arr.get(i).getName());
            map.put("miaoshu", arr.get(i).getBook());
            myArrList.add(map);
        }

        return myArrList;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is any other activity; the stored
        // reference is what the fetch and callbacks use to toggle loading.
        this.activity = (SFirstImplementionsActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, looks up contentContainer and starts the fetch; later
        // calls go straight to reusing rootView.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.home_layout, container, false);



            ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.home_pro);
            contentContainer = (LinearLayout) rootView.findViewById(R.id.home_content_container);

            if (imageLoader == null) {
                imageLoader = SApplicationController.getApp().getImageLoader();
            }

            recipeLoader = new NetworkDataLoader(getActivity());
            // The indicator is shown before the request, and the list or failure callback hides
            // it.
            activity.showLoading(true);

            recipeLoader.loadList("首页", "", "", "1", "0");
            setupListCallback();


        }
        ViewGroup parent = (ViewGroup)rootView.getParent();
        // A cached rootView may still be attached to its previous container; returning a view that
        // already has a parent would throw, so it is removed from that parent first.
        if (parent != null) {
            // This reuse path starts no fetch, so the indicator is hidden here as well.
            activity.showLoading(false);
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The grids get their own anonymous listeners, so this handler does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


}
