/*
 * Shows one blog entry in a screen with a slide-in title bar, a web view for the body and a bottom
 * publisher bar for comments and actions. The static launchers pack the blog's ids and texts into
 * a Bundle, and readArguments unpacks them in onCreate. Loading starts in onAnimationStart, which
 * calls loadBlog and then requestDetail; the response fills the time, writes the HTML into the
 * WebView and refreshes likeData. Menu listeners share the integer state in visible: -100 means
 * nothing has loaded, 99 means shareable, and 4 means an access password is set. handleAction runs
 * only while busyState is 99. likeData is one shared instance that requestDetail, talkFeedReceiver
 * and the like updater read and write in place.
 */
package com.meltavex.mini.android.blog;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.ui.base.MenuEvent$RefreshCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.base.MenuEvent$ExitCallback;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.chat.RecentSessionContentFragment;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.dao.MiniPublisherDraftDAO;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeJsonParser;
import com.meltavex.mini.android.like.LikeManager;
import com.meltavex.mini.android.like.LikeOnTouchListener;
import com.meltavex.mini.android.like.MiniLikeUpdater;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.miniPublisher.MiniPublisherView;
import com.meltavex.mini.android.newsfeed.NewsfeedRelationUtil;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.newsfeed.xiang.XiangModel;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareBolgModel;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MenuEvent;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RewardDialogUtils;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.BlogContentScrollView;
import com.meltavex.mini.android.view.BlogContentScrollView$DispatchTouchListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;
import com.meltavex.mobile.android.network.talk.xmpp.node.FeedTalk;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The BackTop annotation names returnTop by string, so that method's name must stay in step with
 * this value.
 */
@BackTop(method = "returnTop")
public class BlogContentFragment extends MiniPublishFragment implements MenuEvent$ExitCallback,
		MenuEvent$RefreshCallback, MenuEvent$ReturnTopCallback {

	/**
	 * isSelfBlog treats a blogFromType equal to this value as the viewer's own blog; because it is
	 * static and not final, a change affects every instance.
	 */
	public static int defaultFromType = 1;

	public static int sequence;

	/**
	 * Source parameter that submitComment sends when the blog's owner is a page user.
	 */
	public static String sourceParamsJson = "{\"isFrom\":\"20000001\"}";

	/**
	 * Eight avatars per row, which matches the 8, 7 and 15 index breakpoints used in
	 * showAvatarList.
	 */
	private static final int avatarsPerRow = 8;
	/**
	 * Resolved once, when the class initializes, from the application context's dip_2 dimension;
	 * showAvatarList uses it as the right margin between avatars.
	 */
	private static final int avatarSpacing = RenrenApplication.getContext().getResources().getDimensionPixelSize(R.dimen.dip_2);
	/**
	 * 匹配 /g/ 链接地址
	 */
	private static final String galleryUrlRegex = "^http://www\\.social\\.example/g/[0-9]+$";

	/**
	 * The whole URL must match, ignoring case: a /g/ path followed by digits only. A URL with a
	 * query string or with no digits after /g/ fails the match, so shouldOverrideUrlLoading will
	 * not load it.
	 */
	static final Pattern galleryUrlPattern = Pattern.compile(galleryUrlRegex,
			Pattern.CASE_INSENSITIVE);

	/**
	 * Prepended to the server's blog HTML in requestDetail. It declares UTF-8, turns off
	 * telephone-number detection and pins the viewport scale at 1.0.
	 */
	private static String htmlHeader = "<html>"
			+ "<head>"
			+ "<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />"
			+ "<meta content='telephone=no' name='format-detection' />"
			+ "<meta name='viewport' content='width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0' />";

	/**
	 * Intent action that actionReceiver is registered for in onCreate.
	 */
	private static String findFriendAction = "action_find_friend";

	/**
	 * The bar that setBarVisible slides in and out by animating its top margin.
	 */
	View slideView;

	protected MiniPublisherMode publisherMode;

	/**
	 * Set true when the placeholder opens the comment editor; onDialogDismissed sets it back to
	 * false.
	 */
	boolean menuShown = false;

	/** A closed menu or editor dialog clears menuShown. */
	static void onDialogDismissed(BlogContentFragment fragment) {
		fragment.menuShown = false;
	}

	protected String actionType;
	/**
	 * Menu state code. It starts at -100, which makes every menu listener return early.
	 * requestDetail sets it to 99 after a load with no password. The listeners turn 0 into 99 and
	 * force 4 whenever accessPassword is non-empty, and any other value leads to a disabled toast.
	 */
	public int visible = -100;

	/**
	 * handleAction acts only while this equals 99, its starting value; any other value shows the
	 * busy message instead.
	 */
	int busyState = 99;

	private FullScreenGuideView guideView;
	public Activity mActivity;

	private View backButton;
	TextView actionView;
	public TextView nameView;
	public long uid;
	/**
	 * Read from the "share_chain" argument, copied into the loaded blog JSON and handed to the
	 * share publisher.
	 */
	private String shareChain;
	protected long blogId;
	private String mDescription;
	protected int type;

	int mTouchSlop;

	protected Resources mResources = RenrenApplication.getContext().getResources();
	public String name = "";
	private int blogFromType = 0;

	/**
	 * A value of -1 means unknown. submitComment adds one on each successful comment, so a count
	 * still at -1 shows as 0 after the first comment.
	 */
	public int commentCount = -1;
	public int shareCount = -1;
	/**
	 * bindViews and createContentView hide the view-count label while this is -1.
	 */
	protected int viewCount = -1;

	/**
	 * A single instance that the like updater, talkFeedReceiver and buildTalkFeedBundle all use.
	 * requestDetail copies parsed values into it instead of replacing it, so those holders keep
	 * seeing current data.
	 */
	protected LikeDataImpl likeData = new LikeDataImpl();

	private String category = "";
	private boolean viewSource;

	/**
	 * Non-empty only when readArguments saw a protected blog owned by someone else. A non-empty
	 * value forces visible to 4, which blocks sharing and favorites, and it is sent with getBlog
	 * and set on the like listener.
	 */
	public String accessPassword = "";

	protected String createTime = "";
	public String title = "";
	public String content = "";
	/**
	 * Becomes true only after requestDetail succeeds with no access password; favorites stay
	 * blocked until then.
	 */
	protected boolean canFavorite = false;

	private BroadcastReceiver talkFeedReceiver = null;
	AutoAttachRecyclingImageView headImage;
	String imageUrl;
	AutoAttachRecyclingImageView avatarImage;

	private FrameLayout webContainer;
	public WebView webView;

	public int feedType;

	public TextView timeView;
	public TextView viewCountView;
	protected TextView commentCountView;

	protected ViewGroup rootView;
	private String feedSource;

	/**
	 * True when blogFromType equals defaultFromType or Utils.isPageUser(uid) holds; for example,
	 * blogFromType 1 gives true whatever uid is. The result decides between delete and report and
	 * whether the reward entry appears.
	 */
	protected final boolean isSelfBlog() {
		return (blogFromType == defaultFromType || Utils.isPageUser(uid));
	}

	private int pendingAction;
	private JsonObject blogJson;

	private boolean loaded;

	/**
	 * Set on the publisher mode as its menu listener. canShowTip returns true in every case, so
	 * each click builds and shows a new full-screen guide. The field holds the latest guide, and
	 * tapping that guide dismisses it.
	 */
	private View.OnClickListener menuClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (canShowTip()) {
				guideView = new FullScreenGuideView(getHostActivity());
				guideView.addImage(R.drawable.layer_guide_below_input_jquan, Gravity.BOTTOM, 0, 0, 0, 0, null);
				guideView.setGuideClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						guideView.dismiss();
					}
				});
				guideView.show();
			}
		}
	};

	public BlogContentFragment() {
		new IRelationCallback() {
			@Override
			public void onRelationResult(boolean isFriend, RelationStatus status, JsonObject json) {
			}
		};
	}

	/**
	 * Uses the same square default drawable as both the placeholder and the failure image, and
	 * passes no load listener.
	 */
	static void loadImageWithStub(final AutoAttachRecyclingImageView imageView, String url) {
		LoadOptions options = new LoadOptions();
		options.stubImage = R.drawable.feed_default_pic_sqr;
		options.imageOnFail = R.drawable.feed_default_pic_sqr;
		imageView.loadImage(url, options, null);
	}

	private static boolean canShowTip() {
		return true;
	}

	/**
	 * Packs the arguments under the keys readArguments reads. A feedType of 0 is replaced with
	 * 2012 when Methods.isSpecialUserId(uid) holds and with 601 otherwise, the same default every
	 * launcher here applies.
	 */
	public static void launchFromActivity(Activity context, long uid, String name, long bid,
			String title, String content, String createTime, int feedType) {
		Bundle args = new Bundle();
		args.putLong("uid", uid);
		args.putString("name", name);
		args.putLong("bid", bid);
		args.putString("title", title);
		args.putString("content", content);
		args.putString("time", createTime);
		if (feedType == 0) {
			feedType = Methods.isSpecialUserId(uid) ? 2012 : 601;
		}
		args.putInt("feedType", feedType);
		TerminalIAcitvity.startFragment(context, BlogContentFragment.class, args);
	}

	public static void show(Activity context, long uid, String name, long bid, String title,
			String content, String createTime, int feedType) {
		launchFromActivity(context, uid, name, bid, title, content, createTime, feedType);
	}

	/**
	 * Same as the shorter overload but also carries blogFromType, which isSelfBlog compares
	 * against defaultFromType.
	 */
	public static void launchFromActivity(Activity context, long uid, String name, long bid,
			String title, String content, String createTime, int feedType, int blogFromType) {
		launchFromContext(context, uid, name, bid, title, content, createTime, feedType, blogFromType);
	}

	/**
	 * Builds the common arguments plus the campus feed keys and the sharer's head URL, then starts
	 * the fragment through TerminalIAcitvity.
	 */
	private static void launchCampusFeed(Activity context, long uid, String name, long bid,
			String title, String content, String createTime, int feedType,
			long campusFeedId, long campusFeedUserId, int stypeCampus,
			long campusTopSchoolId, String sharerHeadUrl) {
		Bundle args = new Bundle();
		args.putLong("uid", uid);
		args.putString("name", name);
		args.putLong("bid", bid);
		args.putString("title", title);
		args.putString("content", content);
		args.putString("time", createTime);
		args.putLong("campusFeedId", campusFeedId);
		args.putLong("campusFeedUserId", campusFeedUserId);
		args.putInt("stype_campus", stypeCampus);
		args.putLong("campusTopSchoolId", campusTopSchoolId);
		args.putString("sharerHeadUrl", sharerHeadUrl);
		if (feedType == 0) {
			feedType = Methods.isSpecialUserId(uid) ? 2012 : 601;
		}
		args.putInt("feedType", feedType);
		TerminalIAcitvity.startFragment(context, BlogContentFragment.class, args);
	}

	/**
	 * Of the launchers here, only this one writes blogFromType into the Bundle. A BaseActivity
	 * context starts the fragment inside that activity; any other context goes through
	 * TerminalIAcitvity.
	 */
	public static void launchFromContext(Context context, long uid, String name, long bid,
			String title, String content, String createTime, int feedType, int blogFromType) {
		Bundle args = new Bundle();
		args.putLong("uid", uid);
		args.putString("name", name);
		args.putLong("bid", bid);
		args.putString("title", title);
		args.putString("content", content);
		args.putString("time", createTime);
		if (feedType == 0) {
			feedType = Methods.isSpecialUserId(uid) ? 2012 : 601;
		}
		args.putInt("feedType", feedType);
		args.putInt("blogFromType", blogFromType);
		if (context instanceof BaseActivity) {
			((BaseActivity) context).startFragment(BlogContentFragment.class, args, null);
		} else {
			TerminalIAcitvity.startFragment(context, BlogContentFragment.class, args);
		}
	}

	/**
	 * Writes the same Bundle as launchFromActivity but starts the fragment inside the given
	 * activity instead of through TerminalIAcitvity.
	 */
	public static void launchFromBaseActivity(BaseActivity context, long uid, String name,
			long bid, String title, String content, String createTime, int feedType) {
		Bundle args = new Bundle();
		args.putLong("uid", uid);
		args.putString("name", name);
		args.putLong("bid", bid);
		args.putString("title", title);
		args.putString("content", content);
		args.putString("time", createTime);
		if (feedType == 0) {
			feedType = Methods.isSpecialUserId(uid) ? 2012 : 601;
		}
		args.putInt("feedType", feedType);
		context.startFragment(BlogContentFragment.class, args, null);
	}

	/**
	 * Although it receives a BaseActivity, it starts the fragment through TerminalIAcitvity, as
	 * launchCampusFeed does.
	 */
	private static void launchCampusFromBase(BaseActivity context, long uid, String name,
			long bid, String title, String content, String createTime,
			int feedType, long campusFeedId, long campusFeedUserId, int stypeCampus,
			long campusTopSchoolId, String sharerHeadUrl) {
		Bundle args = new Bundle();
		args.putLong("uid", uid);
		args.putString("name", name);
		args.putLong("bid", bid);
		args.putString("title", title);
		args.putString("content", content);
		args.putString("time", createTime);
		args.putLong("campusFeedId", campusFeedId);
		args.putLong("campusFeedUserId", campusFeedUserId);
		args.putInt("stype_campus", stypeCampus);
		args.putLong("campusTopSchoolId", campusTopSchoolId);
		args.putString("sharerHeadUrl", sharerHeadUrl);
		if (feedType == 0) {
			feedType = Methods.isSpecialUserId(uid) ? 2012 : 601;
		}
		args.putInt("feedType", feedType);
		TerminalIAcitvity.startFragment(context, BlogContentFragment.class, args);
	}

	/**
	 * Adds category, passwordProtected and password. readArguments keeps the password only when
	 * passwordProtected is 1 and uid differs from Variables.user_id.
	 */
	public static void launchProtected(BaseActivity context, long uid, String name, long bid,
			String title, String content, String createTime, String category,
			int passwordProtected, String password, int feedType) {
		Bundle args = new Bundle();
		args.putLong("uid", uid);
		args.putString("name", name);
		args.putLong("bid", bid);
		args.putString("title", title);
		args.putString("content", content);
		args.putString("time", createTime);
		args.putString("category", category);
		args.putInt("passwordProtected", passwordProtected);
		args.putString("password", password);
		if (feedType == 0) {
			feedType = Methods.isSpecialUserId(uid) ? 2012 : 601;
		}
		args.putInt("feedType", feedType);
		context.startFragment(BlogContentFragment.class, args, null);
	}

	/**
	 * Writes the source as the prefix plus "blog-end" and the action as click; for example, the
	 * prefix "comment-" gives "comment-blog-end".
	 */
	private static void appendSourceEnd(JsonObject source, String prefix) {
		source.put("source", prefix + "blog-end");
		source.put("action", "click");
	}

	/**
	 * Shows the bar by animating slideView's top margin from minus its height to 0 over 200 ms,
	 * and hides it from 0 back to minus its height over 300 ms. After any call, canAnimateBar
	 * stays false for 500 ms, so the stream of touch events from one gesture cannot start
	 * overlapping animations.
	 */
	void setBarVisible(boolean visible) {
		final MiniPublisherView publisher = getPublisher();
		if (canAnimateBar) {

			// ObjectAnimator drives the "marginTop" property on this holder rather than on the
			// view itself.
			BlogContentFragment$ViewHolder holder = new BlogContentFragment$ViewHolder(slideView);
			ViewGroup.MarginLayoutParams publisherBarLP = (ViewGroup.MarginLayoutParams) slideView
					.getLayoutParams();

			if (visible) {
				if (publisher.getVisibility() == View.GONE) {
					Methods.log("show now ");
					showPublisher();
				}
				// A negative margin means the bar is hidden or partly hidden, so showing animates
				// the full distance from minus its height.
				if (publisherBarLP.topMargin < 0) {

					ObjectAnimator.ofInt(holder, "marginTop", -slideView.getHeight(), 0)
							.setDuration(200).start();

				}
			} else {
				if (publisher.getVisibility() == View.VISIBLE) {
					Methods.log("hide now " + scrollView.getScrollY());

					hidePublisherViews();
				}
				// Hides only from the fully shown position; a bar already moving keeps its current
				// animation.
				if (publisherBarLP.topMargin == 0) {
					ObjectAnimator.ofInt(holder, "marginTop", 0, -slideView.getHeight())
							.setDuration(300).start();
				}
			}
			// Cleared even when no animation started, so the lockout applies to every call.
			canAnimateBar = false;
			publisher.postDelayed(new Runnable() {
				@Override
				public void run() {
					canAnimateBar = true;
				}
			}, 500);
		}
	}

	/**
	 * Missing keys read as 0, false or null; for example, an absent "title" leaves title null.
	 * Only blogFromType has an explicit default of 0.
	 */
	private void readArguments(Bundle args) {
		if (args != null) {
			uid = args.getLong("uid");
			shareChain = args.getString("share_chain");
			blogId = args.getLong("bid");
			title = args.getString("title");
			content = args.getString("content");
			createTime = args.getString("time");
			name = args.getString("name");
			blogFromType = args.getInt("blogFromType", 0);
			type = args.getInt("type");
			feedType = args.getInt("feedType");
			category = args.getString("category");
			mDescription = args.getString("description");
			viewSource = args.getBoolean("isViewSource");
			int passwordProtected = args.getInt("passwordProtected");
			// 受密码保护且不是自己的日志时才带上密码
			if (passwordProtected == 1 && uid != Variables.user_id) {
				accessPassword = args.getString("password");
			}

			// A snapshot built from the launch arguments alone, before any server response
			// arrives.
			blogJson = new JsonObject();
			blogJson.put("id", blogId);
			blogJson.put("title", title);
			blogJson.put("content", content);
			blogJson.put("time", createTime);
			blogJson.put("cate", category);
			blogJson.put("password_protected", passwordProtected);
		}
	}

	/**
	 * Page users get addComment with uid cast to int and sourceParamsJson. Other owners get
	 * addBlogComment with a source built from the comment text. On success the loading view hides,
	 * then on the UI thread the publisher hides and the comment count rises by one. A result that
	 * is not a JsonObject changes nothing.
	 */
	void submitComment(MiniPublisherMode mode) {

		INetResponse callback = new INetResponse() {
			@Override
			public void response(INetRequest request, JsonValue result) {
				if (result instanceof JsonObject) {
					if (Methods.isSucessful(result)) {
						hideLoadingView();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								hidePublisher();
								commentCount++;
								commentCountView.setText("·  留言 " + commentCount);
							}
						});

					} else {
						hideLoadingView();
					}
				}
			}
		};
		if (Utils.isPageUser(uid)) {
			ServiceProvider.addComment(blogId, (int) uid, 0, mode.getContent(),
					2, 0, sourceParamsJson, callback, false);
		} else {
			ServiceProvider.addBlogComment(blogId, uid, 0L,
					mode.getContent(), 0, callback, false,
					buildCommentSource(mode.getContent()));
		}
	}

	/** A blog can be shared once it has loaded. */
	static boolean checkShareEnabled(BlogContentFragment fragment) {
		// True once the loading view is no longer visible.
		return !fragment.isLoadingVisible();
	}

	/** Shows or hides the action button of the title bar. */
	void setActionVisible(boolean visible) {
		if (actionView != null) {
			actionView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Returns true when phone binding is not required or the phone is already bound. Otherwise it
	 * opens the bind-phone dialog and returns false, so the comment is not sent.
	 */
	private boolean canPostWithPhone() {
		if (SettingManager.getInstance().isBindPhoneRequired()) {
			if (SettingManager.getInstance().isPhoneBound()) {
				return true;
			} else {
				BindPhoneUtils.showBindPhoneDialog(mActivity);
			}
			return false;
		}
		return true;
	}

	/**
	 * Only the share action "分享" does work here. It builds a ShareModel with the title and the
	 * launcher icon as a drawable-scheme URI, then opens the share publisher. Every other action
	 * posts a what=0 message to publishHandler, whose handleMessage only calls super.
	 */
	final void handleAction(String action) {
		if (busyState == 99) {
			this.actionType = action;
			if (this.actionType.equals("分享")) {
				ArrayList<String> shareImagPaths = new ArrayList<String>();
				final String imgUri = RecyclingUtils$Scheme.DRAWABLE
						.wrap(RecyclingUtils
								.intToString(R.drawable.ic_launcher));
				shareImagPaths.add(imgUri);

				ShareModel shareModel = new ShareModel();
				shareModel.summary = title;
				shareModel.imagePaths = shareImagPaths;

				InputPublisherActivity.showSharePublisher((BaseActivity) mActivity,
						buildShareBundle(), shareChain, publishHandler, blogId, uid,
						feedType, shareModel);
			} else {
				Message setMsg = publishHandler.obtainMessage();
				setMsg.what = 0;
				setMsg.obj = "";
				publishHandler.sendMessage(setMsg);
			}
		} else {
			Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.busy_state_msg), false);
		}
	}

	/**
	 * Listens for the talk-feed blog action. For action_type 5 whose target_id, turned into a
	 * string, equals likeData's target id, it copies like_count and is_like into likeData; for
	 * example, 123 becomes "123". A missing target id reads as -1. onDestroy unregisters this
	 * receiver.
	 */
	private void registerReceiver() {
		talkFeedReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				int action = intent.getIntExtra("action_type", -1);
				switch (action) {
				case 5:
					long targetId = intent.getLongExtra("target_id", -1);
					if (String.valueOf(targetId).equals(likeData.getTargetId())) {
						int likeCount = intent.getIntExtra("like_count", 0);
						likeData.setLikeCount(likeCount);
						boolean isLike = intent.getBooleanExtra("is_like", false);
						likeData.setLiked(isLike);
					}
					break;
				default:
					break;
				}

			}
		};

		mActivity.registerReceiver(talkFeedReceiver, new IntentFilter(
				"com.meltavex.mini.android.TALK_FEED_BLOG_TERMINAL_ACTION"));
	}

	private View.OnClickListener profileClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * Created with no Looper argument, so it is bound to the looper of the thread that constructs
	 * the fragment.
	 */
	private Handler publishHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	private View.OnClickListener createLikeClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hidePublisher();
			}
		};
	}

	/**
	 * When visible is -100, nothing happens. Otherwise 0 becomes 99, and any access password
	 * forces 4; these writes persist. With 4 a locked-blog toast appears, 99 shares, and other
	 * values such as 2 show the category-disabled toast.
	 */
	private View.OnClickListener createShareCopyClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPublisher().hideEditor();
				if (visible == -100) {
					return;
				}
				if (visible == 0) {
					visible = 99;
				}
				if (!"".equals(accessPassword) && accessPassword != null) {
					visible = 4;
				}
				switch (visible) {
				case 4:
					Methods.showToast(
							RenrenApplication.getContext()
									.getResources()
									.getString(
											R.string.read_locked_blog_isnt_supported),
							true);
					break;
				case 99:
					handleAction("分享");
					break;
				default:
					Methods.showToast(
							RenrenApplication.getContext()
									.getResources()
									.getString(
											R.string.share_category_disable),
							true);
					break;
				}

			}
		};
	}

	/**
	 * States 4 and 99 both lead to delete on the viewer's own blog and to report otherwise. Other
	 * values, for example 2, do nothing.
	 */
	private View.OnClickListener createDeleteClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPublisher().hideEditor();
				if (visible == -100) {
					return;
				}
				if (visible == 0) {
					visible = 99;
				}
				if (!"".equals(accessPassword) && accessPassword != null) {
					visible = 4;
				}
				switch (visible) {
				case 4:
					if (isSelfBlog()) {
						handleAction("删除");
					} else {
						handleAction("举报");
					}
					break;
				case 99:
					if (isSelfBlog()) {
						handleAction("删除");
					} else {
						handleAction("举报");
					}
					break;
				}
			}
		};
	}

	/**
	 * Returns early once webView is null, which happens after onDestroy or when createContentView
	 * returned before creating the web view.
	 */
	private View.OnClickListener createLinkCopyClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView == null) {
					return;
				}
				ClipboardManager clipboard = (ClipboardManager) mActivity
						.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setPrimaryClip(ClipData.newPlainText(null, webView.getUrl()));
				Methods.showToast(mResources.getString(R.string.copy_suc_tip), false);
			}
		};
	}

	/**
	 * Cases 99, 2 and 3 all pass through the canFavorite check, but after the password override
	 * only 99 reaches handleAction("收藏"). For example, visible 3 with canFavorite true and no
	 * password gets the cannot-collect toast. Values outside these cases get the busy toast.
	 */
	private View.OnClickListener createCollectClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (visible == -100) {
					return;
				}
				switch (visible) {
				case 0:
					// There is no break here: state 0 becomes 99 and falls through into the same
					// checks as 99.
					visible = 99;
				case 99:
				case 2:
				case 3:
					if (!canFavorite) {
						Methods.showToast(
								RenrenApplication.getContext().getResources()
										.getString(R.string.read_share_cannot_be_collect), false);
					} else {
						if (!"".equals(accessPassword) && accessPassword != null) {
							visible = 4;
						}
						switch (visible) {
						case 99:
							handleAction("收藏");
							break;
						default:
							Methods.showToast(
									RenrenApplication.getContext().getResources()
											.getString(R.string.read_share_cannot_be_collect),
									true);
							break;
						}
					}
					break;
				default:
					Methods.showToast(
							RenrenApplication.getContext().getResources()
									.getString(R.string.busy_state_msg), true);
					break;
				}
			}
		};
	}

	private View.OnClickListener createPublisherClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hidePublisher();
			}
		};
	}

	private View.OnClickListener createRewardClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Methods.log("do rewards");
				showRewardDialog();
			}
		};
	}

	/**
	 * Sends the report with a null reason, which reportAbuse turns into an empty string.
	 */
	private View.OnClickListener createReportClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reportAbuse(null);
			}
		};
	}

	/**
	 * Scans every installed package, fetched with GET_SERVICES, for an exact package-name match
	 * and stops at the first one. It returns false when the list is empty or has no match.
	 */
	public static boolean hasFlashPlayer() {
		boolean hasFlash = false;

		List packages = RenrenApplication.getContext().getPackageManager()
				.getInstalledPackages(PackageManager.GET_SERVICES);
		for (int size = packages.size(), i = 0; i < size; i++) {
			if ("com.adobe.flashplayer".equals(((PackageInfo) packages.get(i)).packageName)) {
				hasFlash = true;
				break;
			}
		}

		return hasFlash;
	}

	/**
	 * The font sizes in this group are applied to the web view's settings when it is set up.
	 */
	private static int defaultFixedFontSize = 13;

	private static int defaultFontSize = 16;

	private static int minimumFontSize = 8;

	private static int minimumLogicalFontSize = 8;

	/**
	 * JavaScript is enabled because onPageFinished calls fixImgSize. Zoom is supported but the
	 * built-in zoom controls are off, the layout uses narrow columns, and the default encoding is
	 * UTF-8.
	 */
	private void configureWebView() {

		WebSettings settings = webView.getSettings();
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		settings.setLoadsImagesAutomatically(true);
		settings.setUseWideViewPort(false);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setCacheMode(WebSettings.LOAD_NORMAL);
		settings.setMinimumFontSize(minimumFontSize);
		settings.setMinimumLogicalFontSize(minimumLogicalFontSize);
		settings.setDefaultFontSize(defaultFontSize);
		settings.setDefaultFixedFontSize(defaultFixedFontSize);
		settings.setTextSize(WebSettings.TextSize.NORMAL);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setAllowFileAccess(true);
		settings.setBuiltInZoomControls(false);
		settings.setDefaultTextEncodingName("utf-8");
		webView.setHorizontalScrollBarEnabled(false);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				// Passes the portrait screen width minus 14 dp, in pixels; for example, 1080 px at
				// density 3 gives 1080 - 42 = 1038.
				view.loadUrl("javascript:fixImgSize("
						+ (int) (Variables.screenWidthForPortrait - 14 * Variables.density) + ");");
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returns true in every case, so the WebView never follows a link by itself. Only
				// gallery URLs are loaded again into this same view, and any other tapped link
				// does nothing.
				if (galleryUrlPattern.matcher(url).matches()) {
					view.loadUrl(url);
				}
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient());
	}

	/**
	 * Stamps the model with the current time and passes null as the last argument.
	 */
	XiangModel buildShareModel() {
		return new XiangShareBolgModel(System.currentTimeMillis(), name, uid, blogId, title,
				content, null);
	}

	/**
	 * Needs rootView to be inflated first. It binds the same title-bar and header views, with the
	 * same listeners, as the start of createContentView.
	 */
	private void bindViews() {
		slideView = rootView.findViewById(R.id.slide_content_root);
		backButton = rootView.findViewById(R.id.top_return_button);
		actionView = (TextView) rootView.findViewById(R.id.action);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getHostActivity().finish();
			}
		});
		actionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleAction("分享");
			}
		});
		nameView = (TextView) rootView.findViewById(R.id.title);
		nameView.setText(name);
		nameView.setOnClickListener(profileClickListener);

		headImage = (AutoAttachRecyclingImageView) rootView.findViewById(R.id.image_one);
		avatarImage = (AutoAttachRecyclingImageView) rootView.findViewById(R.id.image_two);
		headImage.setOnClickListener(profileClickListener);

		timeView = (TextView) rootView.findViewById(R.id.blog_time);
		timeView.setText(createTime);

		viewCountView = (TextView) rootView.findViewById(R.id.blog_view);
		if (viewCount != -1) {
			viewCountView.setText(viewCount + "次浏览");
			viewCountView.setVisibility(View.VISIBLE);
		} else {
			viewCountView.setVisibility(View.GONE);
		}

		commentCountView = (TextView) rootView.findViewById(R.id.blog_comment);
	}

	/**
	 * On the viewer's own blog it shows a toast instead of the dialog. Otherwise the dialog gets
	 * the owner, the blog id and resourceType 2, and closing it sends the reward list request.
	 */
	private void showRewardDialog() {
		if (uid != Variables.user_id) {
			Bundle args = new Bundle();
			args.putString("userName", name);
			args.putLong("userId", uid);
			args.putLong("resourceId", blogId);
			args.putInt("resourceType", 2);
			RewardDialogUtils.showMainDialog(getHostActivity(), true, args, new RewardDialogUtils.IRewardCallback() {
				public void onDismiss(Object object) {
					createFeedRequest();
				}
			});
		} else {
			Methods.showToast("不能打赏自己呦，快邀请小伙伴给自己鼓励吧！", false);
		}
	}

	@SuppressWarnings("unused")
	private static void noop() {
	}

	/**
	 * Passes 16 and 0 along with blogId and 2; the response handler ignores the result.
	 */
	private INetRequest createFeedRequest() {
		return ServiceProvider.requestUgcRewardList(
				false, new INetResponse() {
					public void response(INetRequest request, JsonValue objects) {

					}
				}, 16, 0, blogId, 2);
	}

	/**
	 * feedType 9001 maps to 2012 or 601 and 9004 maps to 2032 or 102, in each case by
	 * Methods.isSpecialUserId(uid). Any value outside {2012, 601, 2032, 102} falls back to 2012 or
	 * 601; for example, 0 with an ordinary uid becomes 601.
	 */
	private Bundle buildTalkFeedBundle() {
		MessageHistory resultNode = new MessageHistory();
		resultNode.type = MessageType.FEED_TO_TALK;
		resultNode.feedTalk = new FeedTalk();

		int feedType = this.feedType;

		if (this.feedType == 9001) {
			feedType = Methods.isSpecialUserId(uid) ? 2012 : 601;
		} else if (this.feedType == 9004) {
			feedType = Methods.isSpecialUserId(uid) ? 2032 : 102;
		}
		// 不在支持的类型内时按日志类型处理
		if (feedType != 2012
				&& feedType != 601
				&& feedType != 2032
				&& feedType != 102) {
			feedType = Methods.isSpecialUserId(uid) ? 2012 : 601;
		}

		resultNode.feedTalk.type = Integer.toString(feedType);
		resultNode.feedTalk.sourceId = Long.toString(0);
		resultNode.feedTalk.userId = Long.toString(uid);
		resultNode.feedTalk.blogId = Long.toString(blogId);
		resultNode.feedTalk.userName = name;
		resultNode.feedTalk.title = title;

		// With viewSource set, the type is forced back to 2012 or 601 and the description replaces
		// the content.
		if (viewSource) {
			feedType = Methods.isSpecialUserId(uid) ? 2012 : 601;
			resultNode.feedTalk.type = Integer.toString(feedType);
			resultNode.feedTalk.content = mDescription;
		} else {
			resultNode.feedTalk.content = content;
		}

		resultNode.feedTalk.statusFlag = "0";

		resultNode.feedTalk.targetId = likeData.getTargetId();
		resultNode.feedTalk.likeCount = Integer.toString(likeData.getLikeCount());
		// Writes "0" when the blog is liked and "1" when it is not.
		resultNode.feedTalk.likeStatus = likeData.isLiked() ? "0" : "1";
		resultNode.feedTalk.fromType = String.valueOf(blogFromType);
		Bundle bundle = new Bundle();
		bundle.putInt("action_type", 5);
		bundle.putInt("type", 7);
		bundle.putLong("userId", 0);
		// This is the same action string talkFeedReceiver listens for.
		bundle.putString("source_filter",
				"com.meltavex.mini.android.TALK_FEED_BLOG_TERMINAL_ACTION");
		// Both this key and "model" carry likeData's hash code.
		bundle.putInt("hash_code", likeData.hashCode());
		bundle.putInt("model", likeData.hashCode());
		bundle.putLong("feed_id", 0);
		bundle.putSerializable("feed_message", resultNode);
		return bundle;
	}

	/**
	 * Shares the title, the content as the description and the blog id, under the keys shown,
	 * including "onwerid" for the owner.
	 */
	private Bundle buildShareBundle() {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("description", content);
		args.putLong("source_id", blogId);
		args.putLong("onwerid", uid);
		args.putString("type", "blog");
		args.putString("img_url", imageUrl);
		return args;
	}

	public final void onVisibleChanged(boolean isVisibleToUser) {
	}

	@Override
	public final View createLeftView(Context context, ViewGroup bar) {
		return null;
	}

	/**
	 * Inflates with the application context's inflater and no parent, then binds the header views
	 * and the scroll view. If requireLogin returns false it returns before any WebView exists, so
	 * webView stays null and every later use checks for that.
	 */
	@Override
	protected final View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		LayoutInflater infla = (LayoutInflater) RenrenApplication.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		rootView = (ViewGroup) infla.inflate(R.layout.blog_content_new, null);

		final ViewConfiguration configuration = ViewConfiguration.get(getHostActivity());
		// Stored in mTouchSlop.
		mTouchSlop = configuration.getScaledTouchSlop();

		slideView = rootView.findViewById(R.id.slide_content_root);
		backButton = rootView.findViewById(R.id.top_return_button);
		actionView = (TextView) rootView.findViewById(R.id.action);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getHostActivity().finish();
			}
		});
		actionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleAction("分享");
			}
		});
		nameView = (TextView) rootView.findViewById(R.id.title);
		nameView.setText(name);
		nameView.setOnClickListener(profileClickListener);

		headImage = (AutoAttachRecyclingImageView) rootView.findViewById(R.id.image_one);
		avatarImage = (AutoAttachRecyclingImageView) rootView.findViewById(R.id.image_two);
		headImage.setOnClickListener(profileClickListener);

		timeView = (TextView) rootView.findViewById(R.id.blog_time);
		timeView.setText(createTime);

		viewCountView = (TextView) rootView.findViewById(R.id.blog_view);
		if (viewCount != -1) {
			viewCountView.setText(viewCount + "次浏览");
			viewCountView.setVisibility(View.VISIBLE);
		} else {
			viewCountView.setVisibility(View.GONE);
		}

		commentCountView = (TextView) rootView.findViewById(R.id.blog_comment);
		Methods.prepareLayout();
		errorView = new EmptyErrorView(getHostActivity(), rootView);

		scrollView = (BlogContentScrollView) rootView.findViewById(R.id.scroll);
		scrollView.setVerticalFadingEdgeEnabled(false);

		scrollView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		scrollView.setDispatchTouchListener(new BlogContentScrollView$DispatchTouchListener() {
			@Override
			public void onDispatchTouch(MotionEvent event) {
				// The bar hides while the reader drags and comes back once the finger lifts.
				setBarVisible(event.getAction() != MotionEvent.ACTION_MOVE);
			}
		});

		// Without a login the screen shows only the header; no web view is created.
		if (!((BaseActivity) mActivity).requireLogin()) {
			return rootView;
		}

		webContainer = (FrameLayout) rootView.findViewById(R.id.blog_content_web_container);
		webView = new WebView(mActivity);
		// Full width with wrapped height, so the web content grows inside the outer scroll view
		// instead of scrolling by itself.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		webContainer.addView(webView, layoutParams);
		attachToContainer(webContainer);
		WebSettings settings = webView.getSettings();
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		settings.setLoadsImagesAutomatically(true);
		settings.setUseWideViewPort(false);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setCacheMode(WebSettings.LOAD_NORMAL);
		settings.setMinimumFontSize(minimumFontSize);
		settings.setMinimumLogicalFontSize(minimumLogicalFontSize);
		settings.setDefaultFontSize(defaultFontSize);
		settings.setDefaultFixedFontSize(defaultFixedFontSize);
		settings.setTextSize(WebSettings.TextSize.NORMAL);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setAllowFileAccess(true);
		settings.setBuiltInZoomControls(false);
		settings.setDefaultTextEncodingName("utf-8");
		webView.setHorizontalScrollBarEnabled(false);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				// Called after each page load with the portrait width minus 14 dp, in pixels.
				view.loadUrl("javascript:fixImgSize("
						+ (int) (Variables.screenWidthForPortrait - 14 * Variables.density) + ");");
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only gallery URLs are reloaded into this view; this method returns true for
				// every URL.
				if (galleryUrlPattern.matcher(url).matches()) {
					view.loadUrl(url);
				}
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient());
		onConfigurationChanged(getResources().getConfiguration());
		return rootView;
	}

	/**
	 * Loading starts once the enter animation begins, after createContentView has set timeView and
	 * webView, which the response uses. A subclass can set skipInitialLoad to skip this first
	 * load.
	 */
	@Override
	public final void onAnimationStart(Animation animation) {
		super.onAnimationStart(animation);
		refreshCommentBindState();
		if (!skipInitialLoad) {
			loadBlog(uid, blogId, content, accessPassword);
		}
		NewsfeedRelationUtil.checkRelation(uid, new NewsfeedRelationUtil.onRelationResponse() {
			public void onRelationResult(int state) {
			}
		});
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	/**
	 * mActivity must be set before registerReceiver, which registers on it. The soft-input flags
	 * resize the window around the keyboard and keep the keyboard hidden on entry.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getHostActivity();
		readArguments(args);
		setFlipPage(true);
		registerReceiver();
		getHostActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// 注册来自找好友的广播
		IntentFilter filter = new IntentFilter(findFriendAction);
		// onDestroy unregisters this receiver.
		getHostActivity().registerReceiver(actionReceiver, filter);
	}

	/**
	 * Removes the web view from its container, blanks it, frees memory and destroys it, then sets
	 * the field to null so later listeners and onPause skip it. Both receivers registered in
	 * onCreate are unregistered here.
	 */
	@Override
	public final void onDestroy() {
		if (webContainer != null) {
			webContainer.removeAllViews();
		}

		if (webView != null) {
			webView.removeAllViews();
			webView.loadUrl("");
			webView.freeMemory();
			webView.destroy();
			webView = null;
		}

		if (mActivity != null && talkFeedReceiver != null) {
			mActivity.unregisterReceiver(talkFeedReceiver);
		}

		if(actionReceiver != null){
			mActivity.unregisterReceiver(actionReceiver);
		}

		super.onDestroy();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onPause() {
		super.onPause();

		if (webView == null) {
			return;
		}
		// Calls WebView.onPause by reflection, and every reflection exception is swallowed, so the
		// fragment still pauses when the call fails.
		try {
			Class.forName("android.webkit.WebView")
					.getMethod("onPause", (Class[]) null)
					.invoke(webView, (Object[]) null);

		} catch (ClassNotFoundException cnfe) {

		} catch (NoSuchMethodException nsme) {

		} catch (InvocationTargetException ite) {

		} catch (IllegalAccessException iae) {

		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		if (webView != null) {
			// Resumes the web view through the same reflective call as onPause, ignoring failures
			// in the same way.
			try {
				Class.forName("android.webkit.WebView")
						.getMethod("onResume", (Class[]) null)
						.invoke(webView, (Object[]) null);

			} catch (ClassNotFoundException cnfe) {

			} catch (NoSuchMethodException nsme) {

			} catch (InvocationTargetException ite) {

			} catch (IllegalAccessException iae) {

			}
		}
		AutoAttachRecyclingImageView headView = (AutoAttachRecyclingImageView) rootView
				.findViewById(R.id.image_one);
		headView.setOnClickListener(profileClickListener);
		// Requests the head image on every resume, not only the first time.
		loadHeadUrl(headView);
	}

	/**
	 * Resets the publisher's labels and adds a placeholder icon. Tapping the placeholder sets
	 * menuShown and opens the comment editor.
	 */
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		MiniPublisherView publisher = getPublisher();
		publisher.resetLabels();
		View placeholder = publisher.addPlaceholderIcon();
		LinkedHashMap<String, View.OnClickListener> labels = new LinkedHashMap<String, View.OnClickListener>();
		fillMenuItems(labels);
		placeholder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				menuShown = true;
				getPublisher().showCommentEditor();

			}
		});
	}

	@Override
	public final void clear() {

	}

	IRelationCallback relationCallback = new IRelationCallback() {
		@Override
		public void onRelationResult(boolean isFriend, RelationStatus status, JsonObject json) {
		}
	};

	/**
	 * Cleared by setBarVisible for 500 ms after each call.
	 */
	boolean canAnimateBar = true;

	/**
	 * When true, onAnimationStart does not load the blog; refresh still does.
	 */
	protected boolean skipInitialLoad = false;

	@Override
	public final void refresh() {
		// Reloads with the stored access password, which loadBlog hands to getBlog.
		loadBlog(uid, blogId, content, accessPassword);
	}

	@Override
	@ProguardKeep
	public void returnTop() {
		scrollView.smoothScrollTo(0, 0);
	}

	@ProguardKeep
	public void onClickMenuReturnTop() {
		returnTop();
	}

	/**
	 * Builds the talk-feed Bundle and opens the recent-session list in the top activity.
	 */
	@ProguardKeep
	public void onClickMenuFeedShare() {
		Bundle args = buildTalkFeedBundle();
		TerminalIAcitvity.showFragment(VarComponent.getTopActivity(),
				RecentSessionContentFragment.class, args, null);
	}

	@ProguardKeep
	public void onClickMenuRefresh() {
		// Ignored while loading, so a second request cannot start on top of one still running.
		if (isLoadingVisible()) {
			return;
		}
		refresh();
	}

	/**
	 * Unlike the collect listener, this method checks canFavorite before touching the state code.
	 * With visible 99 and no password it adds the favorite; a password forces 4 and shows a toast.
	 * Values such as 2 also end in that toast.
	 */
	@ProguardKeep
	public void onClickMenuFavorites() {
		if (visible == -100) {
			return;
		}
		if (!canFavorite) {
			Methods.showToast(
					RenrenApplication.getContext()
							.getResources()
							.getString(
									R.string.read_share_cannot_be_collect),
					false);
			return;
		}
		if (visible == 0) {
			visible = 99;
		}
		if (!"".equals(accessPassword) && accessPassword != null) {
			visible = 4;
		}
		if (visible != 99) {
			Methods.showToast(
					RenrenApplication.getContext()
							.getResources()
							.getString(2131755028),
					true);
			return;
		}
		handleAction("收藏");
	}

	/**
	 * The parameter category shadows the field, and the password sent is the parameter, but the
	 * no-password check in the response reads the accessPassword field. On success it copies
	 * share_chain into the JSON, takes viewSource, keeps the old createTime when the key is
	 * missing, and loads the HTML. The loading view hides whether or not the request succeeded.
	 * The request and result then go to BlogContentFragment$13 with uid, blogId and category.
	 */
	protected final void requestDetail(final long uid, final long blogId, final String category,
			String accsessPassword) {
		INetResponse callback = new INetResponse() {
			@Override
			public void response(INetRequest request, JsonValue result) {

				if (Methods.isSucessful(result)) {
					final JsonObject blogJsonObject = (JsonObject) result;
					blogJsonObject.put("share_chain", shareChain);
					viewSource = blogJsonObject.getBoolean("viewSource");
					createTime = blogJsonObject
							.getString("createTime", createTime);
					timeView.setText(createTime);

					if (accessPassword == null || accessPassword.length() <= 0) {
						canFavorite = true;
						visible = 99;
					}

					if (webView != null) {
						// With a null base URL, the body is loaded as UTF-8 HTML with htmlHeader
						// in front.
						webView.loadDataWithBaseURL(null, htmlHeader + blogJsonObject.getString(
								"content", ""), "text/html", "UTF-8", null);
					}
					// The blog's "like" object refreshes the like state in place, so views bound to
					// likeData keep it.
					LikeDataImpl parsedLike = LikeJsonParser.parseLikeData(blogJsonObject.getJsonObject("like"), uid);
					if (parsedLike != null) {
						likeData.setTargetId(parsedLike.getTargetId());
						likeData.setLiked2(parsedLike.isLiked());
						likeData.setLikeCount(parsedLike.getLikeCount());
						likeData.setUserList(parsedLike.getUserList());
					}
				}
				if (hasLoadingView()) {
					hideLoadingView();
				}
				new BlogContentFragment$13(BlogContentFragment.this, uid, blogId, category).onResponse(request, result);
			}
		};

		if (hasLoadingView()) {
			showLoadingView();
		}
		ServiceProvider.getBlog(uid, blogId, accsessPassword, 0, 0, callback, false, true);
	}

	/** Loads the page's blog; the share page loads the share's own info instead. */
	protected void loadBlog(long userId, long blogId, String content, String password) {
		requestDetail(userId, blogId, category, password);
	}

	/**
	 * Fetches the owner's head_url and loads it with the default stub; when the request fails,
	 * nothing is loaded.
	 */
	protected final void loadHeadUrl(final AutoAttachRecyclingImageView headView) {
		INetResponse callback = new INetResponse() {
			@Override
			public void response(INetRequest request, JsonValue result) {
				if (Methods.isSucessful(result)) {
					String headUrl = ((JsonObject) result).getString("head_url");
					loadImageWithStub(headView, headUrl);
				}
			}
		};
		ServiceProvider.getHeadUrlbyUid(uid, 1, callback);
	}

	/**
	 * Clears both rows, then places at most 16 avatars: indexes 0 to 7 in the first row and 8 to
	 * 15 in the second. Indexes 7 and 15 and the last item get no right margin; for example, with
	 * 10 URLs, 7 and 9 end their rows without one. A corner radius of half the size makes each
	 * avatar round.
	 */
	public final void showAvatarList(List<String> headUrls, final long targetId) {
		int size = headUrls.size();
		LinearLayout firstRow = (LinearLayout) rootView.findViewById(2131301340);
		LinearLayout secondRow = (LinearLayout) rootView.findViewById(2131301341);
		int avatarSize = (int) NewsfeedUtils.getDimension(2131165263);
		firstRow.removeAllViews();
		secondRow.removeAllViews();
		// 最多两行，每行 8 个头像
		for (int i = 0; i < size && i < 16; i++) {
			RoundedImageView avatar = new RoundedImageView(mActivity);
			avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
			avatar.setCornerRadius(avatarSize / 2);
			avatar.loadImage(headUrls.get(i));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(avatarSize, avatarSize);
			if (i != 7 && i != 15 && i != size - 1) {
				params.rightMargin = avatarSpacing;
			}
			avatar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			if (i < 8) {
				firstRow.addView(avatar, params);
			}
			if (i >= 8) {
				secondRow.addView(avatar, params);
			}
		}
	}

	/**
	 * Formats the report_url string resource with uid and blogId. A null reason is sent as an
	 * empty string. A toast confirms success, and a failure shows nothing.
	 */
	public final void reportAbuse(String reason) {
		String reportUrl = String.format(getResources().getString(R.string.report_url),
				Long.valueOf(uid), Long.valueOf(blogId));
		INetResponse callback = new INetResponse() {
			@Override
			public void response(INetRequest request, JsonValue response) {
				if (Methods.isSucessful(response)) {
					Methods.showToast("已收到你的举报。", false);
				}
			}
		};
		ServiceProvider.abuseReport(title, content, reportUrl, 0, "", reason == null ? "" : reason, callback);
	}

	protected final long getUid() {
		return uid;
	}

	public final long getBlogId() {
		return blogId;
	}

	/**
	 * Reads the share count from publisherMode, so that field must be set before this is called.
	 */
	protected final void openCommentList() {
		BlogCommentFragment.show(mActivity, name, uid, blogId, createTime, title, content,
				accessPassword, likeData, publisherMode.getShareCount(),
				BaseCommentFragment.defaultSourceType);
	}

	/**
	 * Takes the text from the point Methods.findColonValueStart returns and picks the prefix
	 * "ecomment-" or "comment-" from it. For example, "comment-" yields "comment-blog-end".
	 */
	protected final JsonObject buildCommentSource(String content) {
		JsonObject sourceJson = new JsonObject();
		boolean isPrivateChat = Methods.isBracketedTag(content
				.substring(Methods.findColonValueStart(content)));
		appendSourceEnd(sourceJson, isPrivateChat ? "ecomment-" : "comment-");
		return sourceJson;
	}

	/**
	 * Uses an empty prefix, so the source is just "blog-end".
	 */
	protected final JsonObject buildBlogEndSource() {
		JsonObject sourceJson = new JsonObject();
		appendSourceEnd(sourceJson, "");
		return sourceJson;
	}

	public final void prefetchBlogDetail() {
		new INetResponse() {

			@Override
			public void response(INetRequest request, JsonValue result) {
			}
		};
	}

	BlogContentScrollView scrollView;

	EmptyErrorView errorView;

	private Handler retryHandler;

	/**
	 * Returns true, the placeholder-disabled setting.
	 */
	@Override
	protected final boolean isPlaceholderDisabled() {
		return true;
	}

	/**
	 * The publisher starts hidden; setBarVisible shows it when a touch that is not a move arrives.
	 */
	@Override
	protected final boolean isPublisherShownByDefault() {
		return false;
	}

	/**
	 * The LinkedHashMap keeps insertion order: like, reward (others' blogs only), share-copy or
	 * delete, link copy, collect, report. Labels are the keys, so two equal strings would merge
	 * into one entry.
	 */
	protected final void fillMenuItems(LinkedHashMap<String, View.OnClickListener> labels) {
		labels.put(mResources.getString(R.string.blog_options_like), createLikeClickListener());

		if (!isSelfBlog()) {
			labels.put(mResources.getString(R.string.header_icon_gift), createRewardClickListener());
		}

		if (!isSelfBlog()) {
			labels.put(mResources.getString(R.string.share_copy), createShareCopyClickListener());
		} else {
			labels.put(mResources.getString(R.string.locate_Delete), createDeleteClickListener());
		}

		labels.put(mResources.getString(R.string.link_copy), createLinkCopyClickListener());

		labels.put(mResources.getString(R.string.share_collect), createCollectClickListener());

		labels.put("举报", createReportClickListener());
	}

	/**
	 * The draft key is blogId followed by uid as text; for example, blogId 55 and uid 7 give
	 * "557". Sending checks phone binding before submitComment. The like updater is bound only
	 * while the fragment is attached.
	 */
	protected final MiniPublisherMode createPublisherMode(int commentCount, int shareCount) {
		MiniPublisherMode mode = new MiniPublisherMode(102, null,
				commentCount, shareCount);
		mode.setGotoCommentListener(new BlogContentFragment$32(this));
		MiniPublisherDraftDAO draftDAO = new MiniPublisherDraftDAO();
		String recordId = String.valueOf(blogId) + String.valueOf(uid);
		String cached = draftDAO.getDraftByKey(RenrenApplication.getContext(), recordId);
		mode.setContent(cached);

		mode.setSendTextListener(new MiniPublisherMode.onSendTextListener() {
			@Override
			public void onSendText(MiniPublisherMode mode) {
				if (canPostWithPhone()) {
					submitComment(mode);
				}
			}
		});

		mode.setOnCancelListener(new MiniPublisherMode.OnCancelListener() {
			@Override
			public void onCancel(MiniPublisherMode mode) {
			}
		});
		mode.setOnAtListener(new MiniPublisherMode.OnAtListener() {
			@Override
			public void onAt(MiniPublisherMode mode) {
			}
		});
		mode.setOnEmojiListener(new MiniPublisherMode.OnEmojiListener() {
			@Override
			public void onEmoji(MiniPublisherMode mode) {
			}
		});
		if (!isDetached()) {
			bindLikeUpdater(mode);
		}
		mode.setMenuClickListener(menuClickListener);
		return mode;
	}

	/**
	 * Registers a new updater on likeData with the LikeManager singleton. The touch listener
	 * carries the access password and the source "blog_detail".
	 */
	protected void bindLikeUpdater(MiniPublisherMode mode) {
		if (isDetached()) {
			return;
		}
		MiniLikeUpdater likeUpdater = new MiniLikeUpdater(likeData, getPublisher(),
				getHostActivity());
		LikeManager.getInstance().register(likeUpdater);
		mode.setLikeUpdater(likeUpdater);
		LikeOnTouchListener likeListener = new LikeOnTouchListener(likeUpdater);
		likeListener.setPassword(accessPassword);
		likeListener.setSource("blog_detail");
		mode.setLikeListener(likeListener);
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy; onReceive does nothing with the
	 * intent.
	 */
	private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
		}
	};

}
