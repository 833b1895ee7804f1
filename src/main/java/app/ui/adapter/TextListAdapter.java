/*
 * Binds an ArrayList of HashMaps to textlistitem rows that show only the "fenlei" string in
 * textViewTitle. The list is read by reference, ids equal positions, and recycled rows come back
 * through convertView and are rebound with new text.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.SApplicationController;

public class TextListAdapter extends BaseAdapter {
	public Context context;
    public ArrayList<HashMap> items;
	public ImageLoader imageLoader;

	public TextListAdapter(Context context, ArrayList<HashMap> items) {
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
			// Inflation happens only when no recycled row is offered.
			convertView = LayoutInflater.from(context).inflate(R.layout.textlistitem, null);
		}
		// A missing "fenlei" key passes null as the text, and a value that is not a CharSequence
		// throws ClassCastException.
		Map<String, Object> item = items.get(position);
        ((TextView) convertView.findViewById(R.id.textViewTitle)).setText((CharSequence) item.get("fenlei"));

		return convertView;
	}
}
