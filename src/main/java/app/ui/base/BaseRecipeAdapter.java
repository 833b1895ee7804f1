/*
 * Abstract BaseAdapter where hasFooter defaults to false, createView to null, and subclasses must
 * implement onRangeChanged(preloadFirst, preloadCount).
 */
package app.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class BaseRecipeAdapter extends BaseAdapter {
	public boolean hasFooter() {
		return false;
	}

	public abstract void onRangeChanged(int preloadFirst, int preloadCount);

	public View createView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
