/*
 * Shows the images of one category in a zoomed page carousel above a horizontal strip of 15
 * tappable items. The category comes from the position extra of the launching intent, default 0,
 * and is loaded from the qimeng_tupian.json data through CategoryRepository; each item's images go
 * into a map under the key images, and SMyAdapter receives these maps as its page list. Touches on
 * the surrounding layout are passed on to the pager, so swipes outside the page area still turn
 * pages.
 */
package cyvato.caipuzuofa2;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.network.CategoryRepository;
import app.ui.adapter.CategoryItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SSubFenLeiActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public SCenterShowHorizontalScrollView scrollView;
    public RelativeLayout touchLayout;

    public ArrayList pages = new ArrayList<Object>();
    public CategoryRepository dataSource;
    public List<CategoryItem> items = new ArrayList<CategoryItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        initViewPager();
        initScrollView();
    }


    public final void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        touchLayout = (RelativeLayout) findViewById(R.id.touch_layout);

        int position = getIntent().getIntExtra("position", 0);
        dataSource = new CategoryRepository();
        items=dataSource.loadItems("qimeng_tupian.json",position);
        for (int i=0;i<items.size();i++)
        {
            HashMap map = new HashMap<String, Object>();
            map.put("images",items.get(i).getImages());
            pages.add(map);
        }
        viewPager.setAdapter(new SMyAdapter(this, pages));
        viewPager.setPageMargin(5);
        // Keeps every page alive, so the transformer can scale the neighbours on both sides and no
        // page is rebuilt while swiping.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setPageTransformer(true, new SZoomOutPageTransformer());
        // Starts on the second page so a neighbour shows on each side; with a single page the
        // pager stays on page 0.
        viewPager.setCurrentItem(1);
        // forward touches on the surrounding layout to the pager
        touchLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });
    }

    public final void initScrollView() {
        scrollView = (SCenterShowHorizontalScrollView) findViewById(R.id.scrollView);
        // Clears the strip's container so a second call does not add a second set of items.
        scrollView.getLinear().removeAllViews();
        for (int i = 0; i < 15; i++) {
            View view = View.inflate(this, R.layout.item_horizontal, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.img_icon);
            TextView textView = (TextView) view.findViewById(R.id.txt_title);
            // Added before the layout params are read, because a view inflated without a parent
            // has none until the container assigns them.
            scrollView.addItemView(view, i);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.leftMargin = 10;
            params.rightMargin = 10;

            textView.setText("小说");
            // Only the fourth item shows its icon.
            if (i == 3) {
                imageView.setVisibility(View.VISIBLE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollView.scrollToCenter(v);
                }
            });
        }
    }
}
