/*
 * Binds an ArrayList of HashMaps to listitem rows in one of two layouts chosen by mode. With mode
 * 0 each row shows a 1-based rank on a cycling badge background and hides the photo. Any other
 * mode hides the rank label instead. In both modes the "images" URL, the "fenlei" name and the
 * "miaoshu" description are bound from the item map.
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

public class RankingAdapter extends BaseAdapter {
	public Context context;
    public ArrayList<HashMap> items;
	public ImageLoader imageLoader;
	/**
	 * Read on every bind; views here are only ever set to GONE, never back to VISIBLE, so a
	 * recycled row keeps whatever an earlier mode hid.
	 */
	public int mode;
	/**
	 * Index 0 is never chosen while iconIndex stays 1: with 5 icons, position 7 gives 1 + 7 % 4 =
	 * 4.
	 */
	public int[] icons = {R.drawable.toplabel,R.drawable.toplabel1,
			R.drawable.toplabel2, R.drawable.toplabel3, R.drawable.toplabel4};
	public int iconIndex = 1;
	
	public RankingAdapter(Context context, ArrayList<HashMap> items, int mode) {
        this.context = context;
        this.items = items;
		this.mode = mode;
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem, null);
		}
		NetworkImageView photo = (NetworkImageView) convertView.findViewById(R.id.imageViewListPhoto);
		TextView name = (TextView) convertView.findViewById(R.id.textViewListName);
		TextView miaoshu = (TextView) convertView.findViewById(R.id.textViewDesc);
		TextView label = (TextView) convertView.findViewById(R.id.textViewTopLabel);
		if (mode == 0) {
			// Ranks are 1-based, so position 0 shows "1".
			label.setText(String.valueOf(position + 1));
			// Cycles 1..4 by position: rank 1 gets toplabel1, and after toplabel4 rank 5 wraps back
			// to toplabel1, whatever order the rows are drawn in.
			label.setBackgroundResource(icons[iconIndex + position % (icons.length - iconIndex)]);
			//hide imageView
			photo.setVisibility(View.GONE);
		}
		else {
			label.setVisibility(View.GONE);
		}
		
		Map<String, Object> item = items.get(position);
		// The URL is still set when mode 0 has hidden the photo.
		photo.setImageUrl((String) item.get("images"), imageLoader);
        name.setText((CharSequence) item.get("fenlei"));
        miaoshu.setText((CharSequence) item.get("miaoshu"));

		return convertView;
	}
}
