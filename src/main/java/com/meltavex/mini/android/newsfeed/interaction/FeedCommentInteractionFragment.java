/*
 * Comment list for one feed item, built on BaseCommentFragment by filling in its hooks.
 * readArguments loads the bundle, and createRequest picks the group-photo or the general comment
 * endpoint by feedType. The load callbacks report the comment count to the host fragment given at
 * construction, or 0 on error. initCommentViews, rebuildHeader and initLikeAndPublisher wire the
 * action button, the header and the publisher, and the container is hidden while the publisher
 * takes input. Replies go out through onPublisherSetup.
 */
package com.meltavex.mini.android.newsfeed.interaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.FlipperHeadMenu;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.comment.BaseCommentFragment$DeleteCommentParameters$CommentFrom;
import com.meltavex.mini.android.comment.CommentItem;
import com.meltavex.mini.android.friends.at.AtFriendsInfo;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.IntercomponentCommunicatableFragment;
import com.meltavex.mini.android.utils.ConstConversion;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;

/**
 * 信息列表后，各种信息实体类型点开的评论列表界面
 */
@FlipperHeadMenu(menuTitles = { R.string.news_feed_news_share_notifaction,
		R.string.at_refresh, R.string.at_comment }, menuMethods = {
		"onHeadMenuClick2", "onHeadMenuClick3", "onHeadMenuClick4" })
@BackTop(method = "backTop")
public class FeedCommentInteractionFragment extends BaseCommentFragment {
	private static int initialCount = 3;

	private Button actionButton;
	protected View footerView3;
	protected ViewGroup container;

	private String requestExtra = "{\"isFrom\":\"20000001\"}";

	private long[] attachedPhotoIds;

	private INetRequest[] requests;
	
	private IntercomponentCommunicatableFragment intercomponentFragment;
	
	// The host may be null, and then onCommentSuccess and onCommentError skip their notification;
	// the private constructor below always passes null.
	public FeedCommentInteractionFragment(Bundle cloneArguments, IntercomponentCommunicatableFragment fragment){
		this.args = cloneArguments;
		this.intercomponentFragment = fragment;
	}
	
	private FeedCommentInteractionFragment(Bundle cloneArguments){
		this(cloneArguments, null);
	}

	// Maps feedType to the source type given to AtFriendsInfo: 701 gives 2, 601 and 9001 give 1,
	// 709 and 9000 give 3, and anything else gives 0, which getAtFriendsInfo treats as no support.
	private int getSourceType() {
		int sourceType = 0;
		switch (feedType) {
		case 701:
			sourceType = 2;
			break;
		case 601:
		case 9001:
			sourceType = 1;
			break;
		case 709:
		case 9000:
			sourceType = 3;
			break;
		default:
			break;
		}
		return sourceType;
	}

	// Any code not listed falls back to PHOTOS, so toCommentFrom(7) returns PHOTOS just as 3 and 4
	// do.
	private static BaseCommentFragment$DeleteCommentParameters$CommentFrom toCommentFrom(int sourceType) {
		BaseCommentFragment$DeleteCommentParameters$CommentFrom from = BaseCommentFragment$DeleteCommentParameters$CommentFrom.PHOTOS;
		switch (sourceType) {
		case 9:
			from = BaseCommentFragment$DeleteCommentParameters$CommentFrom.SHARE;
			break;
		case 2:
			from = BaseCommentFragment$DeleteCommentParameters$CommentFrom.BLOG;
			break;
		case 3:
		case 4:
			from = BaseCommentFragment$DeleteCommentParameters$CommentFrom.PHOTOS;
			break;
		case 32:
			from = BaseCommentFragment$DeleteCommentParameters$CommentFrom.SHORTVIDEO;
			break;
		case 25:
			from = BaseCommentFragment$DeleteCommentParameters$CommentFrom.STATUS;
			break;
		}
		return from;
	}



	@Override
	public final void rebuildHeader() {
		// The inflated header is kept in footerView3 so that setLoadMore can show or hide it
		// later.
		footerView3 = LayoutInflater.from(getHostActivity()).inflate(R.layout.feed_detail_newfeed_interaction_listview_header, null);
		headerContainer.addView(footerView3);
		footerView3.setOnClickListener(new FeedCommentInteractionFragment$2(this));

	}

	@Override
	protected final void initLikeAndPublisher() {
		// createPublisherMode may return null, and that null is still passed to
		// showPublisherWithMode without a type or listener.
		MiniPublisherMode miniPublisherMode = createPublisherMode(null, 0L, 0L);
		if (miniPublisherMode != null) {
			miniPublisherMode.resetType(106);
			miniPublisherMode
					.setInputStateChangeListener(new FeedCommentInteractionFragment$3(this));
		}

		showPublisherWithMode(miniPublisherMode);
	}
	
	@Override
	protected final void onCommentSuccess() {
		super.onCommentSuccess();
		// An empty list after a successful load shows the no-comment placeholder, but only when
		// errorView has been set.
		if (getCommentCount() == 0 && errorView != null)
			errorView.showEmptyView(2131231515, R.string.comment_public_no_comment,
					getResources().getColor(R.color.news_feed_no_data));
		if(intercomponentFragment!=null){
			// 把评论总数通知给宿主 fragment，第一个参数是标识
			intercomponentFragment.receiveCommunication(Integer.valueOf(0),
					Integer.valueOf(getCommentCount()));
	
		}
	}
	
	@Override
	protected final void onCommentError() {
		super.onCommentError();
		if(intercomponentFragment!=null){
			// On failure the host is told the count is 0, with the same key that onCommentSuccess
			// uses.
			intercomponentFragment.receiveCommunication(Integer.valueOf(0),
					Integer.valueOf(0));
	
		}
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.feed_detail_newfeed_interaction_comment_fragment;
	}

	@Override
	public final INetRequest createRequest(boolean isRetry) {
		INetRequest mCurrentRequest;
		INetResponse mCommentResponse;
		mCommentResponse = createLoadResponse();
		// Feed types 1621 and 1622 use the group-photo endpoint, and every other type uses the
		// general endpoint with requestExtra; both ask for 20 comments of page pageIndex.
		switch (feedType) {
		case 1622:
		case 1621:
			long pids = 0;
			int type = 0;
			if (1621 == feedType) {
				// For 1621 the first attached photo id is used, or 0 when the bundle gave no ids
				// or an empty array; 1622 uses the source id instead.
				if (null != attachedPhotoIds && attachedPhotoIds.length > 0) {
					pids = attachedPhotoIds[0];
				}
				type = 1;
			} else {
				pids = super.getSourceId();
				type = 2;
			}
			mCurrentRequest = ServiceProvider.getGroupPhotoComments(groupId,
					groupAlbumId, pids, type, pageIndex, 20,  true,
					mCommentResponse, isRetry);
			break;
		default:
			mCurrentRequest = ServiceProvider.getComments(getSourceId(), getUid(),
					getAdapterType(), pageIndex, 20, requestExtra, 0,
					mCommentResponse, commentLogType, isRetry);
			break;
		}

		// commentLogType is cleared after one use, so later requests pass null; isRefreshing is
		// set whichever branch ran.
		commentLogType = null;
		isRefreshing = true;
		return mCurrentRequest;
	}
	
	@Override
	public final INetRequest requestFirstPage(boolean isRetry) {
		return null;
	}

	@Override
	public final INetRequest[] requestAll(boolean isRetry){
		
		// Builds the request with isRetry false whatever the caller passed, and returns null
		// rather than an array.
		createRequest(false);
		return null;
	}
	
	@Override
	public final void addComment(CommentItem commentItem) {
		super.addComment(commentItem);
		// Tells the service the new comment's id after the base class has added it, and
		// commentCallback receives the result.
		ServiceProvider.notifyCommentAdded(mUserId, mSourceId, commentItem.getId(),
				getAdapterType(), commentCallback, false);
	}

	@Override
	protected final void onPublisherSetup(MiniPublisherMode mode,
			long commentId) {
		INetResponse callBack = super.createResponseHandler();
		String content = null;
		// A non-empty reply prefix goes before the text, so the prefix "re: " and the content "hi"
		// send "re: hi".
		if (mode.getReplyPrefix() != null && !mode.getReplyPrefix().equals("")) {
			content = mode.getReplyPrefix() + mode.getContent();
		} else {
			content = mode.getContent();
		}
		ServiceProvider.sendComment("1.0", false, (int) getUid(), getSourceId(),
				getAdapterType(), content, (int) commentId, "", 0, null, false, 0,
				callBack);
	}

	@Override
	protected final void setLoadMore(final boolean loadMore) {
		// The visibility change goes through runOnUiThread because it touches a view.
		runOnUiThread(new FeedCommentInteractionFragment$4(this, loadMore));
	}


	@Override
	protected final void readArguments(Bundle bundle) {
		if (bundle != null) {
			super.readFromBundle(bundle);
			setPassword(bundle.getString("password"));
			// Null when the key is absent; createRequest checks for that.
			attachedPhotoIds = bundle.getLongArray("attached_photo_ids");
			privacy = bundle.getInt("privacy", 99);
			// readFromBundle runs first so feedType is already read, and a negative value is then
			// replaced by 104.
			if (feedType < 0) {
				setFeedType(104);
			}
		}

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFlipPage(false);
		showTitleBar = false;
	}

	
	
	
	
	@Override
	public final NewsfeedEvent getNewsfeedEvent() {
		return null;
	}
	
	@Override
	protected final Bundle getArgsBundle() {
		return null;
	}
	@Override
	protected final int getTitleOffset() {
		return hashCode();
	}
	

	@Override
	protected final AtFriendsInfo getAtFriendsInfo() {
		AtFriendsInfo atFriends = null;
		int sourceType = getSourceType();
		// A source type of 0 means no AtFriendsInfo, so feed types that getSourceType does not
		// list get null.
		if (sourceType != 0) {
			atFriends = new AtFriendsInfo(getUid(), getSourceId(), sourceType);
		}
		return atFriends;
	}

	@Override
	public final String getTypeName() {
		return "";
	}

	@Override
	protected final XiangModel getXiangModel() {
		return null;
	}
	
	@Override
	protected final void initCommentViews() {
		actionButton = (Button) rootView.findViewById(R.id.head_title_action_button);
		// container is set only here, and the action button and publisher listeners use it, so
		// this must run before they fire.
		container = (ViewGroup) rootView.findViewById(R.id.interaction_container);
		actionButton.setOnClickListener(new FeedCommentInteractionFragment$1(this));
	}
	
	@Override
	protected final int getAdapterType() {
		// The adapter type used in requests, replies and addComment comes from feedType through
		// ConstConversion.
		return ConstConversion.mapCodeToType(getFeedType());
	}
	

	@Override
	protected final boolean isPlaceholderDisabled() {
		return true;
	}
	@Override
	protected final <T extends NewsfeedViewBinder> T getBinder() {
		return null;
	}

}
