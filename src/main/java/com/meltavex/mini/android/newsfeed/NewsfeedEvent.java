/*
 * Abstract base for one feed row: the constructor calls refreshContent, which turns the wrapped
 * NewsfeedItem into time, title, description, comment and content spans and stores them back on
 * that item; getViewBinder then binds them into a reused or new view binder. Subclasses supply
 * createTemplate and buildContent and override the listener getters, which mostly return null
 * here. Share flows enter through startShare or shareItem, record the source fields on the event
 * and route results through mResponseHandler, and sendShareResponse later reads those fields.
 * Static labels and type tables are loaded once from resources when the class loads, and
 * setupDraft wires the mini publisher to a draft store keyed by user and item.
 */
package com.meltavex.mini.android.newsfeed;
import com.meltavex.mini.android.ui.emotion.InitStateListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.CustomOnTouchListener;
import com.meltavex.mini.android.comment.CustomOnTouchListener$CommentClickListener;
import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.friends.FriendsDrawableSpan;
import com.meltavex.mini.android.friends.at.AtFriendsInfo;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.like.NameClickableSpan;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.interaction.FeedSocialInteractionFragment;
import com.meltavex.mini.android.newsfeed.item.ChartTopicItem;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.profile.item.ProfileGossip;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.queue.QueueCommend;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.emotion.RenrenEmotionTools;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.utils.TextViewClickableSpan;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Implements InitStateListener so an event built before the emotion tables are ready can be told
 * to rebuild its spans once they are.
 */
public abstract class NewsfeedEvent implements InitStateListener {
	private static int mDisplayFlags;
	private static int mPendingFlags;
	private static int mRetryCount;
	private static String mHintText;
	private static String mLabelText;
	private static int mStateCode;
	private static final String URL_PATTERN = "(http://|https://|ftp://|www\\.)[a-zA-Z_0-9\\-]+(\\.[a-zA-Z_0-9\\-]+)+(/[#&\\n\\-=?\\+%/\\.\\w]+)?[//]?(\\?([\\w]+=[\\w&]+)*)?";
	private static int[] mReservedTypes;
	private static Pattern mUrlPattern;
	/**
	 * Upper bound on how many comment lines joinRecentComments keeps; longer lists keep only their
	 * last entries.
	 */
	private static int MAX_RECENT_COMMENTS = 10;
	public static int DEFAULT_LIMIT = 20;
	private static int mCounter;
	/**
	 * Feed types that isSupportedType accepts, checked by a linear scan; a type missing here makes
	 * isSupportedType return false.
	 */
	private static int[] FEED_TYPE_IDS;
	/**
	 * Colour read from resources when the class loads, kept for subclasses that colour link text.
	 */
	protected static int mLinkColor;
	public static String ACTION_DELETE;
	public static String ACTION_UNLIKE;
	public static String ACTION_SHIELD;
	public static String ACTION_CANCEL;
	// Menu keys of the share-type rows: share and report reuse the labels below.
	public static String ACTION_SHARE;
	public static String ACTION_REPORT;
	public static String ACTION_PUBLISH = "\u8f6c\u53d1";
	public static String ACTION_FORWARD = "\u53d1\u7ed9\u597d\u53cb";
	public static String ACTION_COLLECT = "\u6536\u85cf";
	public static String ACTION_PROFILE = "\u67e5\u770b\u4e3b\u9875";
	public static String SHARE_LABEL;
	public static String COMMENT_LABEL;
	public static String REPORT_LABEL;
	public static String HIDE_LABEL;
	public static String UNFOLLOW_LABEL;
	public static String MORE_LABEL;
	public static String CANCEL_LABEL;
	public static String CONFIRM_LABEL;
	public static String OK_LABEL;
	public static String RETRY_LABEL;
	/**
	 * Five rows, each pairing a 4000-range type with a 2000-range type; isSameTypeGroup treats two
	 * types as one group only when both sit in the same row.
	 */
	private static final Integer[][] TYPE_PAIRS;
	/**
	 * mSourceExtraId, mSourceId, mSourceType, mUrl and mShareAction are written by startShare and
	 * read later by sendShareResponse, so startShare has to run before a share response is
	 * handled.
	 */
	long mSourceExtraId;
	private int mFlags;
	public SpannableStringBuilder mPhotoCountText;
	String mShareAction;
	private NewsfeedAdapter mAdapter;
	private String mTimeText;
	private SpannableStringBuilder mTimeSpan;
	private ArrayList<ChartTopicItem> mTopicItems;
	private View.OnClickListener mClickListener;
	long mSourceId;
	int mSourceType;
	String mUrl;
	public NewsfeedItem mItem = null;
	public boolean mHasPendingRefresh = false;
	/**
	 * Bound to the main looper of the application context, so anything posted here runs on the UI
	 * thread.
	 */
	protected Handler mHandler = new Handler(
			RenrenApplication.getContext().getMainLooper());
	public boolean mIsExpanded = false;
	/** Set on the placeholder events built from a publish request (XiangModel). */
	public boolean isXiang = false;
	public RelationStatus mRelationStatus = RelationStatus.NO_WATCH;
	/**
	 * Receives share results: startShare posts to it, and shareItem and startShare hand it to the
	 * share screens as their reply handler.
	 */
	public Handler mResponseHandler = new NewsfeedEvent$15(this,
			RenrenApplication.getContext().getMainLooper());
	protected QueueCommend$OnResponseListener mResponseListener = new QueueCommend$OnResponseListener() {
		public void onResponse(BaseRequest request, JsonValue responseObject, BaseRequestModel<?> model) {
		}
	};
	/**
	 * Starts as an empty array, so getFirstImageUrl returns null until updateImageUrls finds a
	 * URL; if no source matches, the previous value is kept.
	 */
	private String[] mImageUrls = new String[0];
	/**
	 * A LinkedHashMap keeps menu actions in insertion order, so rows show up in the order
	 * subclasses add them; getHeaderListener looks up the delete key here.
	 */
	protected LinkedHashMap<String, View.OnClickListener> mActionMap = new LinkedHashMap<String, View.OnClickListener>();
	public MiniPublishFragment mPublishFragment;

	static {
		// Runs once at class load and reads colours and strings through
		// RenrenApplication.getContext(), so the application context has to exist before this
		// class is first touched. Several getColor, getString and Pattern.compile results are
		// dropped and only the assigned ones are kept.
		int defaultPageSize = Variables.defaultPageSize;
		FEED_TYPE_IDS = new int[]{2003, 2004, 2005, 2006, 2008, 2009, 2012, 2013, 2015, 2032, 2035, 2036, 2038,
				4001, 4002, 4003, 4004, 4005, 2055, 2056, 2057, 2058, 2060, 2061, 2062, 2063};
		int[] recommendTypes = {4001, 4002, 4003, 4004, 4005};
		Resources resources = RenrenApplication.getContext().getResources();
		resources.getColor(2131100126);
		// Only this colour is stored; the neighbouring getColor calls keep nothing.
		mLinkColor = resources.getColor(2131100362);
		resources.getColor(2131100378);
		ACTION_DELETE = resources.getString(2131757330);
		SHARE_LABEL = resources.getString(2131756454);
		COMMENT_LABEL = resources.getString(2131756453);
		REPORT_LABEL = resources.getString(2131757332);
		HIDE_LABEL = resources.getString(2131757329);
		resources.getString(2131755234);
		UNFOLLOW_LABEL = resources.getString(2131757333);
		ACTION_UNLIKE = resources.getString(2131757337);
		MORE_LABEL = resources.getString(2131756450);
		CANCEL_LABEL = resources.getString(2131756552);
		CONFIRM_LABEL = resources.getString(2131756553);
		OK_LABEL = resources.getString(2131755650);
		RETRY_LABEL = resources.getString(2131757341);
		// The action menu keys for hiding (shielding) a feed and for closing the menu.
		ACTION_SHIELD = HIDE_LABEL;
		ACTION_CANCEL = CANCEL_LABEL;
		ACTION_SHARE = SHARE_LABEL;
		ACTION_REPORT = REPORT_LABEL;
		Pattern.compile("\\(\\d+?\\)");
		// Each row groups one recommended type with one ordinary feed type; for example 4001 pairs
		// with 2012.
		TYPE_PAIRS = new Integer[][]{{4001, 2012}, {4002, 2008}, {4003, 2018}, {4004, 2038}, {4005, 2005}};
	}

	/**
	 * refreshContent runs inside this constructor, so the abstract buildContent and the
	 * overridable onContentReady are called before subclass field initializers and constructor
	 * bodies have run; subclass fields they read are still default values at that point.
	 */
	public NewsfeedEvent(NewsfeedItem item, MiniPublishFragment publishFragment) {
		this.mItem = item;
		this.mPublishFragment = publishFragment;
		refreshContent();
	}

	/**
	 * Builds the statistics object for a share or collect. Returns null when getSource() is null,
	 * that is when the item is not recommended and the fragment is not a NewsfeedContentFragment.
	 */
	protected static JsonObject buildShareParams(NewsfeedEvent event, int shareType) {
		if (event.getSource() == null) {
			return null;
		}
		JsonObject stat = new JsonObject();
		// shareType 0 gives the "share-" prefix and any other value gives "collection-";
		// sendShareResponse passes its shareUgc value here, so a UGC share is recorded as a
		// collection. A recommended item with shareType 0 gets source "share-recommend".
		String actionPrefix = shareType == 0 ? "share-" : "collection-";
		String p = "";
		fillStatParams(event, stat, actionPrefix, p);
		return stat;
	}

	/**
	 * Builds the statistics object for a comment, or null under the same source rule as
	 * buildShareParams.
	 */
	protected static JsonObject buildCommentParams(NewsfeedEvent event, String commentContent) {
		if (event.getSource() == null) {
			return null;
		}
		JsonObject stat = new JsonObject();
		// The index returned by findColonValueStart picks both the "-d" suffix (when above zero)
		// and where the substring checked by isBracketedTag begins.
		int p = Methods.findColonValueStart(commentContent);
		String suffix = p > 0 ? "-d" : "";
		// Bracketed-tag content switches the prefix to "ecomment-"; for example a list-fragment
		// event with a positive index and tag content yields source "ecomment-list-d".
		String actionPrefix = !Methods.isBracketedTag(commentContent.substring(p)) ? "comment-" : "ecomment-";
		fillStatParams(event, stat, actionPrefix, suffix);
		return stat;
	}

	/**
	 * Sends the share request using the fields startShare stored, then, for public items only,
	 * forwards the share to the external target picked by message.what.
	 */
	void sendShareResponse(Message message,
            INetResponse response, String shareContent, int pageId,
            QueueCommend$OnResponseListener listener) {

		new StringBuilder("shareHandlerResponse pageId = ").append(pageId);
		// shareUgc is 0 only when mShareAction equals the share literal; any other action string
		// sends 1, which also selects the "collection-" stat prefix.
		int shareUgc = !mShareAction.equals("\u5206\u4eab") ? 1 : 0;

		// When getXiangModel returns a model, its JSON goes along with the share request; the base
		// method returns null, so only overriding subclasses send it.
		String s = null;
		XiangModel model = getXiangModel();
		if (model != null) {
			s = model.toJson().toString();
		}
		ServiceProvider.shareFeed(s, mSourceId, mSourceExtraId, mSourceType, shareUgc,
            shareContent, mUrl, 0L, 0L, response, false,
            Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0,
                    mItem.getOriginFeedId() == 0L, 0), pageId, listener, buildShareParams(this, shareUgc));
		// Privacy level 99 is the only level that goes on to external sharing; shareItem checks
		// the same level again and shows a toast otherwise.
		if (mItem.getPrivacyLevel() != 99) {
			return;
		}
		// message.what maps to shareItem codes: 1 to 6, 2 to 7, 4 to 8, 5 to 9, 6 to 10, 7 to 11,
		// 8 to 12; 3 and any other value share nothing further.
		if (message.what == 1) {
			shareItem(6);
			return;
		} else if (message.what == 2) {
			shareItem(7);
			return;
		} else if (message.what == 4) {
			shareItem(8);
			return;
		} else if (message.what == 5) {
			shareItem(9);
			return;
		} else if (message.what == 6) {
			shareItem(10);
			return;
		} else if (message.what == 7) {
			shareItem(11);
			return;
		} else if (message.what == 8) {
			shareItem(12);
		}
	}

	/**
	 * Writes source as prefix + getSource() + suffix, adds the item's stat extra only for
	 * recommended items, and always sets action to "click".
	 */
	private static void fillStatParams(NewsfeedEvent event, JsonObject stat, String actionPrefix, String p) {
		stat.put("source", actionPrefix + event.getSource() + p);
		if (isRecommended(event.mItem)) {
			stat.put("extra", event.mItem.getStatExtra());
		}
		stat.put("action", "click");
	}

	/**
	 * Looks only at the second audio model: a null array or one shorter than two does nothing, and
	 * playback stops only when that model's id equals AudioModel.getCurrentUrl().
	 */
	private static void stopMatchingAudio(AudioModel[] audioModels) {
		if (audioModels != null) {
			if (audioModels.length < 2) {
				return;
			}
			AudioModel audioModel = audioModels[1];
			if (audioModel != null && audioModel.getId() != null
					&& audioModel.getId().equals(AudioModel.getCurrentUrl())) {
				Methods.stopPlayingAudio();
			}
		}
	}

	/**
	 * Appends a place marker to sb when the item has a POI name, and does nothing when the name is
	 * null or empty.
	 */
	public static final void appendPoiSpan(NewsfeedItem item, SpannableStringBuilder sb) {
		String poiName = item.getPoiName();
		if (TextUtils.isEmpty(poiName)) {
			return;
		}
		// The +1 skips the leading space of " poi", so the spans cover just the three marker
		// characters; with sb length 10, start is 11 and the end after appending is 14.
		int start = sb.length() + 1;
		sb.append(" poi");
		int length = sb.length();
		// Names longer than 13 characters are cut to their first 13 plus an ellipsis before going
		// into the inflated view; a 20-character name shows 13 characters and "…".
		View poiView = ((LayoutInflater) RenrenApplication.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2131427983, null);
		((TextView) poiView.findViewById(2131302172))
				.setText(poiName.length() > 13 ? poiName.substring(0, 13) + "…" : poiName);
		FriendsDrawableSpan friendsDrawableSpan = new FriendsDrawableSpan(
				RenrenApplication.getContext(), poiView);
		View.OnClickListener onLocationClickListener = new View.OnClickListener() {
			public void onClick(View view) {
			}
		};
		TextViewClickableSpan textViewClickableSpan = new TextViewClickableSpan(
				-1, onLocationClickListener);
		// Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended right after the marker does not
		// pick up the clickable or view span, both of which share the same range.
		sb.setSpan(textViewClickableSpan, start, length, 33);
		sb.setSpan(friendsDrawableSpan, start, length, 33);
	}

	/**
	 * True only for index 0 or 1 when the item has a comment content at that index and an audio
	 * model there with a non-empty voice URL and a non-zero voice type; any missing array, short
	 * array or null model gives false.
	 */
	private static boolean hasAudioAt(NewsfeedItem mItem, int index) {
		if (index > 1) {
			return false;
		}
		if (mItem.getAudioModels() == null) {
			return false;
		}
		if (mItem.getCommentContents() == null || mItem.getCommentContents().length <= index) {
			return false;
		}
		if(mItem.getAudioModels().length <= index){
			return false;
		}
		AudioModel audio = mItem.getAudioModels()[index];
		if(audio == null){
			return false;
		}
		boolean hasVoiceUrl = audio.getVoiceUrl() != null
				&& !"".equals(audio.getVoiceUrl());
		boolean hasVoiceType = audio.getVoiceType() != 0;
		if (!hasVoiceUrl || !hasVoiceType) {
			return false;
		}
		return true;
	}

	/**
	 * Builds one span per comment, then refreshContent stores the vector on the item and
	 * joinRecentComments reads it back.
	 */
	private Vector<SpannableStringBuilder> buildCommentSpans() {

		Vector<SpannableStringBuilder> spans = new Vector<SpannableStringBuilder>();
		int pCount = 0;
		// Count starts at the number of names and drops to the number of contents when contents
		// are present and fewer: 3 names and 2 contents give 2 spans. Null or empty contents leave
		// the count at the name count, and buildNameSpan then returns null for each entry.
		if ((mItem.getCommentNames() != null) && (mItem.getCommentNames().length > 0))
			pCount = mItem.getCommentNames().length;
		if ((mItem.getCommentContents() != null) && (mItem.getCommentContents().length > 0)
				&& (mItem.getCommentContents().length < pCount)) {
			pCount = mItem.getCommentContents().length;
		}
		for (int i = 0; i < pCount; i++) {
			hasAudioAt(mItem, i);
			// null entries are kept so indexes stay aligned with the comment arrays
			spans.add(buildNameSpan(i));
		}
		return spans;
	}

	/**
	 * Chooses the title source in order: the rich title; otherwise getTitle() when a share title
	 * or origin title exists; otherwise the content text. Each goes through parseFeedText, and if
	 * all are empty the result is an empty builder rather than null.
	 */
	private SpannableStringBuilder buildTitleText() {
		SpannableStringBuilder sbuilder = new SpannableStringBuilder();
		if (!TextUtils.isEmpty(mItem.getRichTitle())) {
			return sbuilder.append(RichTextParser.getInstance().parseFeedText(
					VarComponent.getFallbackActivity(),
					mItem.getRichTitle(), mItem));
		} else if (!TextUtils.isEmpty(mItem.getShareTitle())
				|| !TextUtils.isEmpty(mItem.getOriginTitle())) {
			return sbuilder.append(RichTextParser.getInstance().parseFeedText(
					VarComponent.getFallbackActivity(),
					mItem.getTitle(), mItem));
		} else if (!TextUtils.isEmpty(mItem.getContentText())) {
			return sbuilder.append(RichTextParser.getInstance().parseFeedText(
					VarComponent.getFallbackActivity(),
					mItem.getContentText(), mItem));
		}
		return sbuilder;
	}

	/**
	 * Draft key is the user id and the item id with a space between; user 5 and item 42 give "5
	 * 42", so each user keeps a separate draft per item.
	 */
	final String getDraftKey() {
		return Variables.user_id + " " + mItem.getId();
	}

	/**
	 * Category for AtFriendsInfo in setupDraft: 601 and 9001 give 1, 701 gives 2, 709 and 9000
	 * give 3, and anything else gives 0, which means no AtFriendsInfo is set.
	 */
	private int getTypeCategory() {
		int type = mItem.getType();
		switch (type) {
		case 601:
		case 9001:
			return 1;
		case 701:
			return 2;
		case 709:
		case 9000:
			return 3;
		default:
			return 0;
		}
	}

	/**
	 * True only when both types occur in one TYPE_PAIRS row: (4001, 2012) is true, (4001, 2008) is
	 * false, and (2012, 2012) is true because a row contains itself. The loop bound of 5 matches
	 * the row count of TYPE_PAIRS.
	 */
	public static boolean isSameTypeGroup(int type1, int type2) {
		Integer[][] typePairs = TYPE_PAIRS;
		for (int i = 0; i < 5; i++) {
			List<Integer> types = Arrays.asList(typePairs[i]);
			if (types.contains(type1) && types.contains(type2)) {
				return true;
			}
		}
		return false;
	}

	private CustomOnTouchListener$CommentClickListener createCommentClickListener() {
		return new CustomOnTouchListener$CommentClickListener() {
			public void onCommentClick(int clickIndex) {
			}

			public void onCanNotComment() {
			}

			// A successful comment rebuilds every span so the new comment shows in the
			// recent-comments text.
			public void onCommentSuccess(JsonObject jsonObject) {
				refreshContent();
			}
		};
	}

	/**
	 * Formats the item time and keeps both the string and a spannable copy; getTimeString and
	 * getTimeSpan return these stored values.
	 */
	private void updateTimeText() {
		mTimeText = DateFormat.formatFeedTime(mItem.getTime());
		mTimeSpan = toSpannable(mTimeText);
	}

	/**
	 * Picks the first image source whose first entry is non-empty, in order: main images,
	 * attachments, the single thumbnail, then media URLs when the first media type is "photo".
	 * Only element 0 of each array is checked.
	 */
	private void updateImageUrls() {
		if ((mItem.getMainImageUrls() != null) && (!TextUtils.isEmpty(mItem.getMainImageUrls()[0])))
			mImageUrls = mItem.getMainImageUrls();
		else if ((mItem.getAttachmentUrls() != null) && (!TextUtils.isEmpty(mItem.getAttachmentUrls()[0])))
			mImageUrls = mItem.getAttachmentUrls();
		else if ((mItem.getThumbUrl() != null)
				&& (!TextUtils.isEmpty(mItem.getThumbUrl())))
			this.mImageUrls = new String[] { this.mItem.getThumbUrl() };
		else if ((mItem.getMediaUrls() != null) && (mItem.getMediaUrls().length > 0)
				&& (mItem.getMediaTypes() != null) && (mItem.getMediaTypes().length > 0)
				&& (mItem.getMediaTypes()[0].equals("photo"))
				&& (!TextUtils.isEmpty(mItem.getMediaUrls()[0])))
			mImageUrls = mItem.getMediaUrls();
	}

	/**
	 * Only types 709, 2013, 4003 and 2062 get photo-count text, and only when the count is above
	 * 9; otherwise mPhotoCountText keeps its previous value, which may be null.
	 */
	private void updatePhotoCountText() {
		if ((mItem.getType() != 709)
				&& (mItem.getType() != 2013)
				&& (mItem.getType() != 4003)
				&& (mItem.getType() != 2062))
			return;
		// A photo count of 0 falls back to the total photo count, so an item with 0 and a total of
		// 12 still builds the text.
		int num = mItem.getPhotoCount();
		if (num == 0) {
			num = mItem.getTotalPhotoCount();
		}
		// With 12 photos the text is the formatted count followed by the title in 《》 brackets.
		if (num > 9) {
			String title = String.format("上传了%d张照片至", Integer.valueOf(num));
			String title1 = "《" + mItem.getTitle() + "》";
			String res = title + title1;
			this.mPhotoCountText = new SpannableStringBuilder(res);
			int color = RenrenApplication.getContext().getResources()
					.getColor(2131100126);
			// The colour covers the bracketed title from its start to the end; flag 34 is
			// SPAN_EXCLUSIVE_INCLUSIVE, so text appended later also takes the colour.
			this.mPhotoCountText.setSpan(new ForegroundColorSpan(color), res
					.indexOf(title1), res.length(), 34);
		}
	}

	private void updateTopicItems() {
		this.mTopicItems = mItem.getTopicItems();
	}

	/**
	 * Returns null for types listed in isTypeInList or when there is no description; types 107,
	 * 2005 and 9007 keep their description as plain text, and all others are parsed by
	 * RichTextParser.
	 */
	private SpannableStringBuilder buildDescriptionText() {
		String text = null;
		if (!isTypeInList(mItem)) {
			text = mItem.getDescription();
		}
		if (text != null) {
			if (mItem.getType() == 107
					|| mItem.getType() == 2005
					|| mItem.getType() == 9007) {
				return new SpannableStringBuilder(text);
			} else {
				return RichTextParser.getInstance().parseFeedText(
						VarComponent.getFallbackActivity(),
						text, mItem);
			}
		}
		return null;
	}

	private boolean isMusicType() {
		return (mItem.getType() == 701)
				|| (mItem.getType() == 709);
	}

	protected static boolean hasBoundPhone() {
		return BindPhoneUtils.checkBindPhone(VarComponent.getTopActivity());
	}

	/**
	 * Compares two texts ignoring spaces (including non-breaking ones), letter case, URLs and
	 * parentheses. Two empty or null texts match, and exactly one empty text does not.
	 */
	@SuppressLint({ "DefaultLocale" })
	protected static boolean isSameContent(String text1, String text2) {
		if (TextUtils.isEmpty(text1) && TextUtils.isEmpty(text2))
			return true;
		if (!TextUtils.isEmpty(text1) && TextUtils.isEmpty(text2))
			return false;
		if (TextUtils.isEmpty(text1) && !TextUtils.isEmpty(text2))
			return false;
		text1 = (text1.replace('\u00a0', ' ')).replaceAll(" ", "");
		text1 = (text1.toLowerCase()).replaceAll(URL_PATTERN, "");
		text1 = (text1.replaceAll("\\(", "")).replaceAll("\\)", "");
		text2 = (text2.replace('\u00a0', ' ').replaceAll(" ", "")).toLowerCase();
		text2 = (text2.replaceAll(URL_PATTERN, "")).replaceAll("\\(", "");
		text2 = text2.replaceAll("\\)", "");
		return text1.equals(text2);
	}

	/**
	 * Packs every click argument into a NewsfeedEvent$5 listener; the handling of the click type
	 * lives in that class.
	 */
	protected static View.OnClickListener createClickListener(int clickType,
			Long sourceId, String sourceUrl, String ugcType, String shareAction, Long ownerId,
			Long sourceOwnerId, String extra, String urlTag) {
		return new NewsfeedEvent$5(clickType, sourceId, sourceUrl, ugcType, shareAction, ownerId,
				sourceOwnerId, extra, urlTag);
	}

	private void fetchSourceInfo(long sourceId) {
		INetResponse newsfeedServiceListResponse = new INetResponse() {
			public void response(INetRequest iNetRequest, JsonValue jsonValue) {
			}
		};
		ServiceProvider.banFriend(String.valueOf(sourceId),
				newsfeedServiceListResponse, false);
	}

	/**
	 * Builds the bundle the share publisher shows for the item. When the viewer is not the actor
	 * and the privacy level is not 99, it shows a toast and returns null; the viewer's own items
	 * pass whatever their privacy.
	 */
	private static Bundle buildDetailBundle(NewsfeedItem newsfeedItem) {
		if (Variables.user_id != newsfeedItem.getActorId() && newsfeedItem.getPrivacyLevel() != 99) {
			Methods.showToast(2131756580, false);
			return null;
		}
		Bundle bundle;
		// The type picks the bundle "type": 104 and 9003 give album, 709 gives mphotos, 103, 701
		// and 9005 give photo, 102, 601, 9001 and 9004 give blog, and the video types give stv.
		// Any other type returns null.
		switch (newsfeedItem.getType()) {
		case 104:
		case 9003:
			bundle = new Bundle();
			bundle.putString("title", newsfeedItem.getTitleText().toString());
			// Origin owner and source ids are used only when both are positive; otherwise the
			// item's own album or source id and actor id are used. The photo cases use the first
			// photo id either way.
			if (newsfeedItem.getOriginOwnerId() > 0L && newsfeedItem.getOriginSourceId() > 0L) {
				bundle.putLong("onwerid", newsfeedItem.getOriginOwnerId());
				bundle.putLong("source_id", newsfeedItem.getOriginSourceId());
			} else {
				bundle.putLong("source_id", newsfeedItem.getAlbumId());
				bundle.putLong("onwerid", newsfeedItem.getActorId());
			}
			bundle.putString("img_url", NewsfeedImageHelper
					.getFirstPhotoUrl(newsfeedItem));
			bundle.putSerializable("photo_tag", newsfeedItem.getPhotoTag());
			bundle.putString("type", "album");
			bundle.putString("from", "xcxs");
			return bundle;
		case 709:
			bundle = new Bundle();
			bundle.putInt("privacyLevel", newsfeedItem.getPrivacyLevel());
			bundle.putString("title", newsfeedItem.getTitleText().toString());
			if (newsfeedItem.getOriginOwnerId() > 0L && newsfeedItem.getOriginSourceId() > 0L) {
				bundle.putLong("onwerid", newsfeedItem.getOriginOwnerId());
				bundle.putLong("source_id", newsfeedItem.getPhotoIds()[0]);
			} else {
				bundle.putLong("source_id", newsfeedItem.getPhotoIds()[0]);
				bundle.putLong("onwerid", newsfeedItem.getActorId());
			}
			bundle.putSerializable("photo_tag", newsfeedItem.getPhotoTag());
			bundle.putString("img_url", NewsfeedImageHelper
					.getFirstPhotoUrl(newsfeedItem));
			bundle.putString("type", "mphotos");
			bundle.putString("from", "otxs");
			return bundle;
		case 103:
		case 701:
		case 9005:
			bundle = new Bundle();
			bundle.putInt("privacyLevel", newsfeedItem.getPrivacyLevel());
			bundle.putString("title", newsfeedItem.getTitleText().toString());
			bundle.putString("img_url", NewsfeedImageHelper
					.getFirstPhotoUrl(newsfeedItem));
			if (newsfeedItem.getOriginOwnerId() > 0L && newsfeedItem.getOriginSourceId() > 0L) {
				bundle.putLong("onwerid", newsfeedItem.getOriginOwnerId());
				bundle.putLong("source_id", newsfeedItem.getPhotoIds()[0]);
			} else {
				bundle.putLong("source_id", newsfeedItem.getPhotoIds()[0]);
				bundle.putLong("onwerid", newsfeedItem.getActorId());
			}
			bundle.putSerializable("photo_tag", newsfeedItem.getPhotoTag());
			bundle.putString("type", "photo");
			bundle.putString("from", "dtxs");
			return bundle;
		case 102:
		case 601:
		case 9001:
		case 9004:
			bundle = new Bundle();
			bundle.putString("title", newsfeedItem.getTitle());
			new StringBuilder().append(newsfeedItem.getTitle()).append(";")
					.append(newsfeedItem.getDescription());
			bundle.putString("description", newsfeedItem.getDescription());
			if (newsfeedItem.getOriginOwnerId() > 0L && newsfeedItem.getOriginSourceId() > 0L) {
				bundle.putLong("onwerid", newsfeedItem.getOriginOwnerId());
				bundle.putLong("source_id", newsfeedItem.getOriginSourceId());
			} else {
				bundle.putLong("source_id", newsfeedItem.getSourceId());
				bundle.putLong("onwerid", newsfeedItem.getActorId());
			}
			bundle.putString("img_url", NewsfeedImageHelper
					.getFirstPhotoUrl(newsfeedItem));
			bundle.putSerializable("photo_tag", newsfeedItem.getPhotoTag());
			bundle.putString("type", "blog");
			return bundle;
		case 110:
		case 1011:
		case 2006:
		case 9006:
			// Types 110, 2006 and 9006 get a bundle only for short videos; type 1011 always gets
			// one.
			if (!newsfeedItem.isShortVideo() && newsfeedItem.getType() != 1011) {
				return null;
			}
			bundle = new Bundle();
			// The preview image comes from the first non-null entry of attachments, then media
			// URLs, then main images; with none of these the bundle has no img_url.
			if (newsfeedItem.getOriginOwnerId() > 0L && newsfeedItem.getOriginSourceId() > 0L) {
				bundle.putLong("onwerid", newsfeedItem.getOriginOwnerId());
				bundle.putLong("source_id", newsfeedItem.getOriginSourceId());
				if (newsfeedItem.getAttachmentUrls() != null
						&& newsfeedItem.getAttachmentUrls()[0] != null) {
					String img_url = newsfeedItem.getAttachmentUrls()[0];
					bundle.putString("img_url", img_url);
				} else if (newsfeedItem.getMediaUrls() != null
						&& newsfeedItem.getMediaUrls()[0] != null) {
					String img_url = newsfeedItem.getMediaUrls()[0];
					bundle.putString("img_url", img_url);
				} else if (newsfeedItem.getMainImageUrls() != null
						&& newsfeedItem.getMainImageUrls()[0] != null) {
					String img_url = newsfeedItem.getMainImageUrls()[0];
					bundle.putString("img_url", img_url);
				}
			} else {
				if (newsfeedItem.getSourceId() != 0L)
					bundle.putLong("source_id", Long.valueOf(newsfeedItem.getSourceId()));
				if (newsfeedItem.getActorId() != 0L)
					bundle.putLong("onwerid", newsfeedItem.getActorId());
				if (newsfeedItem.getAttachmentUrls() != null
						&& newsfeedItem.getAttachmentUrls()[0] != null) {
					String img_url = newsfeedItem.getAttachmentUrls()[0];
					bundle.putString("img_url", img_url);
				} else if (newsfeedItem.getMediaUrls() != null
						&& newsfeedItem.getMediaUrls()[0] != null) {
					String img_url = newsfeedItem.getMediaUrls()[0];
					bundle.putString("img_url", img_url);
				} else if (newsfeedItem.getMainImageUrls() != null
						&& newsfeedItem.getMainImageUrls()[0] != null) {
					String img_url = newsfeedItem.getMainImageUrls()[0];
					bundle.putString("img_url", img_url);
				}
			}
			bundle.putString("title", newsfeedItem.getTitle());
			bundle.putString("type", "stv");
			return bundle;
		default:
			return null;
		}
	}

	/**
	 * Builds a dialog with a title, an input hint and a cancel button that only dismisses it; no
	 * confirm button is added here.
	 */
	public static RenrenConceptDialog createPasswordDialog(Context context) {
		final RenrenConceptDialog dialog = new RenrenConceptDialog$Builder(context).create();
		dialog.setTitle("\u8bf7\u8f93\u5165\u5bc6\u7801");
		dialog.setInputHint("", "", 2131231226);
		// 129 is TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD, so typed characters
		// are masked.
		dialog.getEditText().setInputType(129);
		dialog.setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		return dialog;
	}

	/**
	 * Joins the newest comment spans with newlines and returns null for a null or empty vector.
	 * With 12 spans, subList(2, 12) keeps the last 10.
	 */
	private static SpannableStringBuilder joinRecentComments(
			Vector<SpannableStringBuilder> mRecentComments) {
		if ((mRecentComments == null)
				|| ((mRecentComments != null) && (mRecentComments.size() == 0)))
			return null;
		Vector<SpannableStringBuilder> vector = new Vector<SpannableStringBuilder>();
		int size = mRecentComments.size();
		if (size > MAX_RECENT_COMMENTS)
			vector.addAll(mRecentComments.subList(mRecentComments.size()
					- MAX_RECENT_COMMENTS, mRecentComments.size()));
		else {
			vector.addAll(mRecentComments);
		}
		// j is the number of kept spans, at most MAX_RECENT_COMMENTS, and the loop indexes the
		// trimmed vector with it.
		int j = MAX_RECENT_COMMENTS;
		if (vector.size() < MAX_RECENT_COMMENTS) {
			j = vector.size();
		}
		SpannableStringBuilder sb = new SpannableStringBuilder();
		for (int i = 0; i < j; i++) {
			SpannableStringBuilder spannableStringBuilder = vector.get(i);
			// Null and empty entries, such as those from buildNameSpan, are skipped. The newline
			// is added after each non-empty entry except the one at the last index, so an empty
			// last entry leaves a trailing newline behind the previous one.
			if (TextUtils.isEmpty(spannableStringBuilder))
				continue;
			sb.append(spannableStringBuilder);
			if (i == j - 1)
				continue;
			sb.append("\n");
		}

		return sb;
	}

	public static View.OnClickListener createPublishListener(NewsfeedEvent event) {
		final MiniPublishFragment publishFragment = event.mPublishFragment;
		return new View.OnClickListener() {
			public void onClick(View view) {
			}
		};
	}

	/**
	 * Feed scope "2" gets the short confirmation; any other scope, or a null item, gets the longer
	 * text with a line break.
	 */
	public static String getDeleteConfirmText(NewsfeedItem item) {
		if (item != null && "2".equals(item.getFeedScope())) {
			return "\u786e\u8ba4\u5220\u9664?";
		}
		return "\u4f60\u7684\u597d\u53cb\u5c06\u65e0\u6cd5\u770b\u5230\u6b64\u6761\u65b0\u9c9c\u4e8b\n\u786e\u8ba4\u5220\u9664?";
	}

	/** The delete action of a feed row: deletes the user's own item, marks others' read (NewsfeedEvent$6). */
	public static View.OnClickListener createItemActionListener(final NewsfeedItem item) {
		return new NewsfeedEvent$6(item);
	}

	/** The delete action of an inserted (ad) row: hides it on this client only (NewsfeedEvent$7). */
	public static View.OnClickListener createAdDeleteListener(final NewsfeedItem item) {
		return new NewsfeedEvent$7(item);
	}

	public static View.OnClickListener createItemExtraListener(final NewsfeedItem item) {
		return new View.OnClickListener() {
			public void onClick(View view) {
			}
		};
	}

	/**
	 * Stat source name: "recommend" takes precedence, then "list" inside a
	 * NewsfeedContentFragment; otherwise null, which makes both stat builders return null.
	 */
	private String getSource() {
		if (isRecommended(mItem)) {
			return "recommend";
		}
		if (mPublishFragment instanceof NewsfeedContentFragment) {
			return "list";
		}
		return null;
	}

	/** Stops showing the user's feeds in this account's feed; NewsfeedEvent$10 confirms it. */
	static void blockUser(NewsfeedEvent event, long userId) {
		ServiceProvider.blockUserFeed(String.valueOf(userId), new NewsfeedEvent$10(event), false);
	}

	/** The reply to deleting the item: on success the lists drop it (NewsfeedEvent$8). */
	public static INetResponse createItemResponse(final NewsfeedItem item) {
		return new NewsfeedEvent$8(item);
	}

	/**
	 * Types whose description is left out by buildDescriptionText: 2013, 701, 709, 2004, 103,
	 * 9005, 2036 and 2038.
	 */
	private static boolean isTypeInList(NewsfeedItem item) {
		return ((2013 == item.getType())
				|| (701 == item.getType())
				|| (709 == item.getType())
				|| (2004 == item.getType())
				|| (103 == item.getType())
				|| (9005 == item.getType())
				|| (2036 == item.getType()) || (2038 == item.getType()));
	}

	/**
	 * Forwarding needs an item that is neither hidden nor deleted and whose actor is not the
	 * current user.
	 */
	public static boolean canForward(NewsfeedItem item) {
		return !item.isHidden
				&& !item.isDeleted
				&& Variables.user_id != item.getActorId();
	}

	/**
	 * Recommend types 3 and 4 count as recommended; these items get the "recommend" stat source
	 * and cannot be commented on.
	 */
	public static boolean isRecommended(NewsfeedItem item) {
		int sub = item.getRecommendType();
		return sub == 3 || sub == 4;
	}

	/**
	 * Builds "name: content" for one comment, with a NameClickableSpan over the name. Returns null
	 * when the name or user id is missing at that index, when the name is empty, or when the
	 * content is empty.
	 */
	private SpannableStringBuilder buildNameSpan(int index) {
		SpannableStringBuilder sb = new SpannableStringBuilder();
		if ((mItem.getCommentNames() != null) && (mItem.getCommentNames().length > index)
				&& (mItem.getCommentUserIds() != null) && (mItem.getCommentUserIds().length > index)
				&& (!TextUtils.isEmpty(mItem.getCommentNames()[index]))) {
			sb.append(mItem.getCommentNames()[index]);
			sb.append(": ");
			String text = (mItem.getCommentContents() != null && mItem.getCommentContents().length > index)
					? mItem.getCommentContents()[index] : null;
			if (!TextUtils.isEmpty(text)) {
				CharSequence content = RichTextParser.getInstance()
						.parseString(RenrenApplication.getContext(), text);
				sb.append(content);
				// Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE; the span runs from 0 to the name length, so
				// the ": " and the content stay outside it.
				sb
						.setSpan(new NameClickableSpan(
								mItem.getCommentUserIds()[index], mItem
										.getCommentNames()[index]), 0,
								mItem.getCommentNames()[index].length(),
								17);
				return sb;
			}
			return null;
		}
		return null;
	}

	/**
	 * Sends the ban-type request for this item and the simple friend request together as one
	 * batch; both replies go to listeners that ignore them.
	 */
	private void requestAction(int action) {
		INetResponse banActionResponse = new INetResponse() {
			public void response(INetRequest iNetRequest, JsonValue jsonValue) {
			}
		};
		INetResponse banResponse = new INetResponse() {
			public void response(INetRequest iNetRequest, JsonValue jsonValue) {
			}
		};
		ServiceProvider.runBatch(ServiceProvider.addBanType(action, mItem.getId(), banActionResponse, true),
				ServiceProvider.getFriendsSimple(mItem.getId(), banResponse, 0, true));
	}

	/**
	 * Opens the external share screen for a public item. The item type fills the bundle, and
	 * shareApp picks the target code and share_type; a non-public item only gets a toast.
	 */
	final void shareItem(int shareApp) {
		Bundle bundle = new Bundle();
		if (mItem.getPrivacyLevel() != 99) {
			Methods.showToast(2131756580, false);
			return;
		}
		String type = null;
		// The type cases match buildDetailBundle except that 9007 joins blog, 157 joins photo, and
		// 709 and the video types do not need the privacy or short-video checks used there.
		switch (mItem.getType()) {
		case 709:
			bundle.putString("title", mItem.getTitleText().toString());
			if (mItem.getOriginOwnerId() > 0L && mItem.getOriginSourceId() > 0L) {
				bundle.putLong("onwerid", mItem.getOriginOwnerId());
				if (mItem.getPhotoIds() != null) {
					bundle.putLong("source_id", mItem.getPhotoIds()[0]);
				}
			} else {
				if (mItem.getPhotoIds() != null) {
					bundle.putLong("source_id", mItem.getPhotoIds()[0]);
				}
				bundle.putLong("onwerid", mItem.getActorId());
			}
			bundle.putString("img_url", NewsfeedImageHelper
					.getFirstPhotoUrl(mItem));
			bundle.putSerializable("photo_tag", mItem.getPhotoTag());
			type = "mphotos";
			break;
		case 104:
		case 9003:
			bundle.putString("title", mItem.getTitleText().toString());
			bundle.putLong("onwerid", mItem.getOriginOwnerId() > 0L && mItem.getOriginSourceId() > 0L
					? mItem.getOriginOwnerId() : mItem.getActorId());
			bundle.putLong("source_id", mItem.getAlbumId());
			bundle.putString("img_url", NewsfeedImageHelper
					.getFirstPhotoUrl(mItem));
			bundle.putSerializable("photo_tag", mItem.getPhotoTag());
			type = "album";
			break;
		case 102:
		case 601:
		case 9001:
		case 9004:
		case 9007:
			bundle.putString("title", mItem.getTitle());
			new StringBuilder().append(mItem.getTitle()).append(";").append(mItem.getDescription());
			bundle.putString("description", mItem.getDescription());
			if (mItem.getOriginOwnerId() > 0L && mItem.getOriginSourceId() > 0L) {
				bundle.putLong("onwerid", mItem.getOriginOwnerId());
				bundle.putLong("source_id", mItem.getOriginSourceId());
			} else {
				bundle.putLong("source_id", mItem.getSourceId());
				bundle.putLong("onwerid", mItem.getActorId());
			}
			bundle.putString("img_url", NewsfeedImageHelper
					.getFirstPhotoUrl(mItem));
			type = "blog";
			break;
		case 103:
		case 157:
		case 701:
		case 9005:
			bundle.putString("title", mItem.getTitleText().toString());
			bundle.putString("img_url", NewsfeedImageHelper
					.getFirstPhotoUrl(mItem));
			if (mItem.getOriginOwnerId() > 0L && mItem.getOriginSourceId() > 0L) {
				bundle.putLong("onwerid", mItem.getOriginOwnerId());
				bundle.putLong("source_id", mItem.getPhotoIds()[0]);
			} else {
				bundle.putLong("source_id", mItem.getPhotoIds()[0]);
				bundle.putLong("onwerid", mItem.getActorId());
			}
			bundle.putSerializable("photo_tag", mItem.getPhotoTag());
			type = "photo";
			break;
		case 110:
		case 1011:
		case 2006:
		case 9006:
			bundle = new Bundle();
			if (mItem.getOriginOwnerId() > 0L && mItem.getOriginSourceId() > 0L) {
				bundle.putLong("onwerid", mItem.getOriginOwnerId());
				bundle.putLong("source_id", mItem.getOriginSourceId());
				if (mItem.getAttachmentUrls() != null && mItem.getAttachmentUrls()[0] != null) {
					String img_url = mItem.getAttachmentUrls()[0];
					bundle.putString("img_url", img_url);
				} else if (mItem.getMediaUrls() != null && mItem.getMediaUrls()[0] != null) {
					String img_url = mItem.getMediaUrls()[0];
					bundle.putString("img_url", img_url);
				} else if (mItem.getMainImageUrls() != null && mItem.getMainImageUrls()[0] != null) {
					String img_url = mItem.getMainImageUrls()[0];
					bundle.putString("img_url", img_url);
				}
			} else {
				bundle.putLong("source_id", Long.valueOf(mItem.getSourceId()));
				bundle.putLong("onwerid", mItem.getActorId());
				if (mItem.getAttachmentUrls() != null && mItem.getAttachmentUrls()[0] != null) {
					String img_url = mItem.getAttachmentUrls()[0];
					bundle.putString("img_url", img_url);
				} else if (mItem.getMediaUrls() != null && mItem.getMediaUrls()[0] != null) {
					String img_url = mItem.getMediaUrls()[0];
					bundle.putString("img_url", img_url);
				} else if (mItem.getMainImageUrls() != null && mItem.getMainImageUrls()[0] != null) {
					String img_url = mItem.getMainImageUrls()[0];
					bundle.putString("img_url", img_url);
				}
			}
			bundle.putString("title", mItem.getTitle());
			type = "stv";
			break;
		default:
			break;
		}
		// A type outside every case leaves the bundle without title, ids or type, and the share
		// screen still opens.
		if (type != null) {
			bundle.putString("type", type);
		}
		// share_type starts as shareApp and is replaced with 8 for codes 6, 7, 9, 10 and 11; codes
		// 8 and 12 keep their own value.
		if (shareApp > 0) {
			bundle.putInt("share_type", shareApp);
		}
		String shareTo;
		// Each code 6 to 12 adds a share_to target; any other code opens the share screen with
		// only "from" and the actor name, and share_type is missing when shareApp is 0 or below.
		if (shareApp == 6) {
			bundle.putInt("share_type", 8);
			shareTo = "pyq";
		} else if (shareApp == 7) {
			bundle.putInt("share_type", 8);
			shareTo = "wb_web";
		} else if (shareApp == 8) {
			shareTo = "wx_wb";
		} else if (shareApp == 9) {
			bundle.putInt("share_type", 8);
			shareTo = "qq";
		} else if (shareApp == 10) {
			bundle.putInt("share_type", 8);
			shareTo = "wx_qq";
		} else if (shareApp == 11) {
			bundle.putInt("share_type", 8);
			shareTo = "qq_wb";
		} else if (shareApp == 12) {
			shareTo = "wx_wb_qq";
		} else {
			bundle.putString("from", "fxfb");
			bundle.putString("actor_Name", mItem.getActorName());
			WXEntryActivity.show(VarComponent.getFallbackActivity(),
					mResponseHandler, bundle);
			return;
		}
		bundle.putString("share_to", shareTo);
		bundle.putString("from", "fxfb");
		bundle.putString("actor_Name", mItem.getActorName());
		WXEntryActivity.show(VarComponent.getFallbackActivity(), mResponseHandler,
				bundle);
	}

	/**
	 * Wraps any CharSequence in a new SpannableStringBuilder so the caller can add spans without
	 * changing the source.
	 */
	public static SpannableStringBuilder toSpannable(CharSequence text) {
		SpannableStringBuilder sb = new SpannableStringBuilder();
		sb.append(text);
		return sb;
	}

	/**
	 * Rebuilds every derived field and span from mItem. Order matters: the comment vector is
	 * stored on the item before joinRecentComments reads it back, and onContentReady runs last so
	 * subclasses see the finished spans.
	 */
	public final void refreshContent() {
		// While the emotion tables are not ready, this event registers itself. onEmotionsInitialized
		// then calls refreshContent again, so the spans built in this pass are provisional.
		if (!RenrenEmotionTools.isInitialized()) {
			RenrenEmotionTools.addInitStateListener(this);
		}
		// Field updates come first because buildContent in subclasses may read the time, image
		// URLs, photo-count text or topic items.
		updateTimeText();
		updateImageUrls();
		updatePhotoCountText();
		updateTopicItems();

		SpannableStringBuilder titleText = buildTitleText();
		mItem.setTitleSpan(titleText);

		SpannableStringBuilder descriptionText = buildDescriptionText();
		mItem.setDescriptionSpan(descriptionText);

		Vector<SpannableStringBuilder> vector = buildCommentSpans();
		mItem.setCommentSpans(vector);

		SpannableStringBuilder newsfeedComments = joinRecentComments(mItem
				.getCommentSpans());
		mItem.setCommentsSpan(newsfeedComments);

		SpannableStringBuilder content = buildContent();
		mItem.setContentSpan(content);
		// Exceptions from onContentReady are printed and swallowed, so a failing subclass hook
		// does not break construction or the emotion re-render.
		try {
			onContentReady();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public int getViewType() {
		return 0;
	}

	public final View.OnClickListener createActionListener(final NewsfeedItem item, final int index,
			final String tag, final int action) {
		// The sheet's share rows: the item shared to the row's target (tag) with its share type (index).
		return new NewsfeedEvent$4(this, action, tag, item, index);
	}

	/**
	 * Reuses the binder stored in convertView's tag; otherwise the subclass template creates one
	 * and tags its root view so the next recycle finds it.
	 */
	public final NewsfeedViewBinder getViewBinder(View convertView, int position, boolean isFromNewsfeedWithoutLoginFragment) {
		NewsfeedViewBinder binder;
		if (convertView != null && convertView.getTag() != null) {
			binder = (NewsfeedViewBinder) convertView.getTag();
		} else {
			binder = createTemplate().createViewBinder(mPublishFragment);
			binder.rootView.setTag(binder);
		}
		// Binding order: position and login flag first, then the follow-state bind, the binder's
		// own bind, and finally the bindView and bindViewBinder hooks, so subclass hooks can
		// override what the binder set.
		binder.position = position;
		binder.setFromNewsfeedWithoutLoginFragment(isFromNewsfeedWithoutLoginFragment);
		binder.bindWithoutLoginFollow(this);
		binder.bind(this);
		bindView(binder);
		bindViewBinder(binder);
		return binder;
	}

	public void handleMessage(Message message) {
	}

	/**
	 * Subclasses handle the network reply for this event here.
	 */
	public abstract void handleResponse(Message message, INetResponse response, long paramLong);

	/**
	 * Always starts the draft with feed id 0; the boolean argument is ignored.
	 */
	public final void setupPublisher(MiniPublisherMode publisherMode,
			boolean paramBoolean) {
		setupDraft(publisherMode, 0L);
	}

	public final void setAdapter(NewsfeedAdapter mAdapter) {
		this.mAdapter = mAdapter;
	}

	public void bindView(NewsfeedViewBinder newsfeedBinderView) {
	}

	/**
	 * Copies the chosen image URLs into a new ArrayList, so the share model's list can change
	 * without touching mImageUrls; the summary is the item's title text.
	 */
	public void fillShareModel(ShareModel shareSrc) {
		String[] imageUrls = this.mImageUrls;
		shareSrc.imagePaths = new ArrayList<String>(Arrays.asList(imageUrls));
		shareSrc.summary = mItem.getTitleText();
	}

	/**
	 * Passes null as urlTag and moves the unusedUrl argument into the title slot, which the next
	 * overload ignores.
	 */
	public final void startShare(BaseActivity baseActivity, int sourceType,
			long sourceId, long sourceExtraId, String unusedUrl, String shareAction) {
		startShare(baseActivity, sourceType, sourceId, sourceExtraId, null, unusedUrl, shareAction);
	}

	public final void startShare(BaseActivity baseActivity, int sourceType,
			long sourceId, long sourceExtraId, String urlTag, String unusedTitle, String shareAction) {
		startShare(baseActivity, sourceType, sourceId, sourceExtraId, urlTag, shareAction, false);
	}

	/**
	 * Stores the share source on the event for sendShareResponse. A share action other than the
	 * share literal goes only through mResponseHandler (message 0 with an empty string) for public
	 * items, or shows a toast.
	 */
	public final void startShare(BaseActivity baseActivity, int sourceType,
						   long sourceId, long sourceExtraId, String urlTag, String shareAction, boolean fromComment) {
		mSourceId = sourceId;
		mSourceExtraId = sourceExtraId;
		mSourceType = sourceType;
		mUrl = urlTag;
		mShareAction = shareAction;

		if (!shareAction.equals("\u5206\u4eab")) {
			if (mItem.getPrivacyLevel() == 99) {
				Message msg = mResponseHandler.obtainMessage();
				msg.what = 0;
				msg.obj = "";
				mResponseHandler.sendMessage(msg);
				return;
			}
			Methods.showToast(RenrenApplication.getContext().getResources().getString(
					2131755178), false);
			return;
		}
		// Reply text is "//" + actor name + ":" + the parsed share content, and stays empty when
		// there is no content; actor "Ann" with content "hi" gives "//Ann:hi".
		String sharePublisherTitle = RichTextParser.getInstance().parseShareText(VarComponent.getFallbackActivity()
				.getApplicationContext(), getShareContent()).toString();
		if (!TextUtils.isEmpty(sharePublisherTitle)) {
			sharePublisherTitle = "//" + mItem.getActorName() + ":" + sharePublisherTitle;
		}

		ShareModel shareSrc = new ShareModel();
		fillShareModel(shareSrc);
		// hideFeed is true for every source type except 10.
		boolean hideFeed = sourceType != 10;
		// The bundle is null when the item is private and not the viewer's own or when its type
		// has no detail case; the publisher is opened in either case.
		Bundle bundle = buildDetailBundle(mItem);
		InputPublisherActivity.showSharePublisherWithBundle(baseActivity, bundle, sharePublisherTitle,
				mResponseHandler, mItem.getId(), 0L, mItem.getType(), shareSrc, fromComment, hideFeed);
	}

	public final long[] getPhotoIds() {
		return mItem.getPhotoIds();
	}

	public final String[] getMainImageUrls() {
		return mItem.getMainImageUrls();
	}

	public final int[] getImageWidths() {
		return mItem.getImageWidths();
	}

	public final int[] getImageHeights() {
		return mItem.getImageHeights();
	}

	public final String getTimeString() {
		return mTimeText;
	}

	public final SpannableStringBuilder getTimeSpan() {
		return mTimeSpan;
	}

	public SpannableStringBuilder getExtraSpan() {
		return null;
	}

	public String getExtraText() {
		return null;
	}

	/**
	 * Raw share text chosen in the same order as buildTitleText, except that only the share title,
	 * not the origin title, selects getTitle(); falls back to "".
	 */
	public final String getShareContent() {
		String content = "";

		if (!TextUtils.isEmpty(mItem.getRichTitle())) {
			content = mItem.getRichTitle();
		} else if (!TextUtils.isEmpty(mItem.getShareTitle())) {
			content = mItem.getTitle();
		} else if (!TextUtils.isEmpty(mItem.getContentText())) {
			content = mItem.getContentText();
		}
		return content;
	}

	public final NewsfeedAdapter getAdapter() {
		return mAdapter;
	}

	public final ArrayList<ChartTopicItem> getTopicItems() {
		return mTopicItems;
	}

	public final String[] getImageUrls() {
		return mImageUrls;
	}

	/**
	 * Null when no image source was found, because mImageUrls then stays the initial empty array.
	 */
	public final String getFirstImageUrl() {
		String[] imageUrls = this.mImageUrls;
		if (imageUrls != null && imageUrls.length > 0) {
			return imageUrls[0];
		}
		return null;
	}

	public boolean isShareable() {
		return false;
	}

	public boolean isCollectable() {
		return false;
	}

	public View.OnClickListener getContentListener() {
		return null;
	}

	protected void onContentReady() {
	}

	public final LinkedHashMap<String, View.OnClickListener> getActionMap() {
		return mActionMap;
	}

	/**
	 * True when the item type appears in FEED_TYPE_IDS; for example 2013 is supported and 701 is
	 * not.
	 */
	public final boolean isSupportedType() {
		for (int i = 0; i < FEED_TYPE_IDS.length; i++) {
			if (mItem.getType() == FEED_TYPE_IDS[i]) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onEmotionsInitialized() {
		refreshContent();
		VarComponent.getTopActivity().sendBroadcast(new Intent(
				"com.meltavex.mini.android.REFRESH_FEED_ACTION"));
	}

	public View.OnClickListener getFooterListener() {
		return null;
	}

	public final NewsfeedItem getItem() {
		return mItem;
	}

	/** The row's delete action, which the more menu shows as its delete entry. */
	public View.OnClickListener getHeaderListener() {
		return mActionMap.get(ACTION_DELETE);
	}

	public View.OnClickListener getMoreListener() {
		return null;
	}

	public View.OnClickListener getAvatarListener() {
		return null;
	}

	public View.OnClickListener getBodyListener() {
		return null;
	}

	public View.OnClickListener getNameListener() {
		return null;
	}

	public View.OnClickListener getPhotoListener() {
		return null;
	}

	public View.OnClickListener getTopicListener() {
		return null;
	}

	/**
	 * Opens the interaction screen at tab 0 for this item, using getId(), which is 0 when there is
	 * no item.
	 */
	public final View.OnClickListener getRefreshListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedSocialInteractionFragment.startWithTab(VarComponent.getFallbackActivity(), getId(), mItem, 0);
			}
		};
	}

	public boolean isLocked() {
		return false;
	}

	/**
	 * Items with feed scope "2" and recommended items (types 3 and 4) cannot be commented on.
	 */
	public boolean canComment() {
		return !"2".equals(mItem.getFeedScope()) && !isRecommended(mItem);
	}

	public boolean isEnabled() {
		return true;
	}

	/**
	 * Reporting needs an item that is visible, not deleted, not the current user's and not of
	 * recommend type 2.
	 */
	public final boolean canReport() {
		return !mItem.isHidden && mItem.getActorId() != Variables.user_id
				&& mItem.getRecommendType() != 2
				&& (!mItem.isDeleted);
	}

	public int getPriority() {
		return 0;
	}

	/**
	 * Supplies the template whose view binder getViewBinder creates when no recycled binder
	 * exists.
	 */
	public abstract NewsfeedTemplate createTemplate();

	public View.OnClickListener getBottomListener() {
		return null;
	}

	/**
	 * Builds the main content span; refreshContent stores it on the item, including the call made
	 * during construction.
	 */
	public abstract SpannableStringBuilder buildContent();

	public View.OnClickListener getTopListener() {
		return null;
	}

	public View.OnClickListener getShareListener() {
		return null;
	}

	/**
	 * Wires a publisher to this item's draft: sending and cool-emotion sending go to
	 * NewsfeedEvent$1 and $2, text changes save the draft, sharing clears it, and any saved draft
	 * is loaded back. Throws NullPointerException for a null mode.
	 */
	protected final void setupDraft(final MiniPublisherMode publisherMode,
			final long feedId) {
		if (publisherMode == null)
			throw new NullPointerException();
		// ProfileGossip events turn voice input off in the publisher.
		if (this instanceof ProfileGossip) {
			publisherMode.setVoiceEnabled(false);
		}
		// One DAO instance is shared by the send listener and both save handlers, so all of them
		// write through the same store under getDraftKey().
		final MiniPublisherDraftDAO miniPublisherDraftDAO = new MiniPublisherDraftDAO();
		publisherMode.setSendTextListener(new NewsfeedEvent$1(this, miniPublisherDraftDAO, feedId));
		publisherMode.setSendCoolEmotionListener(new NewsfeedEvent$2(this, feedId));
		publisherMode.setTextStatusHandler(new MiniPublisherDraftDAO.TextStatusHandler() {
			public void onFinish(String text) {
				miniPublisherDraftDAO.saveDraft(
						RenrenApplication.getContext(), getDraftKey(), text);
			}
		});
		publisherMode.setAudioCommentSendHandler(new MiniPublisherMode.AudioCommentSendHandler() {
			public void onFinish() {
			}
		});
		publisherMode.setShareHandler(new MiniPublisherMode.ShareHandler() {
			public void onFinish() {
				miniPublisherDraftDAO.saveDraft(
						RenrenApplication.getContext(), getDraftKey(), "");
			}
		});

		// A null or empty saved draft leaves the publisher content untouched.
		String content = miniPublisherDraftDAO.getDraftByKey(RenrenApplication
				.getContext(), getDraftKey());
		if (content != null && !"".equals(content)) {
			publisherMode.setContent(content);
		}

		// A non-zero type category attaches AtFriendsInfo built from the actor id, source id and
		// category.
		int value = getTypeCategory();
		if (value != 0) {
			AtFriendsInfo friendsInfo = new AtFriendsInfo(mItem
					.getActorId(), mItem.getSourceId(), value);
			publisherMode.setAtFriendsInfo(friendsInfo);
		}
		if (mPublishFragment != null) {
			mPublishFragment.showMiniPublisher(publisherMode);
		}
	}

	protected void bindViewBinder(NewsfeedViewBinder newsfeedViewBinder) {
	}

	/**
	 * Same as createActionListener with index 0, no tag and action 0.
	 */
	public final View.OnClickListener createDefaultListener(NewsfeedItem item) {
		return createActionListener(item, 0, null, 0);
	}

	public SpannableStringBuilder buildSpan(Context context) {
		return null;
	}

	public View.OnClickListener getToggleListener(boolean paramBoolean) {
		return null;
	}

	protected boolean checkEvent(NewsfeedEvent newsfeedEvent) {
		return false;
	}

	/**
	 * Returns 0 when there is no item, unlike getType, which reads mItem directly.
	 */
	public final long getId() {
		if (mItem == null) {
			return 0L;
		}
		return mItem.getId();
	}

	public final int getType() {
		return mItem.getType();
	}

	/**
	 * Returns the listener set through setClickListener; without one, each call builds a new
	 * listener that does nothing.
	 */
	public final View.OnClickListener createLikeListener(final LikeData likeData) {
		if (this.mClickListener == null) {
			return new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			};
		}
		return this.mClickListener;
	}

	/**
	 * Builds the profile-opening listener from NewsfeedEvent$12 with the given user id and stat
	 * source.
	 */
	protected final View.OnClickListener createProfileListener(final long userId, final String source) {
		return new NewsfeedEvent$12(this, userId, source);
	}

	public MessageHistory convertHistory(MessageHistory history) {
		return null;
	}

	/**
	 * The listener stored here is what createLikeListener hands out.
	 */
	public final void setClickListener(View.OnClickListener clickListener) {
		mClickListener = clickListener;
	}

	public XiangModel getXiangModel() {
		return null;
	}
}
