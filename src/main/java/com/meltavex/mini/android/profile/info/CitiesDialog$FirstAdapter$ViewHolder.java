/*
 * Caches the name TextView of one province row for reuse in getView.
 */
package com.meltavex.mini.android.profile.info;

import android.widget.TextView;

class CitiesDialog$FirstAdapter$ViewHolder {
	TextView nameView;
	private CitiesDialog$FirstAdapter adapter;

	CitiesDialog$FirstAdapter$ViewHolder(CitiesDialog$FirstAdapter adapter) {
	}
}
