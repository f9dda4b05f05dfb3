/*
 * Fragment showing the short videos returned for Variables.user_id in a two-column pull-to-refresh
 * grid. onCreateView builds the list, adapter and empty view and computes columnWidth.
 * startEnterAnimation fires the first load, and onRefresh or onLoadMore set isRefresh and
 * pageIndex before calling loadVideos. Each reply goes to the $1 callback, which fills videos and
 * videoIds and posts $3 and $2 to update the grid, the empty state and the footer.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.discover.DiscoverContentListScrollListener;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView$OnPullDownListener;

import java.util.ArrayList;
import java.util.Vector;

public class ProfileShortVideoLikeFragment extends BaseFragment implements
		MultiColumnListView$OnPullDownListener {
	/**
	 * The package-private fields here are read and written by the $1, $2 and $3 runnables and by
	 * the adapter classes.
	 */
	ProfileShortVideoLikeFragment$ProfileVideoAdapter adapter;
	ArrayList<ShortVideoModel> videos = new ArrayList<ShortVideoModel>();
	/**
	 * Holds the ids of the models in videos; $1 uses it to drop duplicates across pages, and it is
	 * cleared together with videos.
	 */
	Vector<Long> videoIds = new Vector<Long>();

	/**
	 * Gap between the two columns in pixels; it is also subtracted when computing columnWidth.
	 */
	private int mOffset = Methods.dpToPx(5);

	EmptyErrorView emptyView;
	int columnWidth = 0;
	int itemHeight = 0;
	private int pageSize = 20;
	int totalCount = 0;

	private FrameLayout rootView;
	private TextView hintView;
	View stubView;
	MultiColumnListView listView;
	/**
	 * True for the first load and for pull-downs, so $1 replaces the list instead of appending.
	 */
	boolean isRefresh = true;

	/**
	 * pageIndex is 1-based; loadVideos requests offset (pageIndex - 1) * pageSize, so page 3
	 * starts at item 40.
	 */
	private int pageIndex = 1;
	/**
	 * Height-to-width multipliers for portrait and landscape covers, applied to columnWidth by the
	 * adapter.
	 */
	float portraitRatio = 4.0f / 3.0f;
	float landscapeRatio = 3.0f / 4.0f;

	private long mUserId = 0;
	private TextView titleView;
	private FrameLayout.LayoutParams listParams;

    private void loadUserId() {
        mUserId = Variables.user_id;
    }

    private void computeColumnWidth() {
		// The two columns share the portrait screen width minus one offset; e.g. a 720 px width
		// with a 10 px offset gives 355.
		columnWidth = (Variables.screenWidthForPortrait - mOffset)/ 2;
	}

	private void postUpdateEmptyState() {
		RenrenApplication.getApplicationHandler().post(new ProfileShortVideoLikeFragment$3(this));
	}

	private void postUpdateFooter() {
		RenrenApplication.getApplicationHandler().post(new ProfileShortVideoLikeFragment$2(this));
	}

    private void initStubView() {
		ViewStub stub = (ViewStub) rootView.findViewById(R.id.profile_refresh_view);
		if (stub == null) {
			return;
		}

		stub.inflate();
		hintView = (TextView) rootView.findViewById(R.id.refresh_hint_view);
		stubView = rootView.findViewById(R.id.stub_view);
		hintView.setVisibility(View.GONE);
	}

	private void loadVideos() {
		ProfileShortVideoLikeFragment$1 callback = new ProfileShortVideoLikeFragment$1(this);
		// The reply arrives in $1.onResponse, which decides from isRefresh whether to replace or
		// append.
		ServiceProvider.getUserShortVideoList(mUserId , (pageIndex - 1) * pageSize, pageSize,false,callback);
	}

	private void initViews() {
		listView = (MultiColumnListView) rootView
				.findViewById(R.id.profile_video_list);
		listView.setOffset(mOffset);
		listView.setAdapter(adapter);
		listParams = (FrameLayout.LayoutParams) listView.getLayoutParams();

		DiscoverContentListScrollListener scrollListener = new DiscoverContentListScrollListener(
				adapter);

		listView.setOnScrollListener(scrollListener);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setItemsCanFocus(true);
		listView.setFooterDividersEnabled(false);
		listView.setDivider(null);
		listView.setSelector(R.drawable.pulldown_to_refresh_no_selecor);
		listView.setOnPullDownListener(this);
		adapter = new ProfileShortVideoLikeFragment$ProfileVideoAdapter(this, getHostActivity());
		listView.setAdapter(adapter);
		emptyView = new EmptyErrorView(getHostActivity(), rootView, listView);


		ViewStub stub = (ViewStub) rootView.findViewById(R.id.profile_refresh_view);
        if (stub != null) {
            stub.inflate();
            hintView = (TextView) rootView.findViewById(R.id.refresh_hint_view);
            stubView = rootView.findViewById(R.id.stub_view);
            hintView.setVisibility(View.GONE);
        }
	}

    /**
     * A zero height reserves a 50dp bottom margin under the list; any other value removes it.
     */
    private void updateListMargin(int amountHeight) {
		if (amountHeight == 0) {
			listParams.setMargins(0, 0, 0, Methods.dpToPx(50));
		} else {
			listParams.setMargins(0, 0, 0, 0);
		}
	}

	@Override
	public final void startEnterAnimation() {
		super.startEnterAnimation();
		// The first page is requested when the enter animation starts, not in onCreateView.
		loadVideos();
	};

	@Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
								Bundle savedInstanceState) {
		rootView = (FrameLayout) inflater.inflate(
				R.layout.profile_short_video_fragment, null);
		mUserId = Variables.user_id;
		listView = (MultiColumnListView) rootView
				.findViewById(R.id.profile_video_list);
		listView.setOffset(mOffset);
		listView.setAdapter(adapter);
		listParams = (FrameLayout.LayoutParams) listView.getLayoutParams();

		DiscoverContentListScrollListener scrollListener = new DiscoverContentListScrollListener(
				adapter);

		listView.setOnScrollListener(scrollListener);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setItemsCanFocus(true);
		listView.setFooterDividersEnabled(false);
		listView.setDivider(null);
		listView.setSelector(R.drawable.pulldown_to_refresh_no_selecor);
		listView.setOnPullDownListener(this);
		// The adapter needs the host activity, and the empty view wraps the list, so both are
		// created after the list is found.
		adapter = new ProfileShortVideoLikeFragment$ProfileVideoAdapter(this, getHostActivity());
		listView.setAdapter(adapter);
		emptyView = new EmptyErrorView(getHostActivity(), rootView, listView);


		// findViewById finds the ViewStub only until it is inflated, so after inflation this block
		// is skipped.
		ViewStub stub = (ViewStub) rootView.findViewById(R.id.profile_refresh_view);
        if (stub != null) {
            stub.inflate();
            hintView = (TextView) rootView.findViewById(R.id.refresh_hint_view);
            stubView = rootView.findViewById(R.id.stub_view);
            hintView.setVisibility(View.GONE);
        }
		// columnWidth must be set before the adapter binds items, because cover heights are
		// derived from it.
		computeColumnWidth();
		attachToContainer(rootView);
		return rootView;
	}



	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The lists are cleared and set to null; $2 and $3 check videos for null because posted
		// runnables can still run after this.
		if (videos != null) {
			videos.clear();
		}
		videos = null;
		if (videoIds != null) {
			videoIds.clear();
		}
		videoIds = null;
	}

	@Override
	public final void onRefresh() {
		// Resetting to page 1 with isRefresh true makes the next reply replace the whole list.
		isRefresh = true;
		pageIndex = 1;
		loadVideos();
	}

	@Override
	public final void onLoadMore() {
		isRefresh = false;
		// pageIndex advances before the request, so the second load asks for offset 20.
		pageIndex++;
		loadVideos();
	}
}
