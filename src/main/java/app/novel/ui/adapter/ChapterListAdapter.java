/*
 * Rows come from ArrayAdapter's own view reuse; this class only rewrites each row's text and
 * colour on every bind.
 */
package app.novel.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.novel.db.entity.Chapter;
import cyvato.caipuzuofa2.R;

/**
 * The reader's chapter list: one title a row, the chapter being read in the accent colour.
 */
public class ChapterListAdapter extends ArrayAdapter<Chapter> {
    /**
     * -1 matches no row, so no row is highlighted until an index is set.
     */
    private int currentPosition = -1;

    public ChapterListAdapter(Context context, int resource, ArrayList<Chapter> chapters) {
        super(context, resource, chapters);
    }

    /**
     * Only stores the index; rows already on screen keep their old colour until they are redrawn.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the constructor's layout to be a bare TextView; the toString text that
        // ArrayAdapter sets there is then replaced by the title.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getTitle());
        view.setTextColor(getContext().getResources().getColor(
                position == currentPosition ? R.color.stm_primary : R.color.text_dark));
        return view;
    }
}
