/*
 * Caches the name TextView of one city row so that getView skips repeated findViewById lookups.
 */
package com.meltavex.mini.android.profile.info;

import android.widget.TextView;

class CitiesDialog$DataAdapter$ViewHolder {
	TextView nameView;
	private CitiesDialog$DataAdapter adapter;

	CitiesDialog$DataAdapter$ViewHolder(CitiesDialog$DataAdapter adapter) {
	}
}
