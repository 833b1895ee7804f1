/*
 * Binds an ArrayList of HashMaps to iconlistitem rows. Here "images" holds a drawable resource id
 * used as the icon background, not a URL, and "titles" holds the row text. Recycled rows from
 * convertView are rebound in full on each call, and positions serve as item ids.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.SApplicationController;

public class IconTitleAdapter extends BaseAdapter {
	public Context context;
    public ArrayList<HashMap> items;
	public ImageLoader imageLoader;

	public IconTitleAdapter(Context context, ArrayList<HashMap> items) {
        this.context = context;
        this.items = items;
		// imageLoader starts null, so each adapter fetches the application's shared Volley loader
		// here.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.iconlistitem, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.textViewTitle);
		ImageView icon = (ImageView) convertView.findViewById(R.id.imageViewIcon);
		Map<String, Object> item = items.get(position);
		// The Object is unboxed as an Integer, so a null value throws NullPointerException and a
		// String throws ClassCastException.
		icon.setBackgroundResource((int)item.get("images"));
        name.setText((CharSequence) item.get("titles"));

		return convertView;
	}
}
