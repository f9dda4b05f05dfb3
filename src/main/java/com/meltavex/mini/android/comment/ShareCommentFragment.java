/*
 * Base comment screen for a shared post: it pages share comments from the server, posts new
 * comments on the share, and fills a header with the forwarded text and the original sharer. A
 * subclass chooses one of two ways to build that header. It can return a feed view binder from
 * getBinder, which bindForwardComment and bindShareSource write into. Or it can inflate its own
 * header in createHeaderView, which initCommentViews attaches and parseHeadData, setForwardContent
 * and setHeaderReady then fill. headerState, isDeleted and publisherMode are shared between these
 * steps, so the header's visibility and the publisher's share switch change together.
 */
package com.meltavex.mini.android.comment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedEventWrapper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.utils.DateFormat;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.LongClickMenuListener;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedShareBinder;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public abstract class ShareCommentFragment extends BaseCommentFragment {
	private static int sNextRequestId;
	private static int sDefaultSourceType = 1;
	protected long fromId;
	private String ownerName;
	protected String fromName;
	protected long ownerSourceId;
	/**
	 * Zero makes createPublisherMode tick the publisher's share box; the value is saved under
	 * "type" in onSaveInstanceState.
	 */
	protected int shareType;
	protected String forwardComment;

	// Header state of the subclasses that build their own share header (createHeaderView)
	// instead of a feed binder.
	protected ViewGroup headerLayout;
	protected CommentHeadController headController;
	protected LinearLayout linkLayout;
	protected TextView shareReasonView;
	protected String shareReasonText;
	protected TextView titleView;
	protected TextView fromNameView;
	protected View contentLayout;
	protected AutoAttachRecyclingImageView contentImageView;
	protected View contentContainer;
	protected TextView contentTextView;
	protected View bottomBar;
	protected CharSequence contentText;
	protected MiniPublisherMode miniPublisher;
	/**
	 * True shows headerLayout and false hides it with INVISIBLE, so its space stays reserved;
	 * createHeaderView sets it to true.
	 */
	protected boolean headerState;
	protected boolean needLoadDetail;
	protected boolean viewDestroyed;
	/**
	 * While true, setupPublisher keeps sharing off whatever the header state is.
	 */
	protected boolean isDeleted;
	protected String deletedMessage;
	protected String targetText;
	
	protected boolean shareEnabled;
	
	public String getShareLabel() {
		Context context = this.getHostActivity().getApplicationContext();
		// The label text is resolved through the application context, not the activity.
		String shareLabel = context.getString(2131757340);
		return shareLabel;
	}

	@Override
	public final void rebuildHeader() {
		super.rebuildHeader();
	}

	@Override
	public final String getExtraHint() {
		return forwardComment;
	}

	public final void bindForwardComment() {
		// getBinder returns null in this class, so this method needs a subclass whose getBinder
		// returns a view binder.
		if(this.isShareFlag == false)
		{
			getBinder().contentText.setVisibility(View.GONE);
		}
		else
		{
			String forward = this.forwardComment;
			// An empty or null forward comment falls back to getShareLabel; for example, "" shows
			// the label instead of blank text.
			if (TextUtils.isEmpty(this.forwardComment)) {
				forward = this.getShareLabel();
			}
			SpannableStringBuilder text = RichTextParser.getInstance().parseString(
					this.mActivity, forward);
			this.getBinder().contentText.setText(text, TextView.BufferType.SPANNABLE);
			// The long-press menu gets the same string that is shown, including the fallback
			// label.
			this.getBinder().contentText
					.setOnLongClickListener(new LongClickMenuListener(
							this.mActivity, forward));
			this.getBinder().contentText.setVisibility(View.VISIBLE);
		}	
	}

	public final void bindShareSource() {
		((NewsfeedShareBinder) this.getBinder()).bindSubtitle(this.fromName,
				createUserClickListener(fromId, fromName));
	}

	protected abstract boolean isVideoShare();
	
	protected boolean isLocalShare() {
		return false;
	}

	protected abstract int getShareSourceType();

	public final void setOwnerSourceId(long ownerSourceId) {
		this.ownerSourceId = ownerSourceId;
	}

	public final void setFromId(long fromId) {
		this.fromId = fromId;
	}

	@Override
	public final INetRequest createRequest(boolean isRefresh) {
		// Requests the page pageIndex with 20 comments per page for this source and owner.
		INetRequest request = ServiceProvider.getShareComments(super.createLoadResponse(),
				this.getSourceId(), this.getUid(), this.pageIndex, 20,
				0, this.commentLogType, isRefresh);
		isRefreshing = true;
		// commentLogType is used once: it is cleared after being attached, so only the next
		// request carries it.
		this.commentLogType = null;
		return request;
	}

	@Override
	public INetRequest[] requestAll(boolean isRefresh) {
		// The base requests are built with false, and the first-page request is built with true
		// and placed at index 0. For example, 2 base requests give an array of 3. The batch runs
		// here only when isRefresh is set; otherwise the caller gets the array to run.
		INetRequest arrays[] = super.requestAll(false);
		INetRequest arrayOfIR[] = new INetRequest[arrays.length + 1];
		arrayOfIR[0] = this.requestFirstPage(true);
		System.arraycopy(arrays, 0, arrayOfIR, 1, arrays.length);
		if (isRefresh) {
			ServiceProvider.runBatch(arrayOfIR);
		}
		return arrayOfIR;
	}

	@Override
	public final void addComment(CommentItem comment) {
		super.addComment(comment);
		// The delete parameters carry this comment's id plus the screen's user and source ids, and
		// the result goes to commentCallback.
		BaseCommentFragment$DeleteCommentParameters deleteParam = new BaseCommentFragment$DeleteCommentParameters(
				BaseCommentFragment$DeleteCommentParameters$CommentFrom.SHARE);
		deleteParam.id = comment.getId();
		deleteParam.userId = mUserId;
		deleteParam.sourceId = mSourceId;

		ServiceProvider.deleteComment(commentCallback, deleteParam,
				false);
	}

	private static MessageHistory getMessageHistory() {
		return null;
	}

	@Override
	protected final void onPublisherSetup(MiniPublisherMode pm,
			long inputFlags) {
		INetResponse commentResponse = super.createResponseHandler();

		String cmt = pm.getReplyPrefix();
		// A non-empty reply prefix is put before the content: prefix "@A: " with content "hi"
		// sends "@A: hi". A null or "" prefix sends the content alone.
		if (cmt != null && !cmt.equals("")) {
			cmt = pm.getReplyPrefix() + pm.getContent();
		} else {
			cmt = pm.getContent();
		}
		// The network status string is built with this screen's isVideoShare flag.
		String networkStatus = Methods.buildNetworkStatus(
				VarComponent.getTopActivity(), 0,
				this.isVideoShare(), 0);

		ServiceProvider.postShareComment(this.getUid(),
				inputFlags, this.getSourceId(), cmt, commentResponse,
				networkStatus, createCommentLog(cmt));
	}

	@Override
	protected final MiniPublisherMode createPublisherMode(String inputCanEmpty,
			long uid, long fragmentId) {
		publisherMode = super.createPublisherMode(inputCanEmpty, uid, fragmentId);

		boolean isShare = this.shareType == 0;
		publisherMode.setShareChecked(isShare);
		return publisherMode;
	}

	@Override
	public final boolean handleError(JsonObject jsonObject) {
		// An error_code of 20001 calls doNothingAndSession; the method returns false for every
		// input.
		if (jsonObject.getNum("error_code") == 20001L) {
			this.doNothingAndSession();
		}
		return false;
	}

	public final void setShareType(int shareType) {
		this.shareType = shareType;
	}

	@Override
	public final void setExtraHint(String forwardComment) {
		this.forwardComment = forwardComment;
	}

	public final void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public final void setFromName(String fromName) {
		this.fromName = fromName;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same "type" key that a subclass's readArguments reads.
		outState.putInt("type", this.shareType);
	}
	
	@Override
	public final String getTypeName() {
		// For example, source id 42 gives "share_42".
		return "share_" + getSourceId();
	}
	public int getShareType() {
		return shareType;
	}
	public final String getOwnerName() {
		return ownerName;
	}
	public final long getOwnerSourceId() {
		return ownerSourceId;
	}
	public final long getFromId() {
		return fromId;
	}
	public final String getFromName() {
		return fromName;
	}

	/**
	 * The share header: createHeaderView builds it and it goes on top of the header container.
	 * A subclass that shows a feed binder instead returns null from createHeaderView.
	 */
	@Override
	protected void initCommentViews() {
		ViewGroup header = createHeaderView();
		// A null header means the subclass uses a binder instead, and then no publisher mode is
		// set here either.
		if (header != null) {
			headerLayout = header;
			header.setVisibility(headerState ? View.VISIBLE : View.INVISIBLE);
			// Android's addView throws if the view already has a parent, so a header that is
			// already attached is not added again; index 0 puts it above the container's other
			// children.
			if (header.getParent() == null) {
				headerContainer.addView(header, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			// The publisher is rebuilt with no hint, root and reply ids of 0, and its title left
			// on.
			setPublisherMode(createPublisherMode(null, 0L, 0L, false));
		}
	}

	protected ViewGroup createHeaderView() {
		// Inflated without a parent, so initCommentViews can add it to headerContainer.
		headerLayout = (ViewGroup) mActivity.getLayoutInflater().inflate(
				R.layout.share_comment_head_view, null);
		headerState = true;
		return headerLayout;
	}

	/** Looks up the views of the shared-content header in headerLayout. */
	protected final void findShareContentViews() {
		// Needs headerLayout, so call this only after createHeaderView.
		shareReasonView = (TextView) headerLayout.findViewById(R.id.forward_text);
		titleView = (TextView) headerLayout.findViewById(R.id.link_title);
		fromNameView = (TextView) headerLayout.findViewById(R.id.forward_feed_link_right_text);
		contentLayout = headerLayout.findViewById(R.id.forward_feed_link);
		contentImageView = (AutoAttachRecyclingImageView) headerLayout.findViewById(R.id.forward_feed_link_img);
		// contentContainer and linkLayout point to the same view as contentLayout; the cast needs
		// forward_feed_link to be a LinearLayout.
		contentContainer = contentLayout;
		contentTextView = (TextView) headerLayout.findViewById(R.id.forward_feed_link_description);
		linkLayout = (LinearLayout) contentLayout;
	}

	protected MiniPublisherMode createPublisherMode(String hint, long rootId, long replyId,
			boolean clearTitle) {
		MiniPublisherMode mode = createPublisherMode(hint, rootId, replyId);
		if (clearTitle) {
			mode.setTitleEnabled(false);
		}
		return mode;
	}

	/** A deleted share can't be forwarded; the publisher waits for the header before sharing. */
	protected final void setupPublisher(MiniPublisherMode mode, boolean headerReady) {
		if (mode != null) {
			// Sharing is on only when the header is ready and the share isn't deleted. For
			// example, ready with isDeleted true gives off. A null mode is skipped.
			mode.setShareEnabled(headerReady && !isDeleted);
		}
	}

	protected final void setHeaderReady(boolean ready) {
		// The flag, the header's visibility and the publisher's share switch are updated together,
		// so they stay in step.
		headerState = ready;
		if (headerLayout != null) {
			headerLayout.setVisibility(ready ? View.VISIBLE : View.INVISIBLE);
		}
		setupPublisher(publisherMode, ready);
	}

	protected final void loadHeadImage(AutoAttachRecyclingImageView view, String url) {
		// A null view or an empty url leaves the current image as it is.
		if (view == null || TextUtils.isEmpty(url)) {
			return;
		}
		LoadOptions options = new LoadOptions();
		// The default head is shown while loading and also when loading fails.
		options.stubImage = R.drawable.common_default_head;
		options.imageOnFail = R.drawable.common_default_head;
		view.loadImage(url, options, null);
	}

	/** Loads the head of the share's owner (mUserId): the passed head url, else the one by uid. */
	protected final void loadUserHead(final AutoAttachRecyclingImageView view) {
		// A head url that is already known skips the network lookup.
		if (!TextUtils.isEmpty(headUrl)) {
			loadHeadImage(view, headUrl);
			return;
		}
		ServiceProvider.getHeadUrlbyUid(mUserId, 1, new INetResponse() {
			@Override
			public void response(INetRequest request, JsonValue value) {
				// A reply that is not a JsonObject, reports an error or has an empty url_list
				// leaves the image unchanged.
				if (!(value instanceof JsonObject) || !Methods.noError(request, (JsonObject) value)) {
					return;
				}
				JsonArray urls = ((JsonObject) value).getJsonArray("url_list");
				if (urls == null || urls.size() == 0) {
					return;
				}
				// Takes tiny_url from the first entry's user_urls and posts the load to the UI
				// thread.
				final String url = ((JsonObject) urls.get(0)).getJsonObject("user_urls").getString("tiny_url");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						loadHeadImage(view, url);
					}
				});
			}
		});
	}

	protected final void setTimeText(String time) {
		if (headerLayout != null) {
			View timeView = headerLayout.findViewById(R.id.feed_time);
			// The instanceof check also covers findViewById returning null.
			if (timeView instanceof TextView) {
				((TextView) timeView).setText(time);
				timeView.setVisibility(View.VISIBLE);
			}
		}
	}

	/** Shows the forwarded content and its time; a share that carries no picture hides the image. */
	protected final void setForwardContent(CharSequence content, long time, ImageView imageView,
			TextView textView) {
		contentText = content;
		textView.setText(content, TextView.BufferType.SPANNABLE);
		// Empty content hides the text view; an image view that is passed in is always hidden.
		textView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
		if (imageView != null) {
			imageView.setVisibility(View.GONE);
		}
		// Only a time above 0 is formatted and shown; 0 leaves the time view unchanged.
		if (time > 0) {
			setTimeText(DateFormat.formatTime(time));
		}
	}

	protected String getHeaderTitle() {
		return mTitle;
	}

	protected final String getShareContent() {
		return forwardComment;
	}

	protected final long getFeedSourceId() {
		return mSourceId;
	}

	protected final long getFeedOwnerId() {
		return mUserId;
	}

	/** Extras of a forward: visibleToFriends 0 goes to the feed, 1 to the chosen target. */
	protected final JsonObject buildShareExtra(int visibleToFriends) {
		JsonObject extra = new JsonObject();
		extra.put("visible", visibleToFriends);
		extra.put("source_id", mSourceId);
		extra.put("owner_id", mUserId);
		return extra;
	}

	@Override
	public NewsfeedEvent getNewsfeedEvent() {
		// Built once and cached; later changes to the title or the share reason don't reach the
		// cached event.
		if (newsfeedEvent == null) {
			feedItem.setType(getFeedType());
			feedItem.setActorId(getUid());
			feedItem.setActorName(mUserName);
			feedItem.setSourceId(getSourceId());
			feedItem.setTitle(mTitle);
			feedItem.setShareReason(getExtraHint());
			feedItem.setLikeData(getLikeDataImpl());
			newsfeedEvent = NewsfeedEventWrapper.getInstance().createEvent(feedItem, this);
		}
		return newsfeedEvent;
	}

	@Override
	protected Bundle getArgsBundle() {
		return null;
	}

	@Override
	protected NewsfeedViewBinder getBinder() {
		return null;
	}

	@Override
	public void onDestroyView() {
		// Set before the base teardown, so code that runs during it already sees the view as gone.
		viewDestroyed = true;
		super.onDestroyView();
	}

	/**
	 * Reads the sharer's name and head from a detail response into the header. With loadHead the
	 * head image is loaded again from the new head url.
	 */
	protected final void parseHeadData(JsonObject json, boolean headerReady, boolean loadHead) {
		// Keys that are missing keep their earlier values; the fields are updated even when there
		// is no header.
		if (json.containsKey("user_name")) {
			mUserName = json.getString("user_name");
		}
		if (json.containsKey("head_url")) {
			headUrl = json.getString("head_url");
		}
		if (headerLayout == null) {
			return;
		}
		TextView nameView = (TextView) headerLayout.findViewById(R.id.feed_name);
		if (nameView != null) {
			nameView.setText(mUserName);
			nameView.setVisibility(View.VISIBLE);
		}
		if (loadHead) {
			loadUserHead((AutoAttachRecyclingImageView) headerLayout.findViewById(R.id.feed_head_image));
		}
		// headerReady || headerState means this call can show the header but never hides it once
		// it is shown.
		setHeaderReady(headerReady || headerState);
	}
}
