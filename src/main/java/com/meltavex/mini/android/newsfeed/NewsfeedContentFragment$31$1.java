/*
 * Click handler for the floating festival image: it stores in preferences that this user has seen
 * the tip, refreshes the tip's shown flag from that stored value, opens the tip's activity URL in
 * a web view if allowed, and hides the floating image.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

class NewsfeedContentFragment$31$1 implements View.OnClickListener {
	private NewsfeedContentFragment$31 outer;

	NewsfeedContentFragment$31$1(NewsfeedContentFragment$31 outer) {
	    this.outer = outer;
	}

	public void onClick(View view) {
	    SharedPrefHelper.saveBoolean("festival_activity_show_tip_" + Variables.user_id + this.outer.tip.id, true);
	    // The flag is read back from preferences, so it matches whatever was stored just above.
	    this.outer.tip.shown = SharedPrefHelper.getBoolean("festival_activity_show_tip_" + Variables.user_id + this.outer.tip.id, false);
	    BaseWebViewFragment.openIfAllowed(this.outer.fragment.getBaseActivity(), null, this.outer.tip.actUrl);
	    this.outer.fragment.hideFloatingImage();
	}
}
