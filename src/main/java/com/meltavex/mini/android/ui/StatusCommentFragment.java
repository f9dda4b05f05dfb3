/*
 * Shows one status and its comment list, and lets the user reply to it or share it. The static
 * starters pack launch arguments into a Bundle and open this fragment through TerminalIAcitvity.
 * readArguments restores those fields, and requestFirstPage then overwrites them from the status
 * detail response before binding the header on the UI thread. The share paths build a summary from
 * these fields, taken from either the status itself or its forwarded original, and fall back to
 * emoticons when there is no text. They hand that summary to a forward publisher, whose result
 * returns through publishHandler and queues the share request.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.comment.StatusCommentModel;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.FlipperHeadMenu;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.comment.BaseCommentFragment$DeleteCommentParameters;
import com.meltavex.mini.android.comment.BaseCommentFragment$DeleteCommentParameters$CommentFrom;
import com.meltavex.mini.android.comment.CommentInterface;
import com.meltavex.mini.android.comment.CommentItem;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.newsfeed.LongClickMenuListener;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedEventWrapper;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.binder.ShareStatusViewBinder;
import com.meltavex.mini.android.newsfeed.binder.StatusViewBinder;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangPublishStatusModel;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.queue.ShareRequestModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Adds the status-specific parts to the base comment page: which header binder to use, how the
 * detail response fills the fields, and how replies and shares are sent.
 */
@BackTop(method = "backTop")
@FlipperHeadMenu(menuTitles = { 2131756303, 2131756302 }, menuMethods = { "onHeadMenuClick3", "onHeadMenuClick4" })
public class StatusCommentFragment extends BaseCommentFragment implements CommentInterface, MenuEvent$ExitCallback,
		MenuEvent$RefreshCallback, MenuEvent$ReturnTopCallback {
	
	/**
	 * 启动页面
	 */
	public static void startWithFeedItem(Activity activity, NewsfeedItem item, String trace, int fromType,
			boolean showLikeAnim) {
		// Only the item and fromType reach the Bundle, and the feed type is fixed at 4 on this
		// path.
		startWithFeedItemDetails(activity, item, fromType, 4);
	}
	
	// Alias that forwards every argument unchanged to startWithFeedItem.
	public static void startFromItem(Activity activity, NewsfeedItem item, String trace, int fromType,
			boolean showLikeAnim) {
		startWithFeedItem(activity, item, trace, fromType, showLikeAnim);
	}

	public static void startFromUser(Activity activity, String userName, long userId, long statusId, int fromType) {
		// The Bundle has no title or content keys, so readArguments sets both to "" and
		// contentEmpty to 1, and the header stays empty until requestFirstPage fills it from the
		// server.
		Bundle bundle = new Bundle();
		bundle.putString("user_name", userName);
		bundle.putLong("uid", userId);
		bundle.putLong("source_id", statusId);
        bundle.putInt("fromType", fromType);
		TerminalIAcitvity.startFragment(activity, StatusCommentFragment.class, bundle);
	}

	/**
	 * Opens the status of a notification row: the model carries the owner's name as userName, the
	 * owner's id in feedId and the status id in rootId.
	 */
	public static void launch(Activity activity, StatusCommentModel model) {
		// fromType is always SOURCE_NEWSFEED on this path.
		startFromUser(activity, model.userName, model.feedId, model.rootId, SOURCE_NEWSFEED);
	}

	public static void startWithFeedItemDetails(Activity activity, NewsfeedItem item, int fromType, int feedType) {
		Bundle bundle = new Bundle();
		// The status-specific keys below are read back by readArguments under the same names, so a
		// key must be renamed in both places.
		BaseCommentFragment.putFeedArgs(bundle, item, fromType, feedType);
		bundle.putLong("from_id", item.getFromId());
		bundle.putString("from_name", item.getFromName());
		bundle.putString("title", item.getTitle());
		bundle.putString("content", item.getStatusContent());
		bundle.putString("status_cool_emotion", item.getStatusCoolEmotion());
		bundle.putString("forward_status_cool_emotion", item.getForwardStatusCoolEmotion());
		bundle.putLong("forward_status_id", item.getForwardStatusId());
		TerminalIAcitvity.startFragment(activity, StatusCommentFragment.class, bundle);
	}

	// Id of the original author when this status forwards another. It is 0 for a status opened
	// without a forward.
	long mFromId;
	
	// Non-null only for a forwarded status. getBinder uses it to choose the share template.
	String mFromName;
	
	String mContent;
	
	String statusEmoticon;
	
	String forwardEmoticon;
	
	long forwardStatusId;
	
	// Text of the forwarded original. It is set only when the detail response has an "origin"
	// object.
	String originContent;

	NewsfeedViewBinder viewBinder;

	// Turns true after the first bindContentViews call, so the binder and header are rebuilt only
	// once.
	boolean isInit;
	
	// 1 when both title and content are empty, otherwise 0. It is sent with every comment-list
	// request.
	int contentEmpty;
	
	/** The status's share restriction from the detail response; 99 means anyone may share. */
	int sourceControl = 99;
	
	@Override
	protected final NewsfeedViewBinder getBinder() {
		// The binder is created lazily, and the template is fixed by whether mFromName is set at
		// the first call.
		if (viewBinder == null) {
			boolean isShare = mFromName != null;
			viewBinder = (isShare ? NewsfeedTemplate.SHARE_STATUS_DETAIL : NewsfeedTemplate.STATUS_DETAIL)
					.createViewBinder(this);
		}
		return viewBinder;
	}

	@Override
	protected final XiangModel getXiangModel() {
		// Uses the forwarded author and mContent only when both name and id are set, and otherwise
		// uses the page owner and mTitle. The emoticon is chosen separately. For example,
		// mFromName "A" with mFromId 0 gives the owner and mTitle but forwardEmoticon.
		String userName = mFromName;
		long userId = mFromId;
		String content = mContent;
		if (userName == null || userId == 0) {
			userName = mUserName;
			userId = getUid();
			content = mTitle;
		}
		String emotion = TextUtils.isEmpty(mFromName) ? statusEmoticon : forwardEmoticon;
		XiangPublishStatusModel model = new XiangPublishStatusModel(System.currentTimeMillis(), userName, userId, null,
				content, emotion);
		return model;
	}

	// Called on the UI thread after each detail response. The first call drops any earlier binder
	// so the template matches the mFromName that just loaded.
	private void bindContentViews() {
		if (!isInit) {
			viewBinder = null;
			viewBinder = getBinder();
			super.rebuildHeader();
			isInit = true;
		}
		if (viewBinder instanceof ShareStatusViewBinder) {
			SpannableStringBuilder ssb = RichTextParser.getInstance().parseString(mActivity, originContent);
			// append the forward emoticon unless the content already contains it
			if (!TextUtils.isEmpty(forwardEmoticon) && mContent.contains(forwardEmoticon) == false) {
				ssb.append(forwardEmoticon);
			}
			// Tapping the description or the content view opens the forwarded original on the
			// comment tab, using the original author and forwardStatusId.
			View.OnClickListener toForward = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startFromUser(VarComponent.getFallbackActivity(), mFromName, mFromId, forwardStatusId, TAB_COMMENT);
				}
			};
			((ShareStatusViewBinder) viewBinder).bindDescription(ssb, toForward);
			((ShareStatusViewBinder) viewBinder).bindSubtitle(mFromName, createUserClickListener(mFromId, mFromName));
			((ShareStatusViewBinder) viewBinder).contentView.setOnClickListener(toForward);
		} else {
			// Any binder that is not a ShareStatusViewBinder is cast to StatusViewBinder here, so
			// the non-share template must produce that type.
			if (!TextUtils.isEmpty(statusEmoticon)) {
				((StatusViewBinder) viewBinder).setStatusText(statusEmoticon);
			}
		}
		super.bindHeadView();
		// The text is parsed into rich spans. The link movement method makes links clickable, and
		// a long press offers a menu built on the raw mTitle.
		if(!TextUtils.isEmpty(mTitle)){
			viewBinder.contentTextView.setVisibility(View.VISIBLE);
			SpannableStringBuilder ssb;
			ssb = RichTextParser.getInstance().parseString(mActivity, mTitle);
			viewBinder.contentTextView.setMovementMethod(CustomLinkMovementMethod.getInstance());
			viewBinder.contentTextView.setText(ssb);
			viewBinder.contentTextView.setOnLongClickListener(new LongClickMenuListener(mActivity, mTitle));
			viewBinder.contentTextView.setOnCreateContextMenuListener(this);
		}
	}

	@Override
	protected final void readArguments(Bundle bundle) {
		// A null bundle leaves every field at its default.
		if (bundle != null) {
			super.readFromBundle(bundle);
			mTitle = bundle.getString("title");
			if (mTitle == null) {
				mTitle = "";
			}
			mContent = bundle.getString("content");
			if (mContent == null) {
				mContent = "";
			} else {
				// The extra hint is set only when a content key was present.
				setExtraHint(mTitle);
			}
			mFromId = bundle.getLong("from_id");
			mFromName = bundle.getString("from_name");
			statusEmoticon = bundle.getString("status_cool_emotion");
			forwardEmoticon = bundle.getString("forward_status_cool_emotion");
			forwardStatusId = bundle.getLong("forward_status_id");
			// For example, title "" and content "hi" give 0, while a Bundle from startFromUser
			// gives 1.
			contentEmpty = TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(mContent) ? 1 : 0;
			if (feedType < 0) {
				setFeedType(502);
			}
		}
	}

	@Override
	protected final int getAdapterType() {
		return 1;
	}

	@Override
	protected final void initCommentViews() {
	}

	@Override
	public final INetRequest requestFirstPage(boolean useCache) {
		INetResponse callback = new INetResponse() {
			@Override
			public final void onResponse(INetRequest request, JsonValue response) {
				// The callback is dropped once the fragment has detached or the response is not a
				// JSON object.
				if (isDetached() || !(response instanceof JsonObject)) {
					return;
				}
				JsonObject result = (JsonObject) response;
				if (Methods.noError(request, result, false)) {
					String time = DateFormat.getFriendlyTime(result.getLong("time"));
					setTime(time);
					mTitle = result.getString("content");
					// A missing "sourceControl" counts as 99, which leaves sharing open.
					sourceControl = (int) result.getLong("sourceControl", 99);
					shareLink = result.getString("nickName");
					/**
					 * vip profile icon
					 */
					if (result.containsKey("userRedAndVipInfoResponse")) {
						JsonObject singleVipProfileJsonObject = result.getJsonObject("userRedAndVipInfoResponse");
						showHeadIcon = singleVipProfileJsonObject.getLong("star_icon_flag", 0) == 1;
						showHeadCount = singleVipProfileJsonObject.getLong("red_host_flag", 0) == 6;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
							}
						});
					}
					// An auto-added content flag of 1 clears mTitle, and the same flag clears
					// mContent further down.
					if ((int) result.getLong("is_auto_add_content") == 1) {
						mTitle = "";
					}
					// statusEmoticon and forwardEmoticon both take the same "big_emoticon" value.
					statusEmoticon = result.getString("big_emoticon");
					JsonObject originalJsonObject = result.getJsonObject("origin");
					mUserName = result.getString("user_name");
					// With an origin, the from-fields describe the forwarded original. Without
					// one, mFromId and forwardStatusId become this status's own user and id, so
					// mFromId is non-zero afterwards and the share summary then uses mContent.
					if (originalJsonObject != null) {
						mFromName = originalJsonObject.getString("user_name");
						originContent = originalJsonObject.getString("content");
						mFromId = originalJsonObject.getLong("user_id");
						forwardStatusId = originalJsonObject.getLong("id");
					} else {
						forwardStatusId = result.getLong("id");
						mFromId = result.getLong("user_id");
					}
					mContent = result.getString("content");
					if ((int) result.getLong("is_auto_add_content") == 1) {
						mContent = "";
					}
					forwardEmoticon = result.getString("big_emoticon");
					setExtraHint(mTitle);

					JsonObject lbsJsonObject = result.getJsonObject("lbs_data");
					// Location data counts as content, so contentEmpty becomes 0 for the next
					// comment request.
					if (lbsJsonObject != null && lbsJsonObject.size() > 0) {
						long pid = lbsJsonObject.getLong("id");
						String tag = lbsJsonObject.getString("pid");
						placeName = lbsJsonObject.getString("pname");
						address = lbsJsonObject.getString("location");
						contentEmpty = 0;
					}
					setShareCount((int) result.getLong("share_count"));
					JsonObject likeJson = result.getJsonObject("like");
					onLikeResult(likeJson);
					// All fields above are written before the binding is posted to the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							bindContentViews();
						}
					});

				}
			}
		};
		INetRequest request = ServiceProvider.getStatus(getUid(), getSourceId(), callback, true, true);
		return request;
	}

	/**
	 * 获取评论列表接口
	 */
	@Override
	public final INetRequest createRequest(boolean refresh) {
		// Comments are fetched 20 per page at the base class's pageIndex.
		INetResponse callback = super.createLoadResponse();
		INetRequest request = ServiceProvider.getStatusComments(getUid(), getSourceId(), pageIndex, 20,
				contentEmpty, 0, callback, commentLogType, refresh);
		isRefreshing = true;
		// The log type goes out with one request only and is then cleared.
		commentLogType = null;
		return request;
	}

	/** The extra request of this page is the one for the status itself. */
	public final INetRequest createExtraRequest(boolean clear) {
		// The flag is passed straight through as useCache.
		return requestFirstPage(clear);
	}

	@Override
	public final INetRequest[] requestAll(boolean clearAll) {
		// The base requests are always built with false. The status request goes first, so a base
		// array of 2 gives 3 entries with the status at index 0.
		INetRequest[] rs0 = super.requestAll(false);
		INetRequest[] rs = new INetRequest[rs0.length + 1];
		rs[0] = requestFirstPage(true);
		System.arraycopy(rs0, 0, rs, 1, rs0.length);
		// The batch is run here only when clearAll is set. Otherwise the caller receives the array
		// to run.
		if (clearAll) {
			ServiceProvider.runBatch(rs);
		}
		return rs;
	}

	@Override
	public final void addComment(CommentItem comment) {
		super.addComment(comment);
		BaseCommentFragment$DeleteCommentParameters p = new BaseCommentFragment$DeleteCommentParameters(BaseCommentFragment$DeleteCommentParameters$CommentFrom.STATUS);
		p.commentId = comment.getId();
		p.sourceId = mSourceId;
		p.ownerId = mUserId;
		ServiceProvider.deleteComment(commentCallback, p, false);
	}

	@Override
	protected final void onPublisherSetup(MiniPublisherMode publisherInfo, long replyId) {
		INetResponse callback = super.createResponseHandler();

		String content = null;
		// A non-empty hint is placed before the typed text. For example, hint "Reply A: " and
		// content "hi" send "Reply A: hi".
		if (publisherInfo.getHint() != null && !publisherInfo.getHint().equals("")) {
			content = publisherInfo.getHint() + publisherInfo.getContent();
		} else {
			content = publisherInfo.getContent();
		}

		ServiceProvider.addStatusComment(getSourceId(), getUid(), replyId, content, callback, false,
				Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0, false, 0), createCommentLog(content));

	}

	@Override
	public final void onShareModel(ShareModel model) {
		super.onShareModel(model);
		// A non-zero mFromId uses mContent even when it is empty. Only a zero id uses mTitle and
		// then falls back to an emoticon, chosen by whether mFromName is set.
		long uid = mFromId;
		String summary = mContent;
		if (uid == 0) {
			summary = mTitle;
		}
		// without text, fall back to the emoticon
		if (TextUtils.isEmpty(summary) && uid == 0) {
			if (TextUtils.isEmpty(mFromName)) {
				summary = statusEmoticon;
			} else {
				summary = forwardEmoticon;
			}
		}
		model.summary = summary;
	}
	
	@Override
	public final void shareComment(final String target, Bundle bundle) {
		// Sharing is blocked with a toast unless the status allows anyone to share or the
		// share-unrestricted setting is on.
		if (sourceControl != 99 && !SettingManager.getInstance().isShareUnrestricted()) {
			String content = RenrenApplication.getContext().getResources().getString(2131757035);
			Methods.showToast(content, false);
		} else {
			// publishHandler reads shareTarget later to decide the share count and the toast text.
			this.shareTarget = target;
			long uid = mFromId;
			String summary = mContent;
			if (uid == 0) {
				summary = mTitle;
			}
			// without text, fall back to the emoticon
			if (TextUtils.isEmpty(summary) && uid == 0) {
				if (TextUtils.isEmpty(mFromName)) {
					summary = statusEmoticon;
				} else {
					summary = forwardEmoticon;
				}
			}
			InputPublisherActivity.showForwardPublisher(VarComponent.getTopActivity(), getSourceId(), getUid(),
					mUserName, getExtraHint(), 2,
					getXiangModel().toJson().toString(), publishHandler, summary);

		}
	}

	// Receives the forward publisher's result. arg1 equal to 1 means sync, and obj carries the
	// publisher's response string, which is passed on to shareStatus.
	private Handler publishHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The share count is raised, in the page and in the publisher bar, only for this one
			// target string.
			if ("\u5206\u4eab".equals(shareTarget)) {
				setShareCount(getShareCount() + 1);
				publisherMode.setShareCount(getShareCount());
			}
			InputPublisherFragment.markSentFlagOther();
			boolean isSync = msg.arg1 == 1;
			String response = (String) msg.obj;
			ServiceProvider.shareStatus(getXiangModel().toJson().toString(), response, getSourceId(),
					getUid(), isSync, false, null, false, new QueueCommend$OnResponseListener() {
						@Override
						public final void onResponse(BaseRequest baseRequest, JsonValue jsonValue,
								BaseRequestModel<?> baseRequestModel) {
							JsonObject jsonObject = (JsonObject) jsonValue;
							if (!Methods.noError(baseRequest, jsonObject)) {
								// For this error code the queued group is cancelled and the
								// server's message is shown.
								if (jsonObject.getLong("error_code")== 20300) {
									QueueManager.getInstance().cancelModel(baseRequest.getGroupId());
									Methods.showToast(jsonObject.getString("error_msg"), false);
								}
								if (Methods.isNetworkError(jsonObject)) {
									Methods.showToastByNetworkError();
								}
							} else {
								// The success toast starts with the share target's name.
								Methods.showToast(shareTarget+ RenrenApplication.getContext().getResources().getString(2131755023), true);
								if (baseRequestModel instanceof ShareRequestModel) {
									if (((ShareRequestModel) baseRequestModel).getType() == 1) {
										return;
									}
								} else {
									return;
								}

							}
						}
					}, createDefaultCommentLog());
			// Runs right after the share is queued, whatever the response turns out to be.
			InputPublisherFragment.markFinishMySelf();
		}
	};

	@Override
	public final void onDetach() {
		// Voice playback is stopped before the base detach runs.
		stopVoice();
		super.onDetach();
	}

	@Override
	protected final int getTitleOffset() {
		return hashCode();
	}

	@Override
	public final String getTypeName() {
		// For example, source id 123 gives "status_123".
		return "status_" + getSourceId();
	}

	@Override
	protected final Bundle getArgsBundle() {
		return null;
	}
	
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public final NewsfeedEvent getNewsfeedEvent() {
		// The event is built on the first call and then cached, so field changes made after that
		// call do not reach it.
		if (newsfeedEvent == null) {
			feedItem.setId(feedId);
			feedItem.setType(getFeedType());
			feedItem.setActorId(getUid());
			feedItem.setActorName(mUserName);
			feedItem.setSourceId(getSourceId());
			feedItem.setPostId(getSourceId());
			feedItem.setActorName(mUserName);
			feedItem.setSourceIds(new long[] { getSourceId() });
			feedItem.setSourceControl(sourceControl);
			feedItem.setTitle(mTitle);
			feedItem.setFromId(mFromId);
			feedItem.setLikeData(getLikeDataImpl());
			// When there is no forwarded original, the status's own text is used as the origin
			// content.
			feedItem.setOriginContent(TextUtils.isEmpty(originContent) ? mTitle : originContent);
			feedItem.setFromName(mFromName);
			newsfeedEvent = NewsfeedEventWrapper.getInstance().createEvent(feedItem, this);
		}
		return newsfeedEvent;
	}
	
}
