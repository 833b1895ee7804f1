/*
 * Builds a picture pager over a list of maps: each page is a Volley NetworkImageView that loads
 * the map's "images" URL through the app-wide image loader and stretches it to fill the page. The
 * view itself is the page key, which is why isViewFromObject compares by identity and destroyItem
 * removes the object directly.
 */
package cyvato.caipuzuofa2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One page per map: the picture at the map's "images" URL.
 */
public class SMyAdapter extends PagerAdapter {
    public Context context;
    /**
     * Raw list; each element must be a HashMap whose "images" value is a String, or the casts in
     * instantiateItem throw.
     */
    public ArrayList pages;

    public SMyAdapter(Context context, ArrayList pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NetworkImageView imageView = new NetworkImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageUrl((String) ((HashMap) pages.get(position)).get("images"),
                SApplicationController.getApp().getImageLoader());
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
