/*
 * Builds a profile home screen and drives its entries, counters and banners. onCreate reads the
 * uid, name and head URL from the argument bundle (the keys openProfile writes), onCreateView
 * inflates the layout, looks up the entry views and sends their clicks to onClick, and onResume
 * fires the network loads that fill the screen. Results arrive through INetResponse callbacks;
 * several post their view work with runOnUiThread, and profile data lands in the shared
 * profileModel, which onClick passes to the screens it opens. Visitor counts live in
 * VisitorIncSyncUtil and bubble state in RedBubbleUtil. Broadcast receivers come in pairs: two are
 * registered in onCreate and removed in onDestroy, and one is registered in onResume and removed
 * in onPause.
 */
package com.meltavex.mini.android.profile.oct;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.friends.MyRelationListFragment;
import com.meltavex.mini.android.friends.NewFriendsFragment;
import com.meltavex.mini.android.friends.PageContentFragment;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.car.listener.OnGetCarListSimpleListener;
import com.meltavex.mini.android.live.car.model.LiveCarModel;
import com.meltavex.mini.android.live.vip.LiveVipService;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.monitor.utils.DeviceInfoUtils;
import com.meltavex.mini.android.newuser.model.ISignInModelImpl;
import com.meltavex.mini.android.profile.ProfileCompleteFragment;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileHeaderLayout;
import com.meltavex.mini.android.profile.ProfileLiveFragment;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.profile.ProfilePhotoWallUtil;
import com.meltavex.mini.android.profile.ProfileReceivePrivateGiftFragment;
import com.meltavex.mini.android.profile.ProfileSubFragment;
import com.meltavex.mini.android.profile.ProfileViewStubUtils;
import com.meltavex.mini.android.profile.livesubscribe.LiveSubscribeFragment;
import com.meltavex.mini.android.profile.livesubscribe.LiveSubscribeUtils;
import com.meltavex.mini.android.profile.model.ProfileAdInfo;
import com.meltavex.mini.android.reward.MyWalletFragment;
import com.meltavex.mini.android.reward.like.RewardLikeFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.setting.ThemeMarketFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.tokenmoney.TokenMoneyRechargeFragment;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.emotion.common.StoresFragment;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.utils.VerticalImageSpan;
import com.meltavex.mini.android.view.MarqueeTextView;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.android.webview.AppWebViewFragment;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.android.webview.GiftTicketWebViewFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.TimeUtils;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class UserGroupsFragment2015 extends BaseFragment implements View.OnClickListener, ThemeManager.IThemeReFreshListener, ITitleBar {

	private static final String TAG = "UserGroupsFragment2015";
	/**
	 * 24 h × 60 min × 60 s × 1000 ms = 86,400,000; isInAdPeriod adds it to an end date so that the
	 * whole last day counts.
	 */
	private static final long ONE_DAY_MILLIS = 86400000L;
	private static final int PROFILE_REQUEST_ID_A = 3107001;
	private static final int PROFILE_REQUEST_ID_B = 2001504;
	private static final int PROFILE_REQUEST_ID_C = 1200104;
	public static long sLastSyncTime;
	private String vipUrl;
	private boolean hasLoaded;
	private DecimalFormat decimalFormat;
	private TextView bubbleCountView;
	/**
	 * Together with redBubbleId, decides the gift-ticket bubble in onResume: it shows only when
	 * the type is 1 and the id is non-zero and differs from the time RedBubbleUtil stored on the
	 * last gift-ticket click.
	 */
	int redBubbleType;
	long redBubbleId;
	private long profileUid;
	/**
	 * Time of the last successful sign-in request, held in memory only; it starts at 0, so the
	 * first showSignInIfNeeded call in an instance never counts as the same day.
	 */
	long lastSignInTime;
	int themeColorId;
	private Bundle arguments;
	private LinearLayout tokenRechargeLayout;
	ViewGroup rootView;
	private int fromId;
	private String pageTitle;
	View guideView;
	ProfileViewStubUtils viewStubUtils;
	private ProfileHeaderLayout headerLayout;
	ProfilePhotoWallUtil photoWallUtil;
	private LinearLayout themeLayout;
	private AutoAttachRecyclingImageView themeRedBubble;
	private LinearLayout vipLayout;
	private AutoAttachRecyclingImageView vipBadge;
	private LinearLayout feedbackLayout;
	private LinearLayout vipEntryLayout;
	private TextView vipEntryText;
	private LinearLayout signInLayout;
	private TextView signInText;
	RelativeLayout playerInfoEntry;
	private RelativeLayout privateGiftEntry;
	private ImageView liveIcon;
	private TextView liveText;
	private RelativeLayout giftTicketEntry;
	ImageView giftTicketBubble;
	LinearLayout liveVipLayout;
	TextView liveVipText;
	SharedPreferences prefs;
	private String adTitle;
	private String adUrl;
	LinearLayout walletLayout;
	private FullScreenGuideView fullScreenGuideView;
	private RelativeLayout likeEntry;
	TextView walletText;
	private String adId;
	private boolean isAdVisible;
	private String pageJumpUrl;
	private boolean isAdShowing;
	private RelativeLayout userInfoLayout;
	RoundedImageView avatarView;
	private RoundedImageView secondAvatarView;
	private TextView nameView;
	private TextView subtitleView;
	private LinearLayout nameLayout;
	private TextView friendCountText;
	private LinearLayout friendLayout;
	private LinearLayout newFriendsLayout;
	private ImageView friendBubble;
	private LinearLayout groupLayout;
	private ImageView groupBubble;
	private LinearLayout storesLayout;
	private AutoAttachRecyclingImageView storesBubble;
	private View bannerLayout;
	private AutoAttachRecyclingImageView vipImage;
	TimerTask timerTask;
	Timer timer;
	TextView userNameView;
	private SelectorImageView leftSelector;
	private SelectorImageView rightSelector;
	UserGroupsFragment2015$GetProfileCacheTask profileCacheTask;
	TextView tokenCountText;
	TextView starLevelText;
	TextView starLevelButton;
	AutoAttachRecyclingImageView userAvatarImage;
	private LinearLayout sectionLayout;
	View liveNoticeView;
	TextView liveNoticeText;
	TextView liveSubscribeCountText;
	View liveSubscribeView;
	MarqueeTextView liveTitleView;
	boolean liveSubscribeEnabled;
	String liveSubscribeTip;
	private int liveAlarm;
	Activity mActivity;
	private LayoutInflater mInflater;
	/**
	 * Filled from the arguments in onCreate and overwritten by onProfileLoaded; onClick hands this
	 * same instance to the screens it opens, so they see whatever was loaded last.
	 */
	protected ProfileModel profileModel = new ProfileModel();
	/**
	 * Each successful loadAdBanners response appends one parsed entry. Vector's methods are
	 * synchronized.
	 */
	Vector<ProfileAdInfo> adInfos = new Vector<>();
	/**
	 * Lets onResume tell the first resume, which only clears this flag, apart from later ones,
	 * which call banAdByFromId.
	 */
	private boolean isFirstResume = true;
	private BroadcastReceiver messageCountReceiver = null;
	int fromSource = -1;
	/**
	 * Request code checked in onActivityResult; a RESULT_OK reply to it hides one layout view.
	 */
	int requestCodeAdClose = 10008;
	private LiveCarModel liveCarModel = new LiveCarModel();

	/**
	 * Swaps in a new avatar when the broadcast carries a non-empty head URL. The URL is also
	 * stored on profileModel, and the size is 35 dp converted to pixels, the same as in
	 * onCreateView.
	 */
	private BroadcastReceiver userHeadChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String headUrl = intent.getStringExtra("headUrl");
			if (!TextUtils.isEmpty(headUrl)) {
				profileModel.headUrl = headUrl;
				loadRoundedImage(avatarView, headUrl, Methods.dpToPx(35));
			}
		}
	};

	/**
	 * Counts read from the last profile response, defaulting to 0; onClick passes subCount with
	 * the "from" = 2 bundle and pubCount with the "from" = 1 bundle.
	 */
	int pubCount = 0;
	int subCount = 0;

	/**
	 * Registered in onResume and removed in onPause, so bubble counts refresh only while the
	 * fragment is resumed.
	 */
	private BroadcastReceiver friendCountReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateBubbleCount();
		}
	};

	private OnGetCarListSimpleListener carListListener = new OnGetCarListSimpleListener() {
		@Override
		public void onCarUrlList(java.util.List<String> list) {
		}

		@Override
		public void onFailure() {
		}
	};

	/**
	 * Day-precision pattern; parsed dates fall at midnight in the default time zone.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Response handler that loadProfileData passes to the profile request; error-free replies go
	 * to onProfileLoaded, the same sink requestProfileInfo uses.
	 */
	private INetResponse profileManager = new INetResponse() {
		@Override
		public void response(INetRequest request, JsonValue jsonObjectValue) {
			JsonObject jsonObject = (JsonObject) jsonObjectValue;
			if (Methods.noError(request, jsonObject)) {
				onProfileLoaded(jsonObject);
			}
		}
	};

	String cursorId = "0";
	/**
	 * Stays null until initWalletSection inflates the wallet stub, and serves as that method's
	 * already-done guard.
	 */
	private View walletSection = null;

	public UserGroupsFragment2015() {
		new DecimalFormat("#####0.0");
	}

	/**
	 * The receiver re-reads the count from SettingManager rather than from the intent, so the
	 * broadcast acts only as a refresh signal.
	 */
	private void registerMessageReceiver() {
		messageCountReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				updateMessageNotifyIcon(SettingManager.getInstance().getMessageNotifyCount());
			}
		};
		Methods.registerAppReceiver(mActivity, messageCountReceiver,
				new IntentFilter("com.meltavex.mini.android.update_message_count"));
	}

	private void loadProfileData() {
		ServiceProvider.getProfileData(profileUid, 1L, 1L, 2, profileManager, false);
	}

	private void syncVisitorNotice() {
		VisitorIncSyncUtil.getLastVisitorNoticeTime();
		VisitorIncSyncUtil.getLastVisitorId();
		syncVisitorCount();
	}

	/**
	 * Reads the shared unread counter and shows or hides the count text and the friend bubble
	 * together, so the two are always visible or hidden as one.
	 */
	final void updateBubbleCount() {
		int count = Variables.unreadCountB;
		if (count > 0) {
			// Example: 5 gives "+5", while both 99 and 150 give "+99" through the else branch.
			bubbleCountView.setText(count < 99 ? "+"
					+ String.valueOf(count) : "+99");
			bubbleCountView.setVisibility(View.VISIBLE);
			friendBubble.setVisibility(View.VISIBLE);
		} else {
			bubbleCountView.setVisibility(View.GONE);
			friendBubble.setVisibility(View.GONE);
		}
	}

	/**
	 * Always stores the flags, head URL and recent count; the total visitor count is written only
	 * when refresh is true, which loadPendingCounts passes.
	 */
	private static void updateVisitorInfo(boolean refresh, boolean hasVisitor,
			boolean hasVisitorCat, String head_url,
			int visitorCount, int visitorCountRecently) {
		VisitorIncSyncUtil.setHasVisitor(hasVisitor);
		VisitorIncSyncUtil.setHasVisitorCat(hasVisitorCat);
		VisitorIncSyncUtil.setVisitorHeadUrl(head_url);
		if (refresh) {
			VisitorIncSyncUtil.setVisitorNum(visitorCount);
		}
		VisitorIncSyncUtil.setRecentlyVisitorNum(visitorCountRecently);
	}

	/**
	 * A ViewStub can be inflated only once, and only onCreateView calls this. The lookups must
	 * come after inflate() because the live-notice views exist only in the inflated layout.
	 */
	private void initStubViews() {
		((ViewStub) rootView.findViewById(2131299556)).inflate();
		liveNoticeView = rootView.findViewById(2131300821);
		liveNoticeText = (TextView) rootView.findViewById(2131299559);
		liveSubscribeCountText = (TextView) rootView.findViewById(2131299561);
		liveSubscribeView = rootView.findViewById(2131299555);
		liveTitleView = (MarqueeTextView) rootView.findViewById(2131299554);
	}

	/**
	 * Shows the notice text and hides the subscribe view, the reverse of showSubscribeBar, so only
	 * one of the two is visible. It returns early if the stub views were never looked up.
	 */
	private void showLiveNotice() {
		if (liveNoticeView == null) {
			return;
		}
		if (liveNoticeText.getVisibility() == View.GONE) {
			liveNoticeText.setVisibility(View.VISIBLE);
		}
		if (liveSubscribeView.getVisibility() == View.VISIBLE) {
			liveSubscribeView.setVisibility(View.GONE);
		}
		liveNoticeText.setOnClickListener(this);
		String stringOne = "%   发布";
		// The prefix "%   发布" is 6 characters, so the colored part covers indices 6 to 10, the 4
		// characters appended next. Index 0, the "%", is the placeholder the image span replaces.
		int startPos = stringOne.length();
		String stringTwo = stringOne + "直播预告";
		int endPos = stringTwo.length();
		String originText = stringTwo + " ,获得更多关注";
		SpannableStringBuilder spannable = new SpannableStringBuilder();
		Bitmap b = BitmapFactory.decodeResource(mActivity.getResources(), 2131232154);
		VerticalImageSpan imageSpan = new VerticalImageSpan(mActivity, b, 1);
		spannable.append(originText);
		try {
			// The try block guards these offsets; if the text were shorter than the span ranges,
			// setSpan would throw and the text would stay unchanged.
			spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#35A2E7")), startPos, endPos,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			liveNoticeText.setText(spannable);
		} catch (IndexOutOfBoundsException e) {
			Methods.logInfo("UserGroupsFragment2015", "弹幕截取出现数组越界 ");
		}
	}

	/**
	 * Pending counts feed VisitorIncSyncUtil, not the views directly. The mActivity check stops a
	 * reply that arrives with no activity from touching shared state.
	 */
	private void loadPendingCounts() {
		ServiceProvider.getPendingCounts(false, new INetResponse() {
			@Override
			public void response(INetRequest request, JsonValue resultValue) {
				JsonObject result = (JsonObject) resultValue;
				if (!Methods.noError(request, result) || mActivity == null) {
					return;
				}
				// refresh = true so the total visitor count is written too. syncVisitorCount then
				// zeroes the recent count whenever a bubble is pending.
				updateVisitorInfo(true,
						result.getNum("hasVisitor") == 1,
						result.getNum("hasVisitorCat") == 1,
						result.getString("headUrl"),
						(int) result.getNum("visitorCount"),
						(int) result.getNum("recentVisitorCount"));
				syncVisitorCount();
			}
		});
	}

	/**
	 * Requests sign-in info only when rootView and mActivity are both set and the activity is not
	 * finishing; a successful reply records the time so later calls on the same day are skipped.
	 */
	final void showSignInIfNeeded() {
		int signInState = SettingManager.getInstance().getUserSignInState();
		// && binds tighter than ||: state 0 always requests, states 1 to 7 request only when
		// lastSignInTime is not today, and any other state never requests.
		if (signInState <= 7 && signInState >= 0
				&& !TimeUtils.isSameDay(lastSignInTime, System.currentTimeMillis())
				|| signInState == 0) {
			if (rootView != null && mActivity != null) {
				if (mActivity.isFinishing()) {
					return;
				}
				new ISignInModelImpl().requestSignInInfo(false, new INetResponse() {
					@Override
					public void response(INetRequest request, JsonValue resultValue) {
						JsonObject result = (JsonObject) resultValue;
						if (Methods.noError(request, result)) {
							lastSignInTime = System.currentTimeMillis();
						}
					}
				});
			}
		}
	}

	/**
	 * Uses the cached model, not profileModel. With no cached model, or an empty icon URL, the
	 * badge is left as it was; otherwise it loads at 36×16 dp and becomes visible.
	 */
	private void loadVipBadge() {
		ProfileModel model = ProfileDataHelper.getInstance().getCachedModel(getBaseActivity());
		if (model == null) {
			return;
		}
		new StringBuilder("vip url = ").append(model.vipIconUrl).append(", ").append(Variables.isVip)
				.append(", ").append(Variables.loadedVersion);
		if (!TextUtils.isEmpty(model.vipIconUrl)) {
			LoadOptions loadOptions = new LoadOptions();
			loadOptions.setSize(Methods.dpToPx(36), Methods.dpToPx(16));
			vipImage.loadImage(model.vipIconUrl, loadOptions, null);
			vipImage.setVisibility(View.VISIBLE);
			vipImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// liveVipLayout was looked up by the id that the onClick case for the live-VIP
					// page handles, so tapping the badge behaves like tapping that row.
					UserGroupsFragment2015.this.onClick(liveVipLayout);
				}
			});
		}
	}

	/**
	 * A stored time of 0 means no theme config has arrived yet, so the config is fetched first;
	 * its callback calls back here only once the time is non-zero, which stops the pair from
	 * looping.
	 */
	private void loadThemeBanner() {
		long lastCheckTime = SettingManager.getInstance().getThemeBannerTime();
		if (lastCheckTime == 0L) {
			loadRewardEntry();
			return;
		}
		// The banner shows only when it is enabled and isWithinHours reports false for a 168-hour
		// window around the stored time; in every other non-zero case it is hidden.
		if (SettingManager.getInstance().isThemeBannerEnabled()
				&& !TimeUtils.isWithinHours(System.currentTimeMillis(), lastCheckTime, 168)) {
			TextView bannerTV = (TextView) bannerLayout.findViewById(2131300689);
			bannerTV.setText(SettingManager.getInstance().getThemeBannerText());
			bannerLayout.setVisibility(View.VISIBLE);
			bannerLayout.setOnClickListener(this);
			loadBanner();
			return;
		}
		bannerLayout.setVisibility(View.GONE);
	}

	private void loadBanner() {
		ServiceProvider.getThemeBannerInfo(new INetResponse() {
			@Override
			public void response(INetRequest request, JsonValue resultValue) {
				JsonObject result = (JsonObject) resultValue;
			}
		}, -1);
	}

	private void loadRewardEntry() {
		ServiceProvider.getThemeConfig(new INetResponse() {
			@Override
			public void response(INetRequest request, JsonValue resultValue) {
				JsonObject result = (JsonObject) resultValue;
				// The time is re-checked after the response, so a config that still leaves it at 0
				// ends the cycle here.
				if (Methods.noError(request, result)
						&& SettingManager.getInstance().getThemeBannerTime() != 0L) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							loadThemeBanner();
						}
					});
				}
			}
		});
	}

	/**
	 * Clears the recent-visitor count only while VisitorIncSyncUtil reports a bubble; otherwise
	 * the count is left alone.
	 */
	static void syncVisitorCount() {
		if (VisitorIncSyncUtil.hasBubble()) {
			VisitorIncSyncUtil.setRecentlyVisitorNum(0);
		}
	}

	private void uploadClientInfo() {
		INetResponse response = new INetResponse() {
			@Override
			public void response(INetRequest request, JsonValue resultValue) {
				JsonObject result = (JsonObject) resultValue;
			}
		};
		ServiceProvider.uploadClientInfo(Methods.getClientInfo(VarComponent.getRootActivity()), Variables.latitude,
				Variables.longitude, response);
	}

	/**
	 * Outside guest mode the live-notice strip is hidden and nothing is requested. In guest mode
	 * it is shown and requestVisitorCount picks between the notice and the subscribe bar.
	 */
	private void refreshFriendBanner() {
		if (!Variables.isGuestMode) {
			if (liveNoticeView != null && liveNoticeView.getVisibility() == View.VISIBLE) {
				liveNoticeView.setVisibility(View.GONE);
				return;
			}
		} else {
			if (liveNoticeView != null && liveNoticeView.getVisibility() == View.GONE) {
				liveNoticeView.setVisibility(View.VISIBLE);
			}
			requestVisitorCount(false);
		}
	}

	/**
	 * Start is inclusive and end exclusive after one day is added: an end date of day D admits
	 * times up to midnight beginning D+1. An unparseable date logs and returns false.
	 */
	final boolean isInAdPeriod(String startDate, String endDate) {
		Date now = new Date();
		try {
			Date start = dateFormat.parse(startDate);
			Date end = dateFormat.parse(endDate);
			long endLimit = end.getTime() + ONE_DAY_MILLIS;
			if (now.getTime() >= start.getTime()
					&& now.getTime() < endLimit) {
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Each error-free response adds one ProfileAdInfo built by parseAdInfo, which reads the shared
	 * prefs, so onCreate must have set prefs first.
	 */
	private void loadAdBanners() {
		ServiceProvider.getProfileAds(false, new INetResponse() {
			@Override
			public void response(INetRequest request, JsonValue resultValue) {
				JsonObject result = (JsonObject) resultValue;
				if (Methods.noError(request, result)) {
					adInfos.add(parseAdInfo(result));
				}
			}
		});
	}

	/**
	 * dpSize goes straight to setSize as width and height; callers convert with dpToPx first. The
	 * same drawable is used as both the placeholder and the failure image.
	 */
	static void loadRoundedImage(AutoAttachRecyclingImageView imageView,
			String url, int dpSize) {
		LoadOptions options = new LoadOptions();
		options.setSize(dpSize, dpSize);
		options.stubImage = 2131234605;
		options.imageOnFail = 2131234605;
		imageView.loadImage(url, options, null);
	}

	/**
	 * Wires the title row: the left selector calls back on the activity, the right one opens the
	 * theme market, and the star-level and avatar views route to onClick.
	 */
	private void initTitleViews(View rootView) {
		this.leftSelector = (SelectorImageView) rootView.findViewById(2131299247);
		this.rightSelector = (SelectorImageView) rootView.findViewById(2131301406);
		this.userNameView = (TextView) rootView.findViewById(2131300837);
		this.starLevelText = (TextView) rootView.findViewById(2131299447);
		this.starLevelButton = (TextView) rootView.findViewById(2131299572);
		this.userAvatarImage = (AutoAttachRecyclingImageView) rootView.findViewById(2131300875);

		this.starLevelText.setOnClickListener(this);
		this.starLevelButton.setOnClickListener(this);
		this.userAvatarImage.setOnClickListener(this);

		// The name is set only when it is non-blank after trimming, and embedded newlines are
		// removed so it stays on one line.
		if (!TextUtils.isEmpty(Variables.user_name)
				&& !TextUtils.isEmpty(Variables.user_name.trim())) {
			this.userNameView.setText(Variables.user_name.replace("\n", ""));
		}

		float userSize = RenrenApplication.getContext().getResources().getDimension(2131165430);
		this.userNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, userSize);
		// The name width is capped at the portrait screen width minus 215 dp; for example, 1080 px
		// at density 3 gives 1080 − 645 = 435 px.
		int width = Variables.screenWidthForPortrait - Methods.dpToPx(215);
		this.userNameView.setMaxWidth(width);
		this.userNameView.requestLayout();

		this.leftSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mActivity != null) {
					mActivity.onBackPressed();
				}
			}
		});
		this.rightSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TerminalIAcitvity.showFragment(mActivity, ThemeMarketFragment.class, null, null);
			}
		});
	}

	/**
	 * The early return matters because a ViewStub leaves the hierarchy once inflated, so a second
	 * call would not find it.
	 */
	private void initWalletSection(View view) {
		if (walletSection != null) {
			return;
		}
		((ViewStub) view.findViewById(2131300685)).inflate();
		walletSection = view.findViewById(2131300686);
		tokenCountText = (TextView) view.findViewById(2131302419);
		walletText = (TextView) view.findViewById(2131302386);
		tokenRechargeLayout = (LinearLayout) view.findViewById(2131300712);
		tokenRechargeLayout.setOnClickListener(this);
		walletLayout = (LinearLayout) view.findViewById(2131299927);
		walletLayout.setOnClickListener(this);
	}

	/**
	 * Writes the same "uid", "name" and "headUrl" keys that onCreate reads back; a null name
	 * becomes "", so onCreate never reads a null name from this path.
	 */
	private static void openProfile(Context context, long uid, String userName, String tiny_picUrl) {
		Bundle bundle = new Bundle();
		bundle.putLong("uid", uid);
		bundle.putString("name", (userName == null) ? "" : userName);
		bundle.putString("headUrl", tiny_picUrl);
		TerminalIAcitvity.startFragment(context, UserGroupsFragment2015.class, bundle);
	}

	/**
	 * The third argument is used as both the width and the height; like loadRoundedImage, it
	 * shares one drawable for the placeholder and the failure image.
	 */
	private static void loadSmallImage(AutoAttachRecyclingImageView imageView,
			String url, int id) {
		LoadOptions options = new LoadOptions();
		options.setSize(id, id);
		options.stubImage = 2131231707;
		options.imageOnFail = 2131231707;
		imageView.loadImage(url, options, null);
	}

	// Reads the creative's fields; only the id is kept on the returned info.
	private ProfileAdInfo parseAdInfo(JsonObject object) {
		ProfileAdInfo profileAdInfo = new ProfileAdInfo();
		object.getString("appName");
		object.getString("picUrl");
		object.getString("title");
		object.getString("adCopy1");
		object.getString("adCopy2");
		object.getString("androidClickUrl");
		object.getString("gameType");
		// The id is the decimal string of the numeric creative_id, matching the pipe-separated
		// form stored under the per-user shown-ads key.
		profileAdInfo.id = String.valueOf(object.getNum("creative_id"));
		String id = profileAdInfo.id;
		String idShowed = prefs.getString("profile_id_showed_" + Variables.user_id, null);
		if (idShowed != null) {
			String[] ids = idShowed.split("\\|");
			for (int i = 0; i < ids.length && !ids[i].equals(id); i++) {
			}
			int length = ids.length;
		}
		object.getString("nativeUrl");
		object.getString("h5Url");
		object.getString("activityTitle");
		object.getString("reportUrl");
		String startDate = object.getString("startTime");
		String endDate = object.getString("endTime");
		// Creatives flagged endless are checked against a fixed far-future end date instead of
		// their own end time.
		isInAdPeriod(startDate, object.getBool("endless") ? "2100-10-10" : endDate);
		return profileAdInfo;
	}

	/**
	 * Both this reply and profileManager go to onProfileLoaded; this one also requires
	 * getBaseActivity() to be non-null. The returned request is not started here: onResume hands
	 * it to batchRun.
	 */
	private INetRequest requestProfileInfo(boolean cancel) {
		INetResponse response = new INetResponse() {
			@Override
			public void response(INetRequest request, JsonValue resultValue) {
				JsonObject result = (JsonObject) resultValue;
				if (Methods.noError(request, result) && getBaseActivity() != null) {
					onProfileLoaded(result);
				}
			}
		};
		return ServiceProvider.getProfileInfo(profileModel.uid, -287293242L, response, true, 0, null, true);
	}

	/**
	 * An empty title shows the plain live notice; otherwise the subscribe bar gets the title, the
	 * user count and the resource value. Both branches run on the UI thread because they change
	 * views.
	 */
	private INetRequest requestVisitorCount(boolean cancel) {
		return ServiceProvider.getLiveSubscribeInfo(false, new INetResponse() {
			@Override
			public void response(INetRequest request, JsonValue resultValue) {
				final JsonObject result = (JsonObject) resultValue;
				if (!Methods.noError(request, result)) {
					return;
				}
				final String title = result.getString("title");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (TextUtils.isEmpty(title)) {
							showLiveNotice();
						} else {
							showSubscribeBar(title, (int) result.getNum("user_count"),
									(int) result.getNum("resource"));
						}
					}
				});
			}
		}, (int) Variables.user_id, (int) Variables.user_id);
	}

	/**
	 * Sends the splash-ad parameters for the style, with "adid" added, through the newsfeed
	 * statistics channel under the given source.
	 */
	private static void reportAdClick(String opSource, String ownerId, int styleId) {
		Map<String, String> clientInfoMapEntry = DeviceInfoUtils.getSplashAdParams(styleId);
		clientInfoMapEntry.put("adid", ownerId);
		NewsfeedInsertUtil.sendStatistics(opSource, clientInfoMapEntry);
	}

	 /**
	  * Mirrors showLiveNotice: the subscribe view is shown and the notice text hidden. The title
	  * is replaced only when the content is non-empty, so an empty value keeps the previous title.
	  */
	 void showSubscribeBar(String content, int usercount, int resourceSrc) {
		if (liveNoticeView == null) {
			return;
		}
		if (liveNoticeView.getVisibility() == View.GONE) {
			liveNoticeView.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(content)) {
			liveTitleView.setText(content);
		}
		if (liveNoticeText.getVisibility() == View.VISIBLE) {
			liveNoticeText.setVisibility(View.GONE);
		}
		if (liveSubscribeView.getVisibility() == View.GONE) {
			liveSubscribeView.setVisibility(View.VISIBLE);
		}
		LiveSubscribeUtils.showUserCount(liveSubscribeCountText, usercount, resourceSrc, 14);
	}

	/**
	 * Called from onAnimationStart and from every resume after the first; callers swallow any
	 * exception, so a failure here never interrupts the lifecycle.
	 */
	private void banAdByFromId(String fromId) {
		ServiceProvider.banAdByFromId(false, fromId, "BanAdByFromid", new INetResponse() {
			@Override
			public void response(INetRequest request, JsonValue resultValue) {
				JsonObject result = (JsonObject) resultValue;
			}
		});
	}

	// Returns true when the id is not yet in the stored list of shown ads.
	private boolean hasAdBeenShown(String id) {
		// The key includes the current user id, so each account keeps its own list. The split
		// pattern escapes the pipe because split takes a regex; with no stored list the result is
		// true.
		String idShowed = prefs.getString("profile_id_showed_" + Variables.user_id, null);
		boolean result = true;
		if (idShowed != null) {
			String[] ids = idShowed.split("\\|");
			int i;
			// Example: with "11|22" stored, id "22" stops the loop at i = 1 and the method returns
			// false; id "33" runs to i = 2, equal to the length, and it returns true.
			for (i = 0; i < ids.length && !ids[i].equals(id); i++) {
			}
			if (i == ids.length) {
				return true;
			}
			result = false;
		}
		return result;
	}

	/**
	 * Logs the count. The condition holds only when each source (messages, comments, likes,
	 * setting bubble) is either empty or switched off.
	 */
	static void updateMessageNotifyIcon(int notifyCount) {
		Methods.logInfo(TAG, "updateMessageNotifyIcon notifyCount = " + notifyCount);
		if ((notifyCount <= 0 || !SettingManager.getInstance().isMessageNotifyEnabled())
				&& (Variables.unreadCommentCount <= 0 || !SettingManager.getInstance().isCommentNotifyEnabled())
				&& (Variables.unreadLikeCount <= 0 || !SettingManager.getInstance().isLikeNotifyEnabled())
				&& (SettingManager.getInstance().getSettingBubbleCount() <= 0
						|| SettingManager.getInstance().isSettingBubbleClicked())) {
			int feedPageSize = Variables.feedPageSize;
		}
	}

	public static void syncVisitorUid(Long uid) {
		VisitorIncSyncUtil.setVisitorUid(uid);
	}

	/**
	 * Copies the uid from profileModel and calls banAdByFromId with the app's from-id, ignoring
	 * any exception it throws.
	 */
	@Override
	public final void onAnimationStart(Animation animation) {
		super.onAnimationStart(animation);
		profileUid = profileModel.uid;
		try {
			banAdByFromId(String.valueOf(fromId));
		} catch (Exception e) {
		}
	}

	@Override
	public final void onThemeRefresh() {
	}

	@Override
	public final void bindCenterView(ViewGroup containerView) {
	}

	/**
	 * Parses into the shared profileModel and updates the header. Missing pub/sub counts default
	 * to 0. The name is set through runOnUiThread because the caller may be a network callback.
	 */
	public final void onProfileLoaded(JsonObject result) {
		ProfileDataHelper.getInstance().parseModel(result, profileModel);
		headerLayout.setProfile(profileModel);
		result.getNum("is_friend");
		result.getNum("liked_count");
		pubCount = (int) result.getNum("pub_count", 0L);
		subCount = (int) result.getNum("sub_count", 0L);
		profileModel.hasRequest = (int) result.getNum("has_request");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				nameView.setText(profileModel.user_name);
			}
		});
	}

	/**
	 * Code 530 carries a new user name: a non-empty name that differs from the one shown is
	 * displayed, saved through the account DAO, and the default account is restored. Other codes
	 * fall through to the ad-close check.
	 */
	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 530) {
			if (data != null) {
				String newName = data.getStringExtra("user_new_name");
				if (!TextUtils.isEmpty(newName)) {
					// When the name is unchanged this returns before the super call at the end, so
					// the base class does not see this result.
					if (nameView.getText().toString().equals(newName)) {
						return;
					}
					nameView.setText(newName);
					try {
						((AccountDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT))
								.saveName(getBaseActivity(), newName);
						Methods.restoreDefaultAccount(getBaseActivity());
					} catch (NotFoundDAOException e) {
						e.printStackTrace();
					}
				}
			}
		} else if (requestCode == requestCodeAdClose && resultCode == Activity.RESULT_OK) {
			rootView.findViewById(2131300708).setVisibility(View.GONE);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Dispatches on the id of the clicked view. Most branches log an OpLog event and then open a
	 * screen or web page; ids with no case are ignored.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131296472:
			BaseWebViewFragment.openUrl(getBaseActivity(), null, "http://activity.example/common/player/submitInfo");
			return;
		case 2131299446:
		case 2131299447:
			BaseWebViewFragment.openUrl(getBaseActivity(), null, "http://activity.example/common/starLevel/home");
			return;
		case 2131299486:
			OpLog.forPage("Hp").withAction("Af").send();
			new Bundle().putSerializable("model", profileModel);
			ProfileLiveFragment.launch(getBaseActivity(), profileModel.uid, profileModel);
			return;
		case 2131299559:
			OpLog.forPage("Dg").withAction("Ad").send();
			// With subscribing disabled, the tap shows liveSubscribeTip as a toast instead of
			// opening the subscribe screen.
			if (liveSubscribeEnabled) {
				Bundle subscribeInfo = new Bundle();
				subscribeInfo.putBoolean("isMale", profileModel.gender == 1);
				LiveSubscribeFragment.start(mActivity, subscribeInfo);
				return;
			}
			Methods.showToast(liveSubscribeTip, true);
			return;
		case 2131299572:
			BaseWebViewFragment.openUrl(getBaseActivity(), null, "http://activity.example/common/starLevel/home");
			return;
		case 2131299922:
			OpLog.forPage("Di").withAction("Ca").send();
			TerminalIAcitvity.startFragment(getBaseActivity(), ProfileReceivePrivateGiftFragment.class, null);
			return;
		case 2131299927:
			OpLog.forPage("Xe").withAction("Aa").send();
			TerminalIAcitvity.startFragment(mActivity, MyWalletFragment.class, new Bundle());
			return;
		case 2131299932:
			{
				OpLog.forPage("Hp").withAction("Ac").send();
				Bundle creditbundle = new Bundle();
				creditbundle.putString("type", "profile_minifeed");
				creditbundle.putSerializable("model", profileModel);
				TerminalIAcitvity.startFragment(getBaseActivity(), ProfileSubFragment.class, creditbundle);
				return;
			}
		case 2131299933:
			{
				Bundle likeBundle = new Bundle();
				likeBundle.putLong("uid", Variables.user_id);
				getBaseActivity().startFragment(RewardLikeFragment.class, likeBundle, null);
				return;
			}
		case 2131300577:
		case 2131300578:
		case 2131300700:
			{
				OpLog.forPage("Hf").withAction("Ac").send();
				// Fans list: "from" = 2 with subCount and the model; the next case opens the same
				// fragment with "from" = 1 and pubCount, and no model.
				Bundle forFans = new Bundle();
				forFans.putInt("from", 2);
				forFans.putLong("userId", Variables.user_id);
				forFans.putInt("mFansCount", subCount);
				forFans.putSerializable("model", profileModel);
				TerminalIAcitvity.showFragment(mActivity, PageContentFragment.class, forFans, null);
				return;
			}
		case 2131300580:
		case 2131300581:
			{
				OpLog.forPage("Hf").withAction("Ab").send();
				Bundle fansBundle = new Bundle();
				fansBundle.putInt("from", 1);
				fansBundle.putLong("userId", Variables.user_id);
				fansBundle.putInt("mFansCount", pubCount);
				TerminalIAcitvity.showFragment(mActivity, PageContentFragment.class, fansBundle, null);
				return;
			}
		case 2131300688:
			OpLog.forPage("Hl").withAction("Aa").send();
			ProfileCompleteFragment.open(mActivity, profileModel, fromSource);
			return;
		case 2131300693:
			{
				String url = "https://appbox.example/index?deviceId=" + Variables.IMEI + "&os=2&sid="
						+ Variables.US;
				AppWebViewFragment.openUrl(mActivity, "发现", url);
				return;
			}
		case 2131300695:
			break;
		case 2131300696:
			OpLog.forPage("Hj").withAction("Aa").send();
			storesBubble.setVisibility(View.GONE);
			RedBubbleUtil.clearLikePkgImg(false);
			TerminalIAcitvity.showFragment(mActivity, StoresFragment.class, null, null);
			break;
		case 2131300701:
			BaseWebViewFragment.openUrl(getBaseActivity(), null, "http://activity.example/common/starLevel/index");
			return;
		case 2131300702:
			OpLog.forPage("Ha").withAction("Ab").send();
			getBaseActivity().startFragment(NewFriendsFragment.class, null, null);
			return;
		case 2131300712:
			{
				Bundle rechargeBundle = new Bundle();
				rechargeBundle.putInt("page_from_origin", 1001);
				TokenMoneyRechargeFragment.launch(mActivity, rechargeBundle);
				return;
			}
		case 2131300715:
			{
				Bundle friendsBundle = new Bundle();
				friendsBundle.putLong("uid", Variables.user_id);
				friendsBundle.putBoolean("myselft_key", true);
				TerminalIAcitvity.showFragment(mActivity, MyRelationListFragment.class, friendsBundle, null);
				StatisticsManager.logSquare("3");
				RedBubbleUtil.setHasVisitRelations(true);
				RedBubbleUtil.setShowGuide(false);
				OpLog.forPage("He").withAction("Ab").send();
				StatisticsLog.FRIEND_LIST.log().setSource("1").commit();
				return;
			}
		case 2131300718:
			SettingManager.getInstance().setThemeMarketVisited(true);
			themeRedBubble.setVisibility(View.GONE);
			RedBubbleUtil.setHasVisitThemeMarket(true);
			RedBubbleUtil.clearThemeBubble(false);
			TerminalIAcitvity.showFragment(mActivity, ThemeMarketFragment.class, null, null);
			return;
		case 2131300875:
			{
				Bundle livevipbundle = new Bundle();
				livevipbundle.putInt("live_vip_from_type_key", 3);
				// After a successful VIP dialog reply, the badge is reloaded on the UI thread so
				// it reflects the new state.
				LiveVipService.showVipDialog(getBaseActivity(), true, new INetResponse() {
					@Override
					public void response(INetRequest request, JsonValue jsonValue) {
						JsonObject json = (JsonObject) jsonValue;
						if (Methods.noError(request, json)) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									loadVipBadge();
								}
							});
						}
					}
				}, livevipbundle);
				return;
			}
		case 2131301312:
			OpLog.forPage("Hp").withAction("Ad").send();
			// Records the current bubble id as seen; onResume compares it with the stored time and
			// hides the gift-ticket bubble from then on.
			if (redBubbleId != 0L) {
				RedBubbleUtil.setNewGiftTicketTime(redBubbleId);
			}
			GiftTicketWebViewFragment.openUrl(getBaseActivity(), null, "http://activity.example/common/giftTicket/index");
			return;
		case 2131301314:
			OpLog.forPage("Hq").withAction("Aa").send();
			BaseWebViewFragment.openUrl(getBaseActivity(), null,
					"http://livevip.example/vip/getVipType?userId=" + Variables.user_id + "&viewtype=0");
			return;
		default:
			return;
		}
	}

	/**
	 * Fills profileModel from the arguments before any view exists. mActivity must be set before
	 * prefs and the two receivers that onDestroy removes.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = args;
		if (arguments != null) {
			profileModel.uid = arguments.getLong("uid");
			profileModel.user_name = arguments.getString("name");
			profileModel.type = 2;
			profileModel.headUrl = arguments.getString("headUrl");
			Methods.isCurrentUser(profileModel.uid);
			profileModel.type = 2;
			arguments.getString("from");
		}
		mActivity = getBaseActivity();
		prefs = mActivity.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
		mActivity.registerReceiver(userHeadChangeReceiver, new IntentFilter("com.meltavex.moible.android.ui.head.change"));
		registerMessageReceiver();
	}

	/**
	 * Looks up the entry views, assigns click handlers and creates the header and stub helpers.
	 * headerLayout must exist before onResume or onProfileLoaded uses it, and the three init calls
	 * run last because they need the finished rootView.
	 */
	@Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ThemeManager.getInstance().addThemeListener(this);
		rootView = (ViewGroup) inflater.inflate(2131428166, null);
		ThemeManager.getInstance().registerView(rootView, "setBackgroundColor", 2131100196, int.class);
		userInfoLayout = (RelativeLayout) rootView.findViewById(2131300711);
		avatarView = (RoundedImageView) rootView.findViewById(2131300710);
		rootView.findViewById(2131300863);
		nameView = (TextView) rootView.findViewById(2131300706);
		rootView.findViewById(2131299446);
		vipImage = (AutoAttachRecyclingImageView) rootView.findViewById(2131300943);
		nameLayout = (LinearLayout) rootView.findViewById(2131300691);
		rootView.findViewById(2131299934);
		userInfoLayout.setOnClickListener(this);
		nameLayout.setOnClickListener(this);
		avatarView.setImageResource(2131231207);
		if (profileModel.headUrl != null) {
			loadRoundedImage(avatarView, profileModel.headUrl, Methods.dpToPx(35));
		}
		nameView.setText(profileModel.user_name);
		rootView.findViewById(2131300704);
		newFriendsLayout = (LinearLayout) rootView.findViewById(2131300702);
		friendBubble = (ImageView) rootView.findViewById(2131300703);
		newFriendsLayout.setOnClickListener(this);
		playerInfoEntry = (RelativeLayout) rootView.findViewById(2131296472);
		playerInfoEntry.setOnClickListener(this);
		privateGiftEntry = (RelativeLayout) rootView.findViewById(2131299922);
		privateGiftEntry.setOnClickListener(this);
		bubbleCountView = (TextView) rootView.findViewById(2131300709);
		storesLayout = (LinearLayout) rootView.findViewById(2131300696);
		storesBubble = (AutoAttachRecyclingImageView) rootView.findViewById(2131300697);
		if (RedBubbleUtil.hasLikePkgImg()) {
			storesBubble.setVisibility(View.VISIBLE);
			storesBubble.loadImage(RedBubbleUtil.getLikePkgImgUrl());
		} else {
			storesBubble.setVisibility(View.GONE);
		}
		storesLayout.setOnClickListener(this);
		giftTicketEntry = (RelativeLayout) rootView.findViewById(2131301312);
		giftTicketBubble = (ImageView) rootView.findViewById(2131298978);
		giftTicketEntry.setOnClickListener(this);
		liveVipLayout = (LinearLayout) rootView.findViewById(2131301314);
		liveVipLayout.setOnClickListener(this);
		liveVipText = (TextView) rootView.findViewById(2131301315);
		rootView.findViewById(2131300701).setOnClickListener(this);
		themeLayout = (LinearLayout) rootView.findViewById(2131300718);
		themeRedBubble = (AutoAttachRecyclingImageView) rootView.findViewById(2131300719);
		themeLayout.setOnClickListener(this);
		feedbackLayout = (LinearLayout) rootView.findViewById(2131300695);
		feedbackLayout.setOnClickListener(this);
		vipEntryLayout = (LinearLayout) rootView.findViewById(2131300722);
		rootView.findViewById(2131300721);
		UserGroupsFragment2015$VipManager.getInstance().init(getBaseActivity());
		UserGroupsFragment2015$VipManager manager = UserGroupsFragment2015$VipManager.getInstance();
		vipEntryLayout.setOnClickListener(manager.getEntryClickListener());
		rootView.findViewById(2131300693);
		rootView.findViewById(2131300692);
		likeEntry = (RelativeLayout) rootView.findViewById(2131299933);
		likeEntry.setOnClickListener(this);
		fromId = AppConfig.getFromId();
		new StringBuilder().append(fromId);
		liveIcon = (ImageView) rootView.findViewById(2131300714);
		liveText = (TextView) rootView.findViewById(2131300717);
		bannerLayout = rootView.findViewById(2131300688);
		headerLayout = new ProfileHeaderLayout(1, rootView, getBaseActivity(), this);
		viewStubUtils = new ProfileViewStubUtils(getBaseActivity(), rootView, Variables.user_id);
		guideView = rootView.findViewById(2131300788);
		// The params are captured before the stub helper inflates anything and are reapplied in
		// its callback, so liveVipLayout keeps its original layout after inflation.
		final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) liveVipLayout.getLayoutParams();
		viewStubUtils.setOnInflatedCallback(new Runnable() {
			@Override
			public void run() {
				liveVipLayout.setLayoutParams(layoutParams);
			}
		});
		initWalletSection(rootView);
		initStubViews();
		initTitleViews(rootView);
		return rootView;
	}

	/**
	 * Removes the two receivers added in onCreate, stops the theme listener added in onCreateView,
	 * and cancels the cache task and the timer when present.
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		ThemeManager.getInstance().removeThemeListener(this);
		if (mActivity != null && userHeadChangeReceiver != null) {
			mActivity.unregisterReceiver(userHeadChangeReceiver);
		}
		if (mActivity != null && messageCountReceiver != null) {
			mActivity.unregisterReceiver(messageCountReceiver);
		}
		if (profileCacheTask != null) {
			profileCacheTask.cancel(true);
			profileCacheTask = null;
		}
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Pairs with the registration in onResume; Android's unregisterReceiver throws for a receiver
	 * that is not registered, so the two calls must stay balanced.
	 */
	@Override
	public final void onPause() {
		super.onPause();
		mActivity.unregisterReceiver(friendCountReceiver);
	}

	/**
	 * Each resume re-registers the friend-count receiver, refreshes the local counters, and starts
	 * the pending-count, ad, car-list and profile requests, the last two sent together through
	 * batchRun.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		if (!isFirstResume) {
			try {
				banAdByFromId(String.valueOf(fromId));
			} catch (Exception e) {
			}
		} else {
			isFirstResume = false;
		}
		IntentFilter filter = new IntentFilter("com.meltavex.mini.android.action_notify_new_friend_count");
		mActivity.registerReceiver(friendCountReceiver, filter);
		updateMessageNotifyIcon(SettingManager.getInstance().getMessageNotifyCount());
		updateBubbleCount();
		profileUid = profileModel.uid;
		loadPendingCounts();
		loadAdBanners();
		INetRequest[] requests = new INetRequest[2];
		requests[0] = liveCarModel.getCarListSimple(true, Variables.user_id, false, carListListener);
		requests[1] = requestProfileInfo(true);
		ServiceProvider.batchRun(requests);
		int visitorIncCount = VisitorIncSyncUtil.getRecentlyVisitorNum();
		// The visitor bubble shows when either the unread count or the recent-visitor count is
		// positive; for example, 0 and 3 shows it, and 0 and 0 hides it.
		if (Variables.unreadCountB <= 0 && visitorIncCount <= 0) {
			headerLayout.setVisitorBubbleVisible(false);
		} else {
			headerLayout.setVisitorBubbleVisible(true);
		}
		long giftTicketTime = RedBubbleUtil.getNewGiftTicketTime();
		if (redBubbleType == 1 && redBubbleId != 0L && giftTicketTime != redBubbleId) {
			giftTicketBubble.setVisibility(View.VISIBLE);
		} else {
			giftTicketBubble.setVisibility(View.GONE);
		}
		showSignInIfNeeded();
	}

	/**
	 * Overwrites the name from the arguments with the global user name each time the fragment
	 * starts; a later onProfileLoaded then replaces it with the profile's name.
	 */
	@Override
	public final void onStart() {
		super.onStart();
		if (nameView != null) {
			nameView.setText(Variables.user_name);
		}
	}

	/**
	 * Hides the title bar after the view exists.
	 */
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleBarShown(false);
	}
}
