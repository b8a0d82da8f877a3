/*
 * Caches child views by id so each findViewById lookup on the item view runs once per id, and
 * returns each view cast unchecked to the caller's type.
 */
package com.belnora.xsds.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class SuperViewHolder extends RecyclerView.ViewHolder {

	private SparseArray<View> views = new SparseArray<>();

	public SuperViewHolder(final View itemView) {
		super(itemView);
	}

	public <T extends View> T getView(int id) {
		View v = views.get(id);
		if (v == null) {
			v = itemView.findViewById(id);
			views.put(id, v);
		}
		return (T) v;
	}

}
