/*
 * Click handler for the insert header banner: it hides the banner if it is still visible, then
 * opens InstantNewsFragment when the banner showed a positive count not taken from settings;
 * otherwise it calls HorTipsBuilder.handleTipsClick.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.news.InstantNewsFragment;
import com.meltavex.mini.android.utils.Methods;

class NewsfeedContentFragment$34$1 implements View.OnClickListener {
	private NewsfeedContentFragment$34 outer;

	NewsfeedContentFragment$34$1(NewsfeedContentFragment$34 outer) {
		this.outer = outer;
	}

	public void onClick(View view) {
		Methods.logInfo("tz_NewsfeedContentFragment", ">> onClick() messageView");

		if (this.outer.fragment.insertHeaderView.getVisibility() == View.VISIBLE) {
			this.outer.fragment.hideMessageView();
		}

		// This is the same test $34 uses to choose the count styling, so the click target matches
		// how the banner looks.
		if ((this.outer.count > 0) && (!this.outer.useSettingsText)) {
			Intent intent = new Intent(this.outer.fragment.activity, InstantNewsFragment.class);
			this.outer.fragment.activity.startActivity(intent);
		}else{
			HorTipsBuilder.handleTipsClick();
		}
	}
}
