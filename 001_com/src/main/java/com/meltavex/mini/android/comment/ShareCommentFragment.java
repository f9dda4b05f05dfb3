package com.meltavex.mini.android.comment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.LongClickMenuListener;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedShareBinder;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

/**
 * Comment page for a shared post. Subclasses say whether the share is a video and give its source
 * type; this class fills the forward comment and the source line into the header binder.
 */
public abstract class ShareCommentFragment extends BaseCommentFragment {
	private static int sNextRequestId;
	private static int sDefaultSourceType = 1;
	private long fromId;
	private String ownerName;
	private String fromName;
	private long ownerSourceId;
	private int shareType;
	private String forwardComment;
	
	protected boolean shareEnabled;
	
	public String getShareLabel() {
		Context context = this.getHostActivity().getApplicationContext();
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

	/**
	 * When isShareFlag is false the forward comment is hidden. Otherwise it is shown, and a null
	 * or empty comment falls back to getShareLabel(), so the text view is never shown blank.
	 */
	public final void bindForwardComment() {
		if(this.isShareFlag == false)
		{
			getBinder().contentText.setVisibility(View.GONE);
		}
		else
		{
			String forward = this.forwardComment;
			if (TextUtils.isEmpty(this.forwardComment)) {
				forward = this.getShareLabel();
			}
			SpannableStringBuilder text = RichTextParser.getInstance().parseString(
					this.mActivity, forward);
			this.getBinder().contentText.setText(text, TextView.BufferType.SPANNABLE);
			// The long-click menu gets the same text as the view, including the fallback label.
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

	/**
	 * Fetches 20 comments for the current pageIndex. commentLogType is cleared after use, so it
	 * goes out with one request only.
	 */
	@Override
	public final INetRequest createRequest(boolean isRefresh) {
		INetRequest request = ServiceProvider.getShareComments(super.createResponseHandler(),
				this.getSourceId(), this.getUid(), this.pageIndex, 20,
				0, this.commentLogType, isRefresh);
		isRefreshing = true;
		this.commentLogType = null;
		return request;
	}

	/**
	 * The first-page request always sits at index 0, ahead of the base requests, which are built
	 * with isRefresh false. The batch runs here only when isRefresh is true; otherwise the caller
	 * gets it unrun.
	 */
	@Override
	public INetRequest[] requestAll(boolean isRefresh) {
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

		// The prefix is added only when it is non-null and non-empty, so a null prefix never turns
		// into the text "null".
		String cmt = pm.getReplyPrefix();
		if (cmt != null && !cmt.equals("")) {
			cmt = pm.getReplyPrefix() + pm.getContent();
		} else {
			cmt = pm.getContent();
		}
		JsonObject networkStatus = Methods.buildNetworkStatus(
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

		// The share box starts checked only for shareType 0.
		boolean isShare = this.shareType == 0;
		publisherMode.setShareChecked(isShare);
		return publisherMode;
	}

	@Override
	public final boolean handleError(JsonObject jsonObject) {
		// Only error_code 20001 calls onSessionExpired. The method returns false for every code.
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
		// Stored under "type", the key readArguments reads back into shareType.
		outState.putInt("type", this.shareType);
	}
	
	@Override
	public final String getTypeName() {
		// For example, source id 42 gives "share_42".
		return "share_" + getSourceId();
	}
	public final int getShareType() {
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
}
