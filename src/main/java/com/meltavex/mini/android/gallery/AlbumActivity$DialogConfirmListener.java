/*
 * Listener for the positive button of the no-selection dialog; its onClick takes no action.
 */
package com.meltavex.mini.android.gallery;

import android.view.View;

class AlbumActivity$DialogConfirmListener implements View.OnClickListener {

	AlbumActivity$DialogConfirmListener(AlbumActivity albumActivity) {
	}

	public final void onClick(View view) {
	}
}
