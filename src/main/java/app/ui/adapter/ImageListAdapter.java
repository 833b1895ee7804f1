/*
 * Binds an ArrayList of HashMaps to imagelistitem rows. Each row shows a NetworkImageView filled
 * from the "images" URL through the application's shared Volley ImageLoader and a caption from
 * "fenlei". Row views are recycled and rebound on every getView call, and ids equal positions.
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

public class ImageListAdapter extends BaseAdapter {
	public Context context;
    public ArrayList<HashMap> items;
	public ImageLoader imageLoader;

	public ImageListAdapter(Context context, ArrayList<HashMap> items) {
        this.context = context;
        this.items = items;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with a null parent drops the layout params of the row's root; only rows
			// with no recycled view reach this step.
			convertView = LayoutInflater.from(context).inflate(R.layout.imagelistitem, null);
		}
		NetworkImageView photo = (NetworkImageView) convertView.findViewById(R.id.imageViewCatePhoto);
		TextView name = (TextView) convertView.findViewById(R.id.textViewCateName);
		Map<String, Object> item = items.get(position);
		// setImageUrl runs on every bind, recycled rows included, so the photo follows the current
		// item rather than the row's previous one.
		photo.setImageUrl((String) item.get("images"), imageLoader);
        name.setText((CharSequence) item.get("fenlei"));

		return convertView;
	}
}
