/*
 * UI-thread task that repaints the header from the fragment's fields after a detail reply. It
 * updates the texts, the creator head, the title-bar menu visibility, the join button through
 * StateRefreshTask, the participant title with the count, and the grid.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.utils.Variables;

class HeaderRefreshTask implements Runnable
{
	private LbsGroupActivityDetailFragment fragment;
	private int count;
	HeaderRefreshTask(LbsGroupActivityDetailFragment fragment, int count)
	{
		this.fragment = fragment;
		this.count = count;
	}
	@Override
	public void run()
	{
		// The string concatenation prints a null beginTime as the text null.
		fragment.beginTimeView.setText("" + fragment.beginTime);
		fragment.locationView.setText(fragment.location);
		fragment.titleView.setText(fragment.subject);
		fragment.summaryView.setText(fragment.summary);
		LoadOptions options = new LoadOptions();
		options.stubImage = R.drawable.common_default_head;
		options.imageOnFail = R.drawable.common_default_head;
		fragment.creatorHeadView.loadImage(fragment.creatorHeadUrl, options, null);
		fragment.creatorNameView.setText(fragment.creatorName);

		// The menu shows only while state is 0 and the user is the creator, the group owner or an
		// admin. For example, state 0 with a plain member hides it, and any nonzero state hides it
		// for everyone.
		if (fragment.state != 0)
		{
			fragment.headMenuView.setVisibility(View.GONE);
		}
		else if (Variables.user_id != fragment.creatorId && !fragment.isOwnerOrMember())
		{
			fragment.headMenuView.setVisibility(View.GONE);
		}
		else
		{
			fragment.headMenuView.setVisibility(View.VISIBLE);
		}

		// Posts StateRefreshTask, which redraws the join button from the state and userState just
		// received.
		fragment.refreshUserState();

		fragment.participantsTitle.setText("\u53c2\u52a0\u7684\u4eba (" + count + "\u4eba)");
		// filterParticipants toggles the empty-state views and caps the list at six before
		// setItems pads it.
		fragment.headAdapter.setItems(fragment.filterParticipants(fragment.participants));
		fragment.headAdapter.notifyDataSetChanged();
	}
}
