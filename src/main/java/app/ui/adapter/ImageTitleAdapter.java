/*
 * Shows the same two fields as ImageListAdapter but inflates imageitem rows: a NetworkImageView
 * loaded from the "images" URL through the shared Volley ImageLoader and a caption from "fenlei".
 * The caller's list is read by reference, rows are recycled through convertView, and ids equal
 * positions.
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

public class ImageTitleAdapter extends BaseAdapter {
	public Context context;
    public ArrayList<HashMap> items;
	public ImageLoader imageLoader;

	public ImageTitleAdapter(Context context, ArrayList<HashMap> items) {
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
			// Only fresh rows are inflated; a recycled row keeps its views and is refilled below.
			convertView = LayoutInflater.from(context).inflate(R.layout.imageitem, null);
		}
		NetworkImageView photo = (NetworkImageView) convertView.findViewById(R.id.imageViewCatePhoto);
		TextView name = (TextView) convertView.findViewById(R.id.textViewCateName);
		Map<String, Object> item = items.get(position);
		// Both casts run on every bind, so a non-String "images" or non-CharSequence "fenlei"
		// throws ClassCastException, and a missing key passes null.
		photo.setImageUrl((String) item.get("images"), imageLoader);
        name.setText((CharSequence) item.get("fenlei"));

		return convertView;
	}
}
