/*
 * Routes a tap on a row of the menu dialog to the click listener stored under that row's label.
 */
package com.meltavex.mini.android.shareContent;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    
    private MenuClickListener onFire;
    private String[] keys;

    MenuItemClickListener(MenuClickListener menuClickListener, String[] items) {
	onFire=menuClickListener;
	keys=items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
	    long id) {
	// Positions past the label array are ignored. Labels and listeners come from the same map
	// keys, so any in-range position finds its listener.
	if (position < keys.length) {
	    View.OnClickListener onClickListener = (View.OnClickListener) onFire.menuItems
		    .get(keys[position]);
	    onClickListener.onClick(v);
	}
    }
}
