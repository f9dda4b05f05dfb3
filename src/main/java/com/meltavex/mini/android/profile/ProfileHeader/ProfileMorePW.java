/*
 * Popup as wide as the portrait screen, holding two horizontal lists of labelled icons and a
 * cancel view. Each list has its own adapter wrapping one of the two lists held here.
 * setFirstItems and setSecondItems replace a list's contents in place and notify its adapter, so
 * the adapters never need rebuilding. Tapping an item reaches the listener set by
 * setOnMoreClickListener and then dismisses the popup; cancel only dismisses it.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

public class ProfileMorePW extends BasePopupWindow {
    private HListView firstListView;
    private HListView secondListView;
    private ProfileMorePW$ProfileMoreAdapter firstAdapter;
    private ProfileMorePW$ProfileMoreAdapter secondAdapter;
    private Activity mActivity;
    ProfileMorePW$OnMoreClickI listener;
    /**
     * The adapters keep these same list objects, so the lists must be changed in place and never
     * reassigned.
     */
    private List<String> firstList = new ArrayList<String>();
    private List<String> secondList = new ArrayList<String>();
    private View contentView;

    public ProfileMorePW(Activity activity) {
	super(activity, Variables.screenWidthForPortrait,
		ViewGroup.LayoutParams.WRAP_CONTENT);
	this.contentView = LayoutInflater.from(activity).inflate(
		R.layout.profile_more_pw, null);
	setContentView(contentView);
	mActivity = activity;
	initView();
    }

    private void initView() {
	contentView.findViewById(R.id.tv_cancel).setOnClickListener(
		new ProfileMorePW$1(this));
	firstListView = (HListView) contentView.findViewById(R.id.hlst_first);
	secondListView = (HListView) contentView.findViewById(R.id.hlst_second);
	firstAdapter = new ProfileMorePW$ProfileMoreAdapter(this, mActivity, firstList,
		R.layout.profile_more_pw_item);
	secondAdapter = new ProfileMorePW$ProfileMoreAdapter(this, mActivity, secondList,
		R.layout.profile_more_pw_item);
	firstListView.setAdapter(firstAdapter);
	secondListView.setAdapter(secondAdapter);
    }

    /**
     * This must be set before any item is clicked, because item clicks call it without a null
     * check.
     */
    public final void setOnMoreClickListener(ProfileMorePW$OnMoreClickI listener) {
	this.listener = listener;
    }

    public final void setFirstItems(List<String> items) {
	// The labels are copied, so later changes to the caller's list do not show up here.
	firstList.clear();
	firstList.addAll(items);
	firstAdapter.notifyDataSetChanged();
    }

    public final void setSecondItems(List<String> items) {
	secondList.clear();
	secondList.addAll(items);
	secondAdapter.notifyDataSetChanged();
    }
}
