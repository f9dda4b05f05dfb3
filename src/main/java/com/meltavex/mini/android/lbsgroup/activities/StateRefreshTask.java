/*
 * UI-thread task that sets the join button's text, color and click action from state, userState
 * and whether the user is the creator.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Variables;

class StateRefreshTask implements Runnable
{
	final LbsGroupActivityDetailFragment fragment;
	StateRefreshTask(LbsGroupActivityDetailFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void run()
	{
		// There are three outcomes. State 0 with a nonzero userState offers joining. State 0 with
		// userState 0 offers leaving. Any other state shows a third fixed label and turns clicks
		// off.
		if (fragment.state == 0)
		{
			if (fragment.userState != 0)
			{
				fragment.joinText.setText("\u53c2\u52a0");
				fragment.joinText.setTextColor(fragment.getResources().getColor(R.color.chatfriends_listname));
				// setOnClickListener also makes the view clickable again after an earlier run
				// turned clicks off.
				fragment.joinLayout.setOnClickListener(new JoinClickListener(this));
			}
			else
			{
				fragment.joinText.setText("\u5df2\u53c2\u52a0");
				fragment.joinText.setTextColor(fragment.getResources().getColor(R.color.text_green));
				fragment.joinLayout.setOnClickListener(new LeaveClickListener(this));
				// The creator sees the joined state, but the leave action stays disabled for them.
				if (fragment.creatorId == Variables.user_id)
				{
					// This must follow setOnClickListener, which would otherwise make the view
					// clickable again.
					fragment.joinLayout.setClickable(false);
				}
			}
		}
		else

		{
			fragment.joinText.setText("\u5df2\u7ed3\u675f");
			fragment.joinText.setTextColor(fragment.getResources().getColor(R.color.text_red));
			fragment.joinLayout.setClickable(false);
		}

	}
}
