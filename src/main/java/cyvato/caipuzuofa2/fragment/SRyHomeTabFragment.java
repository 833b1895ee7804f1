/*
 * Builds the home tab: it loads a list of Audiobook entries through NetworkDataLoader, then shows
 * them as a vertical list of ten rows in which row N holds the entries whose getFenye() equals N.
 * Row 0 is a horizontally scrolling strip and rows 1 to 9 are three-column grids, both filled with
 * RecipeHolder cells that are sized from the screen width and load images through Volley's
 * ImageLoader. The horizontal row saves its scroll offset in savedScrollOffset when it is detached
 * and replays it on its next scroll. A separate Handler path parses JSON into the recipes list.
 */
package cyvato.caipuzuofa2.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import app.audiobook.Audiobook;
import app.essay.Essay;
import app.network.CategoryRepository;
import app.network.NetworkDataLoader;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.SApplicationController;
import cyvato.caipuzuofa2.SFirstImplementionsActivity;
import cyvato.caipuzuofa2.ryryclyview.BaseHolder;

public class SRyHomeTabFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * The full loaded list; onListLoaded refills it, and each row filters its own entries from it
     * by page number.
     */
    public List<Audiobook> items = new ArrayList();
    public List<Audiobook> filteredItems = new ArrayList();
    public View rootView;
    /**
     * Distinct getFenye values of items as strings, in first-seen order.
     */
    public List<String> pageKeys;

    public SRyHomeTabFragment() {
        pageKeys = new ArrayList();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not an SFirstImplementionsActivity.
        SFirstImplementionsActivity baseactivity = (SFirstImplementionsActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.s_fragment_ryhometab, container, false);
        // Fetched once and shared by every RecipeHolder cell.
        if (imageLoader == null) {
            imageLoader = SApplicationController.getApp().getImageLoader();
        }
        // Must run before any cell is created, because RecipeHolder sizes its image from
        // screenWidth.
        measureScreenWidth();
        loadData();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public RecyclerView recyclerView;

    public final void setupListCallback() {
        dataSource.setCallback(new NetworkDataLoader.ListCallback() {
            @Override
            public void onListLoaded(List<Audiobook> items) {
                // The callback parameter hides the field, so the field is named through
                // SRyHomeTabFragment.this; it is cleared and refilled in place rather than
                // replaced.
                SRyHomeTabFragment.this.items.clear();
                SRyHomeTabFragment.this.items.addAll(items);
                pageKeys.clear();
                for (int i = 0; i < SRyHomeTabFragment.this.items.size(); i++) {
                    pageKeys.add(Integer.toString(SRyHomeTabFragment.this.items.get(i).getFenye()));
                }
                // Example: page numbers 1, 1, 2, 1, 3 become "1", "1", "2", "1", "3" and then "1",
                // "2", "3".
                removeDuplicates(pageKeys);
                // A new adapter is set on each load, so every row binds again from the refreshed
                // items.
                setupRecyclerView();
            }

            @Override
            public void onMoreLoaded(List<Audiobook> items) {

            }

            @Override
            public void onLoadFailed() {

            }
        });
    }

    /**
     * Changes the given list in place and returns that same list; the LinkedHashSet keeps only the
     * first occurrence of each value, in order, so [b, a, b] becomes [b, a].
     */
    public static List<String> removeDuplicates(List<String> list) {
        Set<String> set = new LinkedHashSet<>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    public List<Essay> recipes = new ArrayList<Essay>();
    public int screenWidth;

    public final void measureScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width in pixels of the default display, used later to size the cells.
        screenWidth = metrics.widthPixels;
    }

    /**
     * Returns a new list on each call, so every row holder keeps the items of its own page.
     */
    public final List<Audiobook> filterByPage(List<Audiobook> items, int pageNum) {
        // Each call stores its result in the filteredItems field, so that field holds whichever
        // page was filtered last.
        filteredItems = new ArrayList<Audiobook>();
        // size is the last index and the loop runs through it inclusively; for an empty list size
        // is -1 and the loop does not run, which returns an empty list.
        int size = items.size() - 1;
        for (int i = 0; i <= size; ++i) {
            // Example: entries with page numbers 0, 1, 0 and pageNum 0 return the first and third
            // entries; a page with no matches gives an empty row.
            if (items.get(i).getFenye() == pageNum) {
                filteredItems.add(items.get(i));
            }
        }
        return filteredItems;
    }

    public NetworkDataLoader dataSource;

    public final void loadData() {
        dataSource = new NetworkDataLoader(getActivity());
        dataSource.loadList("首页", "", "", "1", "0");
        setupListCallback();
    }

    public final void setupRecyclerView() {
        // Looked up again on each load, from the view inflated in onCreateView.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new HomeAdapter());
    }

    public final void applyRecipes(String json) {
        recipes.clear();
        // After this line, recipes refers to the list returned by parseEssays.
        recipes = CategoryRepository.parseEssays(json);
    }

    public Handler jsonHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled; msg.obj's toString() is taken as the JSON text, and other
            // values are ignored.
            switch (msg.what) {
                case 1:
                    applyRecipes(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    public class HomeAdapter extends RecyclerView.Adapter<BaseHolder> {
        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            if (holder instanceof HorizontalRowHolder) {
                // Both holder types receive the entries whose page number equals the row position.
                holder.bindData(filterByPage(items, position), position);
            } else if (holder instanceof GridRowHolder) {
                holder.bindData(filterByPage(items, position), position);
            }
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than 1000 or 1002 gives null; getItemViewType returns only those
            // two.
            BaseHolder holder = null;
            switch (viewType) {
                case 1000:
                    holder = new HorizontalRowHolder(R.layout.s_adapter_home_content_horizontal, parent, viewType);
                    break;
                case 1002:
                    // The grid row inflates the same layout as the horizontal row; the two differ
                    // only in the layout manager that bindData sets.
                    holder = new GridRowHolder(R.layout.s_adapter_home_content_horizontal, parent, viewType);
                    break;
                default:
                    break;
            }
            return holder;
        }

        @Override
        public void onViewAttachedToWindow(BaseHolder holder) {
            Log.i("mengyuan", "onViewAttachedToWindow:" + holder.getClass().toString());
        }

        @Override
        public int getItemCount() {
            // The row count is fixed at ten, so positions 0 to 9 are pages 0 to 9 whatever the
            // loaded data holds.
            return 10;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0)
                return 1000;
            else
                return 1002;
        }

        @Override
        public void onViewDetachedFromWindow(BaseHolder holder) {
            Log.i("mengyuan", "onViewDetachedFromWindow:" + holder.getClass().toString());
            // Only the horizontal row saves its offset when it leaves the window.
            if (holder instanceof HorizontalRowHolder)
                ((HorizontalRowHolder) holder).resetScroll();
        }
    }

    public ImageLoader imageLoader;

    public class HorizontalRowHolder extends BaseHolder<List<Audiobook>> {
        public RecyclerView recyclerView;
        /**
         * False until the first scroll after the holder is created or reset; that first scroll
         * triggers the replay.
         */
        public boolean scrolling = false;
        /**
         * Sum of dx since the last reset, i.e. this row's current horizontal offset.
         */
        public int scrollOffset;
        public List<Audiobook> items;

        public HorizontalRowHolder(int resId, ViewGroup viewGroup, int type) {
            super(resId, viewGroup, type);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // On the first scroll, jump back to the offset saved when the row was detached
                    if (!scrolling) {
                        // Set before scrollBy, because scrollBy calls onScrolled again; with the
                        // flag still false, that nested call would replay the offset a second
                        // time.
                        scrolling = true;
                        // Replays the saved offset once, by savedScrollOffset pixels. The resulting
                        // onScrolled call adds that distance back into scrollOffset.
                        recyclerView.scrollBy(savedScrollOffset, 0);
                    }
                    // Example: with 120 saved, a first drag of 30 replays 120 through the nested
                    // call and then adds 30, so scrollOffset ends at 150.
                    scrollOffset += dx;
                }
            });
        }

        @Override
        public void bindData(List<Audiobook> items, int position) {
            HorizontalRowHolder.this.items = items;
            // A new layout manager and adapter on every bind start the strip at offset 0, which
            // the saved offset then corrects on the first scroll.
            recyclerView.setLayoutManager(new LinearLayoutManager(
                    getActivity(),
                    RecyclerView.HORIZONTAL,
                    false));
            recyclerView.setAdapter(new HorizontalItemAdapter());
        }

        public class HorizontalItemAdapter extends RecyclerView.Adapter<BaseHolder> {
            @Override
            public void onBindViewHolder(BaseHolder holder, int position) {
                // Each cell receives one Audiobook from this row's filtered list.
                holder.bindData(items.get(position), position);
            }

            @Override
            public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecipeHolder(R.layout.s_adapter_home_grid_item, parent, viewType);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        }

        public void resetScroll() {
            // savedScrollOffset is a single fragment-level field, so only one horizontal row's offset
            // can be remembered at a time.
            savedScrollOffset = scrollOffset;
            // Clearing the flag makes the next scroll replay the offset just saved.
            scrolling = false;
            scrollOffset = 0;
        }
    }

    public class RecipeHolder extends BaseHolder<Audiobook> {
        public NetworkImageView image;

        public RecipeHolder(int resId, ViewGroup viewGroup, int type) {
            super(resId, viewGroup, type);
            image = (NetworkImageView) itemView.findViewById(R.id.imageView);
            ViewGroup.LayoutParams params = image.getLayoutParams();
            // Square cells a third of the screen wide; for example, a width of 1080 gives 360 by
            // 360.
            params.height = screenWidth / 3;
            params.width = params.height;
            image.setLayoutParams(params);
        }

        @Override
        public void bindData(final Audiobook item, final int position) {
            // getTupian() is used as the image URL, loaded through the shared imageLoader.
            image.setImageUrl(item.getTupian(), imageLoader);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast shows the cell's position within its own row, not across the whole
                    // list.
                    Toast.makeText(getActivity(), "position:" + position, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    public class GridRowHolder extends BaseHolder<List<Audiobook>> {
        public RecyclerView recyclerView;
        public List<Audiobook> items;

        public GridRowHolder(int resId, ViewGroup viewGroup, int type) {
            super(resId, viewGroup, type);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }

        @Override
        public void bindData(List<Audiobook> items, int position) {
            super.bindData(items, position);
            GridRowHolder.this.items = items;
            // Three columns laid out vertically; for example, 7 entries form rows of 3, 3 and 1.
            recyclerView.setLayoutManager(new GridLayoutManager(
                    getActivity(),
                    3,
                    GridLayoutManager.VERTICAL,
                    false));
            recyclerView.setAdapter(new GridItemAdapter());
        }

        public class GridItemAdapter extends RecyclerView.Adapter<BaseHolder> {
            @Override
            public void onBindViewHolder(BaseHolder holder, int position) {
                // items is the page list stored by the enclosing holder's last bindData.
                holder.bindData(items.get(position), position);
            }

            @Override
            public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecipeHolder(R.layout.s_adapter_home_grid_item, parent, viewType);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        }
    }

    /**
     * Starts at 0, so the first replay scrolls by nothing.
     */
    public int savedScrollOffset;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
