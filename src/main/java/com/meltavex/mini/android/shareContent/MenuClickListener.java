/*
 * Opens the title bar's overflow menu. The map's keys, in insertion order, become the dialog's
 * item labels, and MenuItemClickListener maps a tapped row back to the listener stored under that
 * label.
 */
package com.meltavex.mini.android.shareContent;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog;

import java.util.LinkedHashMap;

class MenuClickListener implements View.OnClickListener {
    
    private ShareBlogContentFragment fragment;
    final LinkedHashMap menuItems;
    
    MenuClickListener(ShareBlogContentFragment shareBlogContentFragment, LinkedHashMap map) {
	fragment=shareBlogContentFragment;
	menuItems=map;
    }

    @Override
    public void onClick(View v) {
	String[] items = new String[menuItems.size()];
	menuItems.keySet().toArray(items);
	// Built on the first tap only. Later taps reuse the cached dialog with the labels captured
	// then.
	if (fragment.menuDialog == null) {
	    MenuItemClickListener itemClickListener=new MenuItemClickListener(this,items);
	    fragment.menuDialog = new RenrenConceptDialog$Builder(
		    fragment.getAttachedActivity()).setItems(items,
			    itemClickListener).create();
	}
	fragment.menuDialog.show();
    }
}
