/*
 * Builds an image carousel inside a LinearLayout: one network image per item from the
 * SlideListener, shown in a ViewPager that reports 10000 pages and maps each page to an image by
 * position modulo the image count, with a row of dot indicators beneath. A caller sets the
 * listener and then calls initialize, which builds the image views first because the pager adapter
 * and the indicators both read that list. While the view is attached, a Handler advances the pager
 * one page every 3000 ms, and both this and manual swipes repaint the dots. Tapping an image
 * reports its index back through the listener.
 */
package cyvato.caipuzuofa2;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import app.audiobook.Audiobook;
import app.ui.adapter.FixedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SSlideViewPger extends LinearLayout {
    public View rootView;
    public ViewPager viewPager;
    public List<NetworkImageView> imageViews;
    public List<TextView> indicators;
    public LinearLayout indicatorContainer;

    public ImageLoader imageLoader;
    /**
     * Must be called before initialize, because creating the image views and the click handler
     * both read this listener.
     */
    public void setonslidelister(SlideListener slideListener)
    {
        this.slideListener=slideListener;
    }
    public SlideListener slideListener;
    /**
     * Supplies the items whose getTupian values become image URLs, and receives taps with the
     * index of the image shown.
     */
    public interface SlideListener{
        void onImageClick(int index);
        List<Audiobook> getItems();
    }

    public SSlideViewPger(Context context) {
        this(context, null);
    }

    public SSlideViewPger(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SSlideViewPger(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = View.inflate(context, R.layout.vp_silde_view,this);
        viewPager = rootView.findViewById(R.id.view_pager);
        indicatorContainer = rootView.findViewById(R.id.layout_container);

        // The field has no initializer, so at this point it is always null and the
        // application-wide Volley loader is taken.
        if (imageLoader == null) {
            //take chance to init imageloader
            imageLoader = SApplicationController.getApp().getImageLoader();
        }
    }

    /**
     * Paints the dot at position white and every other dot gray; callers pass an image index, not
     * a pager position. Before createIndicators has run the list is null and nothing happens.
     */
    public void highlightIndicator(int position){
        //设置指示灯状态
        if (indicators != null) {
            for (int i = 0; i < indicators.size(); i++) {
                if (position == i) {
                    indicators.get(i).setBackgroundResource(R.drawable.dot_white_bg);
                } else {
                    indicators.get(i).setBackgroundResource(R.drawable.dot_gray_bg);
                }
            }
        }
    }
    public View.OnClickListener imageClickListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Converts the pager position to an image index, e.g. pager position 5003 with 5
            // images gives index 3.
            final int index = viewPager.getCurrentItem() % imageViews.size();
            slideListener.onImageClick(index);

        }
    };
    public final void createIndicators() {
        // One dot per image view, so createImageViews must have run first; the first dot starts
        // white to match image 0 at the starting page.
        indicators = new ArrayList<>();

        for (int i = 0; i < imageViews.size(); i++) {
            TextView indicator = new TextView(getContext());
            if (i == 0) {
                indicator.setBackgroundResource(R.drawable.dot_white_bg);
            } else {
                indicator.setBackgroundResource(R.drawable.dot_gray_bg);
            }

            // Dots are 20 by 20 with 7 on every side, in raw pixels rather than
            // density-independent units.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.setMargins(7, 7, 7, 7);
            indicator.setLayoutParams(params);

            indicators.add(indicator);
            indicatorContainer.addView(indicator);
        }

    }



    public final void createImageViews() {
        imageViews = new ArrayList<>();

        // One view per item, in item order, so image index i matches item i in the listener's
        // list.
        for (int i = 0; i < slideListener.getItems().size(); i++) {
            final NetworkImageView imageView = new NetworkImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageUrl(slideListener.getItems().get(i).getTupian(), imageLoader);
            imageView.setOnClickListener(imageClickListener);
            imageViews.add(imageView);
        }

    }
    public void initialize() {
        createImageViews();
        setupViewPager();
        createIndicators();

    }

    /**
     * Installs the looping adapter, starts on image 0, hooks the dots to page changes and slows
     * the page animation; imageViews must be filled and non-empty, since positions are reduced
     * modulo its size.
     */
    public final void setupViewPager() {
        viewPager.setAdapter(new PagerAdapter() {

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            public int getCount() {
                // A large fixed count lets the user swipe in either direction for a long time
                // before reaching an end.
                return 10000;
            }

            public Object instantiateItem(ViewGroup container, int position) {
                NetworkImageView imageView = imageViews.get(position % imageViews.size());
                if (imageViews.size() < 3) {
                    // With one or two images the pages on both sides of the current one need the
                    // same image at once, and a view sits at one position only, so each position
                    // gets a view of its own, removed again in destroyItem.
                    imageView = new NetworkImageView(getContext());
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageUrl(slideListener.getItems().get(position % imageViews.size()).getTupian(), imageLoader);
                    imageView.setOnClickListener(imageClickListener);
                }
                // Any exception from adding the view, such as a shared view that still has a
                // parent, is swallowed and the view is returned anyway.
                try {
                    container.addView(imageView);

                } catch (Exception e) {
                }
                return imageView;
            }

            // Shared views are never removed, because each is shared by many positions and
            // removing it would blank a page still on screen; a view of its own is removed.
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (imageViews.size() < 3) {
                    container.removeView((View) object);
                }
            }
        });

        // Starting at the multiple of the image count nearest below the middle of the 10000 pages
        // puts the pager on image 0 with room on both sides; e.g. 5 images start at 5000, 12 at
        // 4992.
        viewPager.setCurrentItem(5000 - 5000 % imageViews.size());
        // Keeps the dots in step with both swipes and programmatic moves; the position is reduced
        // to an image index first.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //设置指示灯状态
                highlightIndicator(position % imageViews.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        try {
            Field mScroller;
            // Replaces the pager's private scroller through reflection with a FixedScroller set to
            // 1000 ms; if the field is missing or cannot be set, the exception is caught, a
            // message is printed and the default scroller stays in use.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedScroller scroller = new FixedScroller(getContext());
            scroller.setDuration(1000);
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
            System.out.println("aaaaaa错误啦");
        }
    }


    public Handler handler;//循环取消对象


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Created here rather than in the constructor, so handler is null until the view is first
        // attached; each attach posts the first step after 3000 ms.
        handler = new Handler();
        handler.postDelayed(autoScrollTask, 3000);
    }

    /**
     * 当控件被销毁时，移除消息队列。
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop, since run only reposts itself and nothing else cancels it; detach
        // follows attach, so handler is set by now.
        handler.removeCallbacks(autoScrollTask);
    }

    //滚动消息,3000为循环时间间隔
    public class AutoScrollTask implements Runnable {
        @Override
        public void run() {

            // Moves one page forward, e.g. from page 5004 with 5 images to 5005, which lights dot
            // 0.
            int index = viewPager.getCurrentItem();
            viewPager.setCurrentItem(++index);

            //设置指示灯状态
            highlightIndicator(index % imageViews.size());
            //发送消息，循环执行任务
            if (handler != null) {
                // Reposts itself, so the single post in onAttachedToWindow keeps the slide show
                // running until removeCallbacks.
                handler.postDelayed(this, 3000);
            }

        }
    }
    public AutoScrollTask autoScrollTask = new AutoScrollTask();
}
