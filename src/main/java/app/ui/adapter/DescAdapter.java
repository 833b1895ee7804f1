/*
 * Binds an ArrayList of HashMaps to homeitem rows. Each row shows a NetworkImageView loaded from
 * the "images" string through the application's shared Volley ImageLoader, with "fenlei" as the
 * name and "miaoshu" as the summary. Every method reads the list the caller passed in, so changes
 * to it appear only after the adapter is told to refresh.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.SApplicationController;

public class DescAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<HashMap> items;
    public ImageLoader imageLoader;

    public DescAdapter(Context context, ArrayList<HashMap> items) {
        this.context = context;
        this.items = items;
        // A new instance never has a loader yet, so this always fetches the shared one from the
        // application.
        if (imageLoader == null)
            imageLoader = SApplicationController.getApp().getImageLoader();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only new rows are inflated; recycled rows are rebound field by field below, so every
            // set call must run on each bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.homeitem, null);
        }
        NetworkImageView photo = (NetworkImageView) convertView.findViewById(R.id.imageViewCatePhoto);
        TextView name = (TextView) convertView.findViewById(R.id.textViewCateName);
        TextView desc = (TextView) convertView.findViewById(R.id.textViewSummary);
        Map<String, Object> item = items.get(position);
        // Each value is cast, so a wrong type under any key throws ClassCastException, and a
        // missing key passes null to the view.
        photo.setImageUrl((String) item.get("images"), imageLoader);
        name.setText((CharSequence) item.get("fenlei"));
        desc.setText((CharSequence) item.get("miaoshu"));

        return convertView;
    }
}
