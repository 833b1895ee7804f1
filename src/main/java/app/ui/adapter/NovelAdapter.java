/*
 * Lists Essay objects as novelitem rows, each showing only the getBiaoti text in textViewListName.
 * The list is held by reference, so getCount and getView reflect the caller's current contents,
 * and ids are positions.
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

import app.essay.Essay;
import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.SApplicationController;

public class NovelAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Essay> items;
    public ImageLoader imageLoader;

    public NovelAdapter(Context context, ArrayList<Essay> items, int index) {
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
            // Only fresh rows are inflated; recycled rows keep their view and just get new text
            // below.
            convertView = LayoutInflater.from(context).inflate(R.layout.novelitem, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.textViewListName);
        // A null element in items throws NullPointerException here, since getBiaoti is called on
        // it directly.
        name.setText(items.get(position).getBiaoti());

        return convertView;
    }
}
