/*
 * Click listener that, when its stored context is a BaseActivity, pushes the add-friend page onto
 * that activity's fragment stack.
 */
package com.meltavex.mini.android.errorMessage;

import android.content.Context;
import android.view.View;

import com.meltavex.mini.android.friends.AddFriendFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;

final class ErrorMessageUtils$1 implements View.OnClickListener {
	private Context context;

	@Override
	public final void onClick(View view) {
		// Any other context is ignored.
		if (this.context instanceof BaseActivity) {
			((BaseActivity) this.context).pushFragment(AddFriendFragment.class, null, null);
		}
	}
}
