/*
 * Screen listing the private gifts the current user sent to one other user. open stores the target
 * id in arguments and starts this fragment. onCreateView inflates the layout, reads the id, shows
 * progress, wires the list, then requests the first page of 20. Pull-down refresh restarts at
 * offset 0 and replaces the list, while load-more requests from the current list size and appends.
 * The $2 callbacks apply the results on the UI thread.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import java.util.ArrayList;
import java.util.List;

public class ProfileSendPrivateGiftsFragment extends BaseFragment implements
		ScrollOverListView$OnPullDownListener {
	private ViewGroup mRootView;
	ScrollOverListView mListView;
	EmptyErrorView mEmptyView;
	LinearLayout mEmptyLayout;
	ProfileSendPrivateGiftsAdapter mAdapter;
	private TextView mSendButton;
	/**
	 * Gifts gathered across pages; the success handler adds to it and hands it whole to the
	 * adapter.
	 */
	List<ProfileSendPrivateGiftsFragment$SendPrivateGiftModel> mGifts = new ArrayList();
	private int offset = 0;
	/**
	 * Set by each response; it decides whether the load-more footer is shown.
	 */
	boolean mHasMore = true;
	int count = 0;
	private int COUNT;

	private long mToUserId;

	// ====================================== Outer methods or logic

	public static void open(Context context, long toUserId) {
		Bundle args = new Bundle();
		args.putLong("to_user_id", toUserId);

		TerminalIAcitvity.startFragment(context,
				ProfileSendPrivateGiftsFragment.class, args);
	}

	// ====================================== Inner methods or logic
	private void initEmptyView() {
		mEmptyView = new EmptyErrorView(getHostActivity(), mRootView, mListView);
	}

	private void loadGifts(boolean refresh) {
		// Requests 20 gifts from offset, and the refresh flag travels with the callback.
		ServiceProvider.getPrivateGifts(new ProfileSendPrivateGiftsFragment$2(this, refresh), false,
				(int) Variables.user_id, (int) mToUserId, 20, offset);
	}

	private void initView() {
		mListView = ((ScrollOverListView) mRootView.findViewById(2131298290));
		// The list starts hidden until the first response picks either the list or the empty
		// layout.
		mListView.setVisibility(View.GONE);
		mAdapter = new ProfileSendPrivateGiftsAdapter(getHostActivity());
		mEmptyLayout = ((LinearLayout) mRootView.findViewById(2131297828));
		mEmptyLayout.setVisibility(View.GONE);
		mSendButton = ((TextView) mRootView.findViewById(2131297035));
		ListViewScrollListener scrollListener = new ListViewScrollListener(
				mAdapter);
		mListView.setOnScrollListener(scrollListener);
		mListView.setAdapter(mAdapter);
		mListView.setOnPullDownListener(this);
		mListView.setRefreshable(true);
	}

	// ====================================== Lifecircle overiding

	@Override
	protected final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle bundle) {
		mRootView = (ViewGroup) inflater
				.inflate(2131428239, null);

		setTitle("我送TA的秘密礼物");

		if (args != null)
			mToUserId = args.getLong("to_user_id");

		// initView runs before initEmptyView because EmptyErrorView needs mListView. Both run
		// before the first load, whose callback uses them.
		attachToContainer(mRootView);
		showProgressBar();
		initView();
		initEmptyView();
		loadGifts(false);
		bindClickListeners();

		return mRootView;
	}

	private void bindClickListeners() {
		this.mSendButton.setOnClickListener(new ProfileSendPrivateGiftsFragment$1(this));
	}

	@Override
	public final void onRefresh() {
		// Refresh resets paging; the callback clears the old gifts only when its data arrives.
		offset = 0;
		count = 0;
		loadGifts(true);
	}

	@Override
	public final void onLoadMore() {
		// The offset equals the number already loaded, so after two full pages the next request
		// starts at 40.
		offset = mGifts.size();
		loadGifts(false);
	}
}
