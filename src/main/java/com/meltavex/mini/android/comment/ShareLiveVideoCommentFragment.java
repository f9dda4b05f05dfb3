/*
 * Comment screen for a shared live video. The start helpers pack feed-item fields into a Bundle,
 * and readArguments reads them back, installs messageHandler and sets the feed type.
 * requestFirstPage asks for the share detail; its callback $3 fills the fields and binds them
 * through videoBinder, which getBinder creates on first use. initCommentViews is empty, so the
 * header comes only from the binder and never from the base class's inflated layout.
 */
package com.meltavex.mini.android.comment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;

import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.FlipperHeadMenu;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedShareBinder;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.binder.ShareVideoViewBinder;
import com.meltavex.mini.android.newsfeed.model.NewsfeedLiveVideoItem;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetRequest;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The head menu titles are paired by position with the method names in menuMethods.
 */
@BackTop(method = "backTop")
@FlipperHeadMenu(menuTitles = {
  2131755909,
  2131756303,
  2131756302
},
menuMethods = {
  "onHeadMenuClick2",
  "onHeadMenuClick3",
  "onHeadMenuClick4"
})
public class ShareLiveVideoCommentFragment extends ShareCommentFragment
implements MenuEvent$ExitCallback, MenuEvent$RefreshCallback, MenuEvent$ReturnTopCallback
{
	// Created with the fragment and handed to the base class in readArguments.
	private Handler messageHandler = new ShareLiveVideoCommentFragment$1(this);
	NewsfeedLiveVideoItem liveVideoItem = new NewsfeedLiveVideoItem();
	String coverUrl;
	ShareVideoViewBinder videoBinder;
	// This field hides the base class's mActivity. It is set in onCreate and read by $3, while
	// bindVideoView uses the base class's field.
	Activity mActivity;
	private INetRequest[] pendingRequests;

	private NewsfeedShareBinder getVideoBinder()
	{
		if (this.videoBinder == null) {
			this.videoBinder = ((ShareVideoViewBinder)NewsfeedTemplate.SHARE_VIDEO_DETAIL.createViewBinder(this));
		}
		return this.videoBinder;
	}

	private void bindVideoView()
	{
		if (this.videoBinder == null) {
			return;
		}
		super.rebuildHeader();
		super.bindForwardComment();
		super.bindShareSource();
		ShareLiveVideoCommentFragment$2 local2 = new ShareLiveVideoCommentFragment$2(this);
		
		videoBinder.bindImage(this.coverUrl, local2, 2131231763);
		
		SpannableStringBuilder charSequence = RichTextParser.getInstance().parseString(super.mActivity, this.mTitle);
		videoBinder.bindDescription(charSequence, local2);
		videoBinder.contentView.setOnClickListener(local2);
		videoBinder.setCounts(this.liveVideoItem.liveStatus, this.liveVideoItem.commentCount);
	}

	public static void startShare(Activity activity, NewsfeedItem newsfeedItem, int fromType, int shareType)
	{
		Bundle bundle = new Bundle();
		putFeedArgs(bundle, newsfeedItem, fromType, 4);
		// share_reason becomes forwardComment through setExtraHint in readArguments.
		bundle.putString("share_reason", getFeedText(newsfeedItem));
		bundle.putLong("owner_source_id", newsfeedItem.getShareSourceId());
		bundle.putLong("from_id", newsfeedItem.getShareFromId());
		bundle.putString("from_name", newsfeedItem.getShareFromName());
		bundle.putString("title", newsfeedItem.getTitle());
		bundle.putString("coverUrl", NewsfeedImageHelper.getFirstPhotoUrl(newsfeedItem));
		// readArguments reads this back with 0 as the default.
		bundle.putInt("type", shareType);
		TerminalIAcitvity.startFragment(activity, ShareLiveVideoCommentFragment.class, bundle);
	}

	private static void startShareInternal(Activity activity, NewsfeedItem newsfeedItem, int fromType, int shareType, int paramInt3)
	{
		Bundle bundle = new Bundle();
		putFeedArgs(bundle, newsfeedItem, fromType, 4);
		bundle.putString("share_reason", getFeedText(newsfeedItem));
		bundle.putLong("owner_source_id", newsfeedItem.getShareSourceId());
		bundle.putLong("from_id", newsfeedItem.getShareFromId());
		bundle.putString("from_name", newsfeedItem.getShareFromName());
		bundle.putString("title", newsfeedItem.getTitle());
		bundle.putString("coverUrl", NewsfeedImageHelper.getFirstPhotoUrl(newsfeedItem));
		bundle.putInt("type", shareType);
		TerminalIAcitvity.startFragment(activity, ShareLiveVideoCommentFragment.class, bundle);
	}

	public static void startShareFromUser(Context context, long uid, String userName, long sourceId, int paramInt)
	{
		// No type, cover or sharer fields are packed here, so readArguments leaves shareType at 0
		// and coverUrl null until the detail response arrives.
		Bundle bundle = new Bundle();
		bundle.putString("user_name", userName);
		bundle.putLong("uid", uid);
		bundle.putLong("source_id", sourceId);
		bundle.putInt("fromType", 0);
		TerminalIAcitvity.startFragment(context, ShareLiveVideoCommentFragment.class, bundle);
	}

	@Override
	public final String getShareLabel()
	{
		// bindForwardComment shows this label when there is no forward comment.
		return "分享直播";
	}

	@Override
	protected final boolean isVideoShare()
	{
		return false;
	}

	@Override
	protected final int getShareSourceType()
	{
		return -1;
	}

	@Override
	public final INetRequest requestFirstPage(boolean isRefresh)
	{
		ShareLiveVideoCommentFragment$3 requestCallback = new ShareLiveVideoCommentFragment$3(this);
		// The response is handled by $3, which also routes error replies to handleError.
		return ServiceProvider.getShareDetail(this.getSourceId(),this.getUid(), this.getShareType(), 1, 
				-1, -1, -1, requestCallback, true,true);
	}

	@Override
	public final NewsfeedEvent getNewsfeedEvent() {
		// Returns null instead of building the base class's cached event.
		return null;
	}

	@Override
	public final void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// Runs after super.onCreate; $3 reads this field to reach the UI thread.
		mActivity = getHostActivity();
	}

	@Override
	public final void onRefresh()
	{
		super.onRefresh();
	}

	@Override
	public final void onShareModel(ShareModel model) {
		super.onShareModel(model);
		model.summary = this.mTitle;
		// The list holds just the cover url, which is null when no coverUrl argument was given.
		model.imagePaths = new ArrayList<>(Arrays.asList(new String[] { this.coverUrl }));
		model.hasVideo = true;
	}

	@Override
	protected final void readArguments(Bundle bundle)
	{
		// A null bundle leaves every field at its default.
		if (bundle == null) {
			return;
		}
		super.readFromBundle(bundle);
		this.setFromId(bundle.getLong("from_id", 0L));
		this.setFromName(bundle.getString("from_name"));
		this.setExtraHint(bundle.getString("share_reason"));
		this.setOwnerSourceId(bundle.getLong("owner_source_id"));
		this.coverUrl = bundle.getString("coverUrl");
		this.setHandler(this.messageHandler);
		// Missing "type" gives 0, which ticks the publisher's share box.
		this.setShareType(bundle.getInt("type", 0));
		this.setFeedType(117);
	}

	@Override
	public final XiangModel getXiangModel() {
		return null;
	}

	@Override
	protected final int getTitleOffset()
	{
		return hashCode();
	}
	
	@Override
	protected final void initCommentViews() {
	}

	@Override
	protected final Bundle getArgsBundle() {
		return null;
	}

	@Override
	protected final NewsfeedViewBinder getBinder()
	{
		// Created on first call and reused after that; getVideoBinder shares the same instance.
		if (this.videoBinder == null) {
			this.videoBinder = ((ShareVideoViewBinder)NewsfeedTemplate.SHARE_VIDEO_DETAIL.createViewBinder(this));
		}
		return this.videoBinder;
	}
}
