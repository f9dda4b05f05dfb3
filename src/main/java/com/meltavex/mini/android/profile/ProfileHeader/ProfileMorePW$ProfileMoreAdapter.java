/*
 * List adapter for one row of the more-popup. Each String item is a label that gets an icon above
 * it, taken from menuIconIds, plus a click listener and a divider. Clicks are routed through the
 * popup that owns this adapter.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.videochat.flashSession.GeneralAdapter;
import com.meltavex.mini.android.videochat.flashSession.GeneralHolder;

import java.util.List;

public class ProfileMorePW$ProfileMoreAdapter extends GeneralAdapter {
    final ProfileMorePW popupWindow;
    List items;

    public ProfileMorePW$ProfileMoreAdapter(ProfileMorePW popupWindow, Activity activity,
	    List items, int res) {
	super(activity, items, 2131428217);
	this.popupWindow = popupWindow;
	this.items = items;
    }

    @Override
    protected final void bindView(GeneralHolder holder, int position) {
	// Each label must be a key of menuIconIds, because unboxing a missing value throws
	// NullPointerException.
	String s = (String) items.get(position);
	View divider = holder.getView(2131300797);
	TextView textView = (TextView) holder
		.getView(2131300831);
	// The icon goes in the top compound slot, so it sits above the label.
	textView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat
		.getDrawable(mActivity, Profile2018TitleBarOperationHelper.menuIconIds
			.get(s).intValue()), null, null);
	textView.setText(s);
	// A new listener is made on every bind, so a recycled row reports its current position.
	ProfileMorePW$ProfileMoreAdapter$ProfileMoreClick clickListener = new ProfileMorePW$ProfileMoreAdapter$ProfileMoreClick(
		this, position);
	holder.getConvertView().setOnClickListener(clickListener);
	// The last item has no divider below it
	divider.setVisibility(position != getCount() - 1 ? View.VISIBLE
		: View.GONE);
    }
}
