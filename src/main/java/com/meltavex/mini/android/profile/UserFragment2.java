/*
 * Builds and drives a profile screen for one account id, covering both ordinary users and special
 * page accounts picked out by Methods.isSpecialUserId. Arguments fill profileModel in initArgs,
 * initData derives isSelf and isPage from that id, and initHeaderViews inflates one of two view
 * sets depending on isPage, leaving the other set's fields null. Data comes either from a cache
 * task for the owner or from profileDataHelper, which receives the INetResponse fields; bindViews
 * and the update methods then copy profileModel, signatureInfo and emotionModel into the header.
 * Bottom operation buttons carry integer tags that updateOperationButtons writes and
 * applyOperationStyle turns into icon, colour and enabled state. Camera, cover, GIF cover and
 * voice-signature flows share cameraUri, gifUrl, isSoundPlaying and isDestroyed across lifecycle
 * callbacks.
 */
package com.meltavex.mini.android.profile;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$SoundPlayErrorListerner;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$SoundPlayListerner;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.newsfeed.NewsfeedFactory;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.video.VideoPlayerController;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.profile.innerlist.ProfileGroups;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.profile.photographerPlan.PhotographerLargeImgActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.setting.CommonSettingFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.soundUGCPublisher.SoundRecordPopupWindow;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.GifCoverView;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.utils.gif.Gif;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Implements the cover listener so that ProfileUpload, which gets this fragment in initData, can
 * report a chosen cover key through onCoverSelected.
 */
public class UserFragment2 extends BaseProfileFragment implements
		ProfileUpload$OnGetCoverListener {
	private static final String TAG = "UserFragment2";
	/**
	 * Request code passed by openCameraFor; onActivityResult matches the same value, written as
	 * the literal 102, to pick out the camera result.
	 */
	private static int requestCodeCamera = 102;
	/**
	 * Intent action for head-change broadcasts, sent both by updateHeadImage (new remote URL) and
	 * by sendHeadChangeBroadcast (local file path).
	 */
	private static String headChangeAction = "com.meltavex.moible.android.ui.head.change";
	private static String desktopTag = "desktop";
	/**
	 * Static, so one flag is shared by every instance; the next onResume of any instance resets it
	 * to false and scrolls that instance to the top.
	 */
	public static Boolean reloadOnResume = false;
	/**
	 * Indexed by getZodiacIndex, which returns a value from 0 to 11, so the array must keep
	 * exactly twelve entries in this order.
	 */
	private static String[] zodiacNames = {
			"\u6c34\u74f6\u5ea7", // 水瓶座
			"\u53cc\u9c7c\u5ea7", // 双鱼座
			"\u767d\u7f8a\u5ea7", // 白羊座
			"\u91d1\u725b\u5ea7", // 金牛座
			"\u53cc\u5b50\u5ea7", // 双子座
			"\u5de8\u87f9\u5ea7", // 巨蟹座
			"\u72ee\u5b50\u5ea7", // 狮子座
			"\u5904\u5973\u5ea7", // 处女座
			"\u5929\u79e4\u5ea7", // 天秤座
			"\u5929\u874e\u5ea7", // 天蝎座
			"\u5c04\u624b\u5ea7", // 射手座
			"\u6469\u7faf\u5ea7" // 摩羯座
	};
	// 每个月中新星座开始的日期
	private static int[] zodiacMaxDays = { 20, 19, 21, 21, 21, 22, 23, 23, 23, 23,
			22, 22 };
	private int ERROR;
	View backView;
	/**
	 * Registered in registerShareReceiver only when the profile is not the owner's; onDestroy
	 * unregisters it and sets it to null.
	 */
	private BroadcastReceiver shareToTalkReceiver;
	private LinearLayout operationLayout;
	/**
	 * Target file for the camera capture, created fresh by openCameraForResult with a millisecond
	 * timestamp in its name.
	 */
	File cameraFile;
	/**
	 * URI of cameraFile sent to the camera as EXTRA_OUTPUT; it is written to and read from the
	 * instance-state bundle under "imageURI", so the capture result can still be found after the
	 * activity is recreated.
	 */
	Uri cameraUri;
	private String content;
	private TextView messageButton;
	RoundedImageView avatarImage;
	/**
	 * Set while a voice signature is playing; stopSoundPlay checks it and clears it before
	 * stopping the player.
	 */
	boolean isSoundPlaying;
	protected CoverViewV2 coverView;
	protected GifCoverView gifCoverView;
	/**
	 * Decoded cover GIF that onResume gives back to gifCoverView when that view is visible.
	 */
	Gif coverGif;
	private AutoAttachRecyclingImageView backgroundImage; // 用户资料页背景图
	protected CoverModel coverModel;
	ImageView voiceSignatureIcon;
	RelativeLayout voiceLayout;
	ImageView voicePlayIcon;
	TextView voiceDurationText;
	FrameLayout signatureLayout;
	private AutoAttachRecyclingImageView firstPhotoImage;
	private AutoAttachRecyclingImageView secondPhotoImage;
	private AutoAttachRecyclingImageView thirdPhotoImage;
	ImageView groupDivider;
	private LinearLayout pagePhotoLayout;
	private RelativeLayout friendsLayout;
	private TextView friendsTitleText;
	private TextView friendsCountText;
	RelativeLayout groupLayout;
	TextView groupTitleText;
	AutoAttachRecyclingImageView firstGroupImage;
	TextView firstGroupName;
	AutoAttachRecyclingImageView secondGroupImage;
	TextView secondGroupName;
	AutoAttachRecyclingImageView thirdGroupImage;
	TextView thirdGroupName;
	TextView groupActionView;
	LinearLayout pageInfoLayout;
	private RelativeLayout pageInfoItemLayout;
	private TextView pageAccountTitleText;
	private TextView pageAccountText;
	private TextView pageInfoTitleText;
	private TextView pageStatusText;
	private TextView pageFollowerText;
	private RelativeLayout pageFeedLayout;
	private TextView pageFeedTitleText;
	private RelativeLayout pageAlbumLayout;
	TextView signatureText;
	ImageView coverMaskView;
	LinearLayout userInfoLayout;
	private RelativeLayout accountLayout;
	private TextView accountText;
	private AutoAttachRecyclingImageView badgeImage;
	private TextView extraInfoText;
	private RelativeLayout basicInfoLayout;
	private TextView cityText;
	private TextView zodiacText;
	private ViewGroup detailContainer;
	private TextView detailTitleText;
	private TextView detailValueText;
	private AutoAttachRecyclingImageView firstDetailImage;
	private AutoAttachRecyclingImageView secondDetailImage;
	private AutoAttachRecyclingImageView thirdDetailImage;
	private View detailDivider;
	private RelativeLayout newsfeedLayout;
	private TextView newsfeedTitleText;
	RelativeLayout newsfeedContentLayout;
	AutoAttachRecyclingImageView newsfeedImage;
	RelativeLayout newsfeedTextLayout;
	TextView newsfeedContentText;
	TextView newsfeedTimeText;
	private RelativeLayout photoLayout;
	private TextView photoTitleText;
	private int coverWidth;
	private int coverHeight;
	private int headSize;
	private int screenWidth;
	private int screenHeight;
	FrameLayout guideLayout;
	AutoAttachRecyclingImageView guideImage;
	TextView guideFirstText;
	TextView guideSecondText;
	TextView guideThirdText;
	TextView guideNextButton;
	protected LinearLayout followButtonLayout;
	private LinearLayout messageButtonLayout;
	protected TextView followButton;
	Bitmap coverBitmap;
	/**
	 * Created at most once by initSoundListeners and kept for later playback calls.
	 */
	SoundPlayer$SoundPlayErrorListerner soundPlayErrorListener;
	SoundPlayer$SoundPlayListerner soundPlayListener;
	/**
	 * Created on first use by setupVoiceSignature or showSoundRecordPopup and then reused;
	 * onKeyDown checks its publishing and showing state to decide whether Back is consumed.
	 */
	SoundRecordPopupWindow soundRecordPopup;
	private String birthdayInfo;
	private String hometownInfo;
	private TextView pageAlbumTitleText;
	private RelativeLayout pageGuestbookLayout;
	private TextView pageGuestbookTitleText;
	ImageView pageExtraIcon;
	LinearLayout pageExtraLayout;
	TextView pageExtraTitleText;
	TextView pageExtraText;
	protected ProfileUpload profileUpload;
	private View.OnClickListener avatarClickListener;
	protected View.OnClickListener coverClickListener;
	private View.OnClickListener signatureClickListener;
	private View.OnClickListener infoClickListener;
	private View.OnClickListener newsfeedClickListener;
	private View.OnClickListener albumClickListener;
	private View.OnClickListener friendsClickListener;
	private View.OnClickListener groupClickListener;
	private View.OnClickListener pageFeedClickListener;
	private View.OnClickListener guestbookClickListener;
	private View.OnClickListener editCancelClickListener;
	private View.OnClickListener editConfirmClickListener;
	private View.OnClickListener operationClickListener;
	private View.OnClickListener voiceIconClickListener;
	private View.OnClickListener voicePlayClickListener;
	protected MenuHelper menuHelper;
	private String albumPrivacy;
	private String blogPrivacy;
	private String statusPrivacy;
	private String unreadMessageCount;
	private String contactPrivacy;
	private String basicInfoPrivacy;
	private String feedPrivacy;
	private String guestbookPrivacy;
	private int albumPublicFlag;
	private int albumVisibleFlag;
	private int blogCount;
	private int clickCount;
	private int shareCount;
	private int homeDays;
	private int islandDays;
	private int homeState;
	private int diaryState;
	private TextView titleTextView;
	View titleEditView;
	private CoverTool coverTool;
	String coverPath;
	/**
	 * At most one cache task is referenced: onEnterAnimationEnd cancels any earlier task before it
	 * starts a new one.
	 */
	private UserFragment2$GetProfileCacheTask profileCacheTask;
	private int visitorCount;
	private String sourceTag;
	/**
	 * Taken from the "statistics" argument only when that value is a JsonObject, and passed on
	 * with every profile data request.
	 */
	JsonObject statisticsJson;
	private BroadcastReceiver ownShareReceiver;
	boolean isPageLoaded;
	protected EmotionModel emotionModel = new EmotionModel();
	protected ProfileModel profileModel = new ProfileModel();
	SignatureInfo signatureInfo = new SignatureInfo();
	/**
	 * isSelf and isPage are both computed in initData from profileModel.uid, and nearly every view
	 * method branches on them.
	 */
	protected boolean isSelf = false;
	protected boolean isPage = false;
	protected boolean isRefreshing = false;
	/**
	 * When false, the avatar gets no click listener, bindViews skips the common and page views,
	 * the zodiac line is hidden and startChat shows a toast.
	 */
	boolean canOperate = true;
	boolean editable;
	/**
	 * Reused for every camera result; onActivityResult clears it before adding the new photo.
	 */
	private ArrayList<PhotoInfoModel> photoInfoList = new ArrayList<PhotoInfoModel>();
	/**
	 * Records in onKeyDown whether the record popup was showing when Home was pressed, before that
	 * popup is dismissed.
	 */
	private boolean popupShowingOnHome = false;
	/**
	 * URL of the GIF cover last asked for; loadGifProfile skips a URL equal to it, and
	 * stopGifCover resets it to "" so the same URL can be loaded again.
	 */
	String gifUrl = "";
	/**
	 * onCoverSelected sends message 1 to this handler, and onStop removes any pending message 1.
	 */
	Handler mHandler = new UserFragment2$1(this);
	private INetResponse headUrlResponse = new UserFragment2$4(this);
	Handler uiHandler = new UserFragment2$21(this);
	/**
	 * Set to true in onDestroy; from then on stopSoundPlay returns without touching the player or
	 * the UI.
	 */
	private boolean isDestroyed = false;
	/**
	 * voiceDuration and mVoiceUrl are copied from signatureInfo each time setupVoiceSignature
	 * runs.
	 */
	int voiceDuration = 0;
	String mVoiceUrl = "";
	/**
	 * profileDataHelper.requestProfileData takes these callbacks positionally, in the order base
	 * info, relation, detail info, tags, groups, vip info, background, so their order at the call
	 * sites matters.
	 */
	INetResponse photographerResponse = new UserFragment2$32(this);
	INetResponse coverUploadResponse = new UserFragment2$40(this);
	INetResponse baseInfoResponse = new UserFragment2$41(this);
	INetResponse vipInfoResponse = new UserFragment2$42(this);
	INetResponse relationResponse = new UserFragment2$43(this);
	INetResponse backgroundResponse = new UserFragment2$45(this);
	INetResponse detailInfoResponse = new UserFragment2$46(this);
	INetResponse tagsResponse = new UserFragment2$47(this);
	INetResponse groupsResponse = new UserFragment2$48(this);

	/**
	 * Package-level entry that forwards to the private initSoundListeners, so callers that only
	 * hold a fragment instance can reach it.
	 */
	static void initSoundListenersFor(UserFragment2 fragment) {
		fragment.initSoundListeners();
	}

	/**
	 * Registers exactly one receiver per instance: the owner gets ownShareReceiver on the
	 * inherited signatureFilter, everyone else gets shareToTalkReceiver on the share-to-talk
	 * action. onDestroy unregisters whichever one is non-null.
	 */
	private void registerShareReceiver() {
		if (this.isSelf) {
			this.ownShareReceiver = new UserFragment2$2(this);
			Methods.registerAppReceiver(this.activity, this.ownShareReceiver, this.signatureFilter);
			return;
		}
		this.shareToTalkReceiver = new UserFragment2$3(this);
		Methods.registerAppReceiver(this.activity, this.shareToTalkReceiver, new IntentFilter(
				"com.meltavex.mini.android.INNERWEB_SHARE_TO_TALK_ACTION"));
	}

	/**
	 * Packs uid, name, head URL and statistics into the argument keys that initArgs reads back.
	 */
	public static void startProfile(Context context, long uid, String name,
			String headUrl, JsonObject statistics) {
		Bundle args = new Bundle();
		args.putLong("uid", uid);
		args.putString("name", name);
		args.putString("head_url", headUrl);
		args.putSerializable("statistics", statistics);

		// Only special ids open this fragment inside TerminalIAcitvity; every other id is handed
		// to ProfileFragment2016 with the same bundle.
		if (Methods.isSpecialUserId(uid)) {
			TerminalIAcitvity.show(context, UserFragment2.class, args);
		} else {
			ProfileFragment2016.startProfile(context, args);
		}
	}

	/**
	 * Fills the single newsfeed preview row from a holder built by parseFeedList. The row is
	 * hidden only when imageUrl is null and content is empty.
	 */
	private void bindFeedViewHolder(final UserFragment2$FeedViewHolder holder) {
		if (holder.imageUrl == null && TextUtils.isEmpty(holder.content)) {
			newsfeedContentLayout.setVisibility(View.GONE);
			return;
		}
		newsfeedContentLayout.setVisibility(View.VISIBLE);
		// Converts 10dp to pixels; the thumbnail is requested at six times that, a 60dp square.
		// For example, at density 3.0 roundpx is 30 and the requested size is 180 by 180 pixels.
		int roundpx = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, RenrenApplication
						.getContext().getResources().getDisplayMetrics());

		if (!TextUtils.isEmpty(holder.imageUrl)) {
			LoadOptions options = new LoadOptions();
			options.animationForAsync = true;
			options.setRequestWebp(true);
			options.imageOnFail = 2131231526;
			options.stubImage = 2131234419;
			options.setSize(6 * roundpx, 6 * roundpx);
			newsfeedImage.setVisibility(View.VISIBLE);
			newsfeedImage.loadImage(holder.imageUrl, options, null);
			((RelativeLayout.LayoutParams) newsfeedTextLayout.getLayoutParams()).setMargins(Methods.dpToPx(10), 0, 0, 0);
		} else {
			newsfeedImage.setVisibility(View.GONE);
			((RelativeLayout.LayoutParams) newsfeedTextLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
		}
		// The margins were changed on the existing LayoutParams object, which by itself does not
		// trigger a new layout pass.
		newsfeedTextLayout.requestLayout();
		// Content text is only written when non-empty; otherwise the view keeps whatever text it
		// already shows.
		if (!TextUtils.isEmpty(holder.content)) {
			SpannableStringBuilder builder = RichTextParser.getInstance()
					.parseString(VarComponent.getFallbackActivity(),
							holder.content);
			newsfeedContentText.setText(builder);
		}

		newsfeedTimeText.setText(holder.time);
	}

	static void showSoundRecordPopupFor(UserFragment2 fragment, int duration) {
		fragment.showSoundRecordPopup(duration);
	}

	static void bindFeedViewHolderFor(UserFragment2 fragment, UserFragment2$FeedViewHolder holder) {
		fragment.bindFeedViewHolder(holder);
	}

	static void parseFeedListFor(UserFragment2 fragment, JsonObject result) {
		fragment.parseFeedList(result);
	}

	static void fetchFeedListFor(UserFragment2 fragment, String feedKey, int source) {
		fragment.fetchFeedList(feedKey, source);
	}

	static void showProfileGroupsFor(UserFragment2 fragment, ArrayList groups) {
		fragment.showProfileGroups(groups);
	}

	static void setEditableStateFor(UserFragment2 fragment, boolean editing) {
		fragment.setEditableState(editing);
	}

	/**
	 * Asks the server for the head URL only on the owner's profile; headUrlResponse handles the
	 * reply.
	 */
	private void requestHeadUrl() {
		if (isSelf) {
			ServiceProvider.getHeadUrlbyUid(profileModel.uid, 4, headUrlResponse);
		}
	}

	private void dismissSoundRecordPopup() {
		if (soundRecordPopup != null && soundRecordPopup.isPopupShowing()) {
			soundRecordPopup.dismiss();
		}
	}

	/**
	 * Decides the voice icon: pages hide it, the owner always sees it with one of two images
	 * depending on badge and voice presence, and other users see it only when both a visible badge
	 * and a voice signature exist. The popup is reused, while its record listener and both click
	 * listeners are rebuilt on every call.
	 */
	final void setupVoiceSignature() {
		if (!isPage) {
			if (isSelf) {
				voiceSignatureIcon.setVisibility(View.VISIBLE);
				voiceSignatureIcon.setImageResource(isBadgeVisible() && hasVoiceSignature()
						? 2131233414 : 2131233416);
			} else if (!isBadgeVisible() || !hasVoiceSignature()) {
				voiceSignatureIcon.setVisibility(View.GONE);
			} else {
				voiceSignatureIcon.setVisibility(View.VISIBLE);
				voiceSignatureIcon.setImageResource(2131233414);
			}
		} else {
			voiceSignatureIcon.setVisibility(View.GONE);
		}
		// The playback layout is hidden here whatever the signature holds.
		voiceLayout.setVisibility(View.GONE);
		mVoiceUrl = signatureInfo.voiceUrl;
		voiceDuration = signatureInfo.voiceLength;
		if (soundRecordPopup == null) {
			soundRecordPopup = new SoundRecordPopupWindow(activity);
		}
		soundRecordPopup.setOnRecordListener(new UserFragment2$23(this));
		voiceIconClickListener = new UserFragment2$24(this);
		voicePlayClickListener = new UserFragment2$25(this);
		voiceSignatureIcon.setOnClickListener(voiceIconClickListener);
		voicePlayIcon.setOnClickListener(voicePlayClickListener);
	}

	/**
	 * Does nothing unless a sound is playing and the fragment is not destroyed; the UI reset runs
	 * on the UI thread through the posted runnable.
	 */
	final void stopSoundPlay() {
		SoundPlayer.getInstance();
		SoundPlayer.getInstance();
		if (isSoundPlaying) {
			if (isDestroyed) {
				return;
			}
			isSoundPlaying = false;
			SoundPlayer.getInstance().stop();
			activity.runOnUiThread(new UserFragment2$26(this));
		}
	}

	/**
	 * Each listener is created only once, so repeated calls return the same instances.
	 */
	private void initSoundListeners() {
		if (soundPlayErrorListener == null) {
			soundPlayErrorListener = new UserFragment2$27(this);
		}
		if (soundPlayListener == null) {
			soundPlayListener = new UserFragment2$28(this);
		}
	}

	/**
	 * Counts as a voice signature only when the URL is non-empty and length, rate and size are all
	 * positive; one zero field is enough to make it false.
	 */
	final boolean hasVoiceSignature() {
		return signatureInfo != null && !TextUtils.isEmpty(signatureInfo.voiceUrl)
				&& signatureInfo.voiceLength > 0 && signatureInfo.voiceRate > 0
				&& signatureInfo.voiceSize > 0;
	}

	/**
	 * True only when a badge URL exists and badgeType equals 1; setupVoiceSignature and
	 * setUserInfoViews both depend on this.
	 */
	final boolean isBadgeVisible() {
		if (TextUtils.isEmpty(profileModel.badgeUrl)) {
			return false;
		}
		return profileModel.badgeType == 1;
	}

	/**
	 * Logs a statistics event and opens a single chat with this profile's uid and name. When
	 * canOperate is false it shows a resource toast and opens nothing.
	 */
	private void startChat() {
		if (canOperate) {
			StatisticsLog.PROFILE.log().setValue(1).setExtra1("2").commit();
			ChatContentFragment.show(activity, profileModel.uid, profileModel.user_name,
					MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
			return;
		}
		Methods.showToast(getResources().getString(2131755178), false);
	}

	// 是否取消编辑
	private void showCancelEditDialog() {
		// Positive and negative buttons get separate handler objects; onKeyDown opens this dialog
		// when Back is pressed while the edit bar is visible.
		new RenrenConceptDialog$Builder(getHostActivity()).setMessage("\u662f\u5426\u53d6\u6d88\u7f16\u8f91")
				.setPositiveButton("\u662f", new UserFragment2$30(this))
				.setNegativeButton("\u5426", new UserFragment2$29(this)).create().show();
	}

	/**
	 * The item handler receives the tapped position, so the order of this array decides which
	 * choice each position stands for.
	 */
	private void showCoverChooseDialog() {
		String[] items = { "\u672c\u5730\u56fe\u7247", "\u62cd\u7167\u4e0a\u4f20",
				"\u52a8\u6001\u80cc\u666f", "\u6444\u5f71\u5e08\u4f5c\u54c1" };
		new RenrenConceptDialog$Builder(getHostActivity()).setItems(items,
				new UserFragment2$31(this)).create().show();
	}

	/**
	 * Creates the upload directory if it is missing and names the file by the current millisecond
	 * time, so two calls in the same millisecond get the same name.
	 */
	private void createCameraFile() {
		String state = Environment.getExternalStorageDirectory()
				+ "/Renren/UploadImage/";
		File saveDir = new File(state);
		if (!saveDir.exists()) {
			saveDir.mkdirs();
		}
		cameraFile = new File(saveDir, "renren_"
				+ String.valueOf(System.currentTimeMillis()) + ".jpg");
	}

	/**
	 * The name goes through Html.fromHtml and toString, which turns HTML entities in the stored
	 * name into plain characters and drops markup.
	 */
	private void updateTitleName() {
		if (titleTextView == null) {
			titleTextView = TitleBarUtils.createTitleTextView(getHostActivity());
		}
		titleTextView.setText(Html.fromHtml(profileModel.user_name).toString());
	}

	/**
	 * Fills the page-account section: the uid as account text, status text with a fixed fallback
	 * when empty, the follower count, and the album title with a count in parentheses only when
	 * albumCount is positive.
	 */
	private void setMiddleViews() {
		pageInfoLayout.setVisibility(View.VISIBLE);
		pageAccountTitleText.setText("\u4e3b\u9875\u8d26\u53f7");
		new StringBuilder("setPageView mModel.uid = ").append(profileModel.uid);
		pageAccountText.setText(String.valueOf(profileModel.uid));
		pageInfoTitleText.setText("\u4e3b\u9875\u4fe1\u606f");
		pageStatusText.setText(TextUtils.isEmpty(profileModel.statusText) ? "\u672a\u586b\u5199" : profileModel.statusText);
		// A negative fansCount shows as zero followers; any other value is shown as it is.
		pageFollowerText.setText(profileModel.fansCount < 0 ? "0\u4e2a\u5173\u6ce8\u8005"
				: profileModel.fansCount + "\u4e2a\u5173\u6ce8\u8005");
		pageFeedTitleText.setText("\u4e3b\u9875\u65b0\u9c9c\u4e8b");
		if (profileModel.albumCount > 0) {
			pageAlbumTitleText.setText("\u4e3b\u9875\u76f8\u518c(" + profileModel.albumCount + ")");
		} else {
			pageAlbumTitleText.setText("\u4e3b\u9875\u76f8\u518c");
		}
		pageGuestbookTitleText.setText("\u4e3b\u9875\u7559\u8a00");
		accountLayout.setVisibility(View.VISIBLE);
		pagePhotoLayout.setVisibility(View.GONE);
	}

	/**
	 * Refreshes the avatar first; the signature is parsed and shown only when signatureJson is
	 * non-empty, otherwise signatureInfo keeps its earlier contents.
	 */
	private void setCommonViews() {
		updateHeadImage(false);
		if (!TextUtils.isEmpty(profileModel.signatureJson)) {
			signatureInfo.parseJson(profileModel.signatureJson);
			updateSignature();
			setupVoiceSignature();
		}
	}

	/**
	 * Clearing gifUrl means a later loadGifProfile with the same URL is not skipped as a
	 * duplicate.
	 */
	private void stopGifCover() {
		gifUrl = "";
		if (gifCoverView != null) {
			gifCoverView.stopGif();
		}
	}

	/**
	 * Same page-section filling as setMiddleViews; bindViews calls this one when canOperate is
	 * true.
	 */
	private void setPageView() {
		pageInfoLayout.setVisibility(View.VISIBLE);
		pageAccountTitleText.setText("\u4e3b\u9875\u8d26\u53f7");
		new StringBuilder("setPageView mModel.uid = ").append(profileModel.uid);
		pageAccountText.setText(String.valueOf(profileModel.uid));
		pageInfoTitleText.setText("\u4e3b\u9875\u4fe1\u606f");
		pageStatusText.setText(TextUtils.isEmpty(profileModel.statusText) ? "\u672a\u586b\u5199" : profileModel.statusText);
		pageFollowerText.setText(profileModel.fansCount < 0 ? "0\u4e2a\u5173\u6ce8\u8005"
				: profileModel.fansCount + "\u4e2a\u5173\u6ce8\u8005");
		pageFeedTitleText.setText("\u4e3b\u9875\u65b0\u9c9c\u4e8b");
		if (profileModel.albumCount > 0) {
			pageAlbumTitleText.setText("\u4e3b\u9875\u76f8\u518c(" + profileModel.albumCount + ")");
		} else {
			pageAlbumTitleText.setText("\u4e3b\u9875\u76f8\u518c");
		}
		pageGuestbookTitleText.setText("\u4e3b\u9875\u7559\u8a00");
		accountLayout.setVisibility(View.VISIBLE);
		pagePhotoLayout.setVisibility(View.GONE);
	}

	/**
	 * Fills the ordinary-user header. The account line falls back to the uid when accountName is
	 * empty, and the badge is loaded at 36 by 16 dp only when isBadgeVisible is true.
	 */
	private void setUserInfoViews() {
		userInfoLayout.setVisibility(View.VISIBLE);
		accountText.setText(TextUtils.isEmpty(profileModel.accountName)
				? String.valueOf(profileModel.uid) : profileModel.accountName);
		if (isBadgeVisible()) {
			LoadOptions options = new LoadOptions();
			options.setSize(Methods.dpToPx(36), Methods.dpToPx(16));
			badgeImage.loadImage(profileModel.badgeUrl, options, null);
			badgeImage.setVisibility(View.VISIBLE);
			badgeImage.setOnClickListener(new UserFragment2$35(this));
		} else {
			badgeImage.setVisibility(View.GONE);
		}
		String cityName;
		if (!TextUtils.isEmpty(profileModel.cityName)) {
			cityName = profileModel.cityName;
		} else {
			// When cityName is empty, the city is read from the "city_name" key of the location
			// JSON.
			cityName = JsonObject.parse(profileModel.locationJson).getString("city_name");
		}
		// If both sources are empty, a fixed city string is shown.
		if (TextUtils.isEmpty(cityName)) {
			cityText.setText(Html.fromHtml("\u5317\u4eac\u671d\u9633"));
		} else {
			cityText.setText(Html.fromHtml(cityName));
		}
		updateZodiacText();
		// The HTML em-space entities pad the section titles; toString drops any styling from the
		// result.
		photoTitleText.setText(Html.fromHtml("\u7167\u7247&emsp&emsp").toString());
		setUserPhotos();
		friendsTitleText.setText(Html.fromHtml("\u597d\u53cb&emsp&emsp").toString());
		friendsCountText.setText(String.valueOf(profileModel.friendCount));
		groupTitleText.setText(Html.fromHtml("\u7fa4\u7ec4&emsp&emsp").toString());
	}

	// 星座、性别和情感状态
	final void updateZodiacText() {
		// Pages have no zodiac line, and the view is left as it is.
		if (isPage) {
			return;
		}
		if (profileModel.hasBirth && canOperate) {
			String zodiac = "";
			// For example, birthMonth 3 and birthDay 15 give index 1, the second name in the
			// array.
			String zodiacName = zodiacNames[getZodiacIndex(profileModel.birthMonth, profileModel.birthDay)];
			if (!TextUtils.isEmpty(zodiacName.trim())) {
				zodiac = zodiacName + " ";
			}
			String emotion = TextUtils.isEmpty(emotionModel.loveTypeLabel) ? "" : emotionModel.loveTypeLabel;
			String text;
			// Gender 0 and 1 each insert their own fixed label; any other value leaves gender out
			// and joins only the zodiac and the emotion label.
			switch (profileModel.gender) {
			case 0:
				text = zodiac + "\u5973 " + emotion;
				break;
			case 1:
				text = zodiac + "\u7537 " + emotion;
				break;
			default:
				text = zodiac + emotion;
				break;
			}
			// The line is shown only when the joined text is non-empty; with no birth data or
			// canOperate false, it is hidden.
			if (!TextUtils.isEmpty(text)) {
				zodiacText.setVisibility(View.VISIBLE);
				zodiacText.setText(text);
				return;
			}
		}
		zodiacText.setVisibility(View.GONE);
	}

	/**
	 * Page layouts have two photo slots. With two or more photos the first two fill both slots;
	 * with exactly one, the first slot is hidden and the photo goes into the second. With no
	 * photos, the section and both slots are hidden.
	 */
	private void setPagePhotos() {
		if (profileModel.newPhotoInfo != null && profileModel.newPhotoInfo.photos.size() > 0) {
			pagePhotoLayout.setVisibility(View.VISIBLE);
			// Caps the count at 2, so for example a list of five photos shows only indexes 0 and
			// 1.
			int count = profileModel.newPhotoInfo.photos.size() > 2 ? 2
					: profileModel.newPhotoInfo.photos.size();
			LoadOptions options = new LoadOptions();
			options.imageOnFail = 2131231526;
			options.stubImage = 2131234419;
			if (count >= 2) {
				for (int i = 0; i < count; i++) {
					AutoAttachRecyclingImageView image;
					switch (i) {
					case 0:
						image = firstPhotoImage;
						break;
					case 1:
						image = secondPhotoImage;
						break;
					default:
						image = null;
						break;
					}
					String url = profileModel.newPhotoInfo.photos.get(i).mainUrl;
					if (!TextUtils.isEmpty(url) && image != null) {
						image.setVisibility(View.VISIBLE);
						image.loadImage(url, options, null);
					}
				}
				return;
			}
			if (count != 1) {
				return;
			}
			firstPhotoImage.setVisibility(View.GONE);
			String url = profileModel.newPhotoInfo.photos.get(0).mainUrl;
			if (!TextUtils.isEmpty(url)) {
				secondPhotoImage.setVisibility(View.VISIBLE);
				secondPhotoImage.loadImage(url, options, null);
			}
		} else {
			pagePhotoLayout.setVisibility(View.GONE);
			firstPhotoImage.setVisibility(View.GONE);
			secondPhotoImage.setVisibility(View.GONE);
		}
	}

	/**
	 * User layouts have three photo slots, filled in order from the first min(3, size) photos,
	 * with unused trailing slots hidden. For example, two photos fill the first and second slots
	 * and hide the third.
	 */
	private void setUserPhotos() {
		if (profileModel.newPhotoInfo != null && profileModel.newPhotoInfo.photos.size() > 0) {
			int count = profileModel.newPhotoInfo.photos.size() > 3 ? 3
					: profileModel.newPhotoInfo.photos.size();
			for (int i = 0; i < count; i++) {
				AutoAttachRecyclingImageView image;
				switch (i) {
				case 0:
					image = firstPhotoImage;
					break;
				case 1:
					image = secondPhotoImage;
					break;
				case 2:
					image = thirdPhotoImage;
					break;
				default:
					image = null;
					break;
				}
				LoadOptions options = new LoadOptions();
				options.imageOnFail = 2131231526;
				options.stubImage = 2131234419;
				String url = profileModel.newPhotoInfo.photos.get(i).mainUrl;
				// A slot stays in its current visibility when its photo has an empty mainUrl.
				if (!TextUtils.isEmpty(url) && image != null) {
					image.loadImage(url, options, null);
					image.setVisibility(View.VISIBLE);
				}
			}
			if (count == 1) {
				secondPhotoImage.setVisibility(View.GONE);
				thirdPhotoImage.setVisibility(View.GONE);
			} else if (count == 2) {
				thirdPhotoImage.setVisibility(View.GONE);
			}
			return;
		}
		firstPhotoImage.setVisibility(View.GONE);
		secondPhotoImage.setVisibility(View.GONE);
		thirdPhotoImage.setVisibility(View.GONE);
	}

	/**
	 * Does nothing when signatureInfo or its content is null or when signatureText does not exist;
	 * pages never show the signature, and an empty string hides the layout.
	 */
	final void updateSignature() {
		if (signatureInfo != null && signatureInfo.content != null) {
			if (signatureText == null) {
				return;
			}
			if (!isPage) {
				if (signatureInfo.content.equals("")) {
					signatureLayout.setVisibility(View.GONE);
					return;
				}
				signatureLayout.setVisibility(View.VISIBLE);
				signatureText.setText(signatureInfo.content);
			}
		}
	}

	/**
	 * Sorts the caller's list in place with the comparator and then shows at most the first three
	 * groups. An empty list hides both the divider and the group section.
	 */
	private void showProfileGroups(ArrayList<ProfileGroups> list) {
		if (list.size() > 0) {
			groupDivider.setVisibility(View.VISIBLE);
			groupLayout.setVisibility(View.VISIBLE);
			Collections.sort(list, new UserFragment2$36(this));
			int loop;
			// Works out min(3, size), for example 3 for five groups and 2 for two groups.
			if (list.size() > 3 || list.size() == 3) {
				loop = 3;
			} else {
				loop = list.size();
			}

			for (int i = 0; i < loop; i++) {
				AutoAttachRecyclingImageView image = null;
				TextView text = null;
				if (i == 0) {
					image = firstGroupImage;
					text = firstGroupName;
				} else if (i == 1) {
					image = secondGroupImage;
					text = secondGroupName;
				} else if (i == 2) {
					image = thirdGroupImage;
					text = thirdGroupName;
				}
				LoadOptions options = new LoadOptions();
				image.setVisibility(View.VISIBLE);
				text.setVisibility(View.VISIBLE);
				options.stubImage = 2131234280;
				options.imageOnFail = 2131234280;
				// Uses imageUrl when present and falls back to mainUrl, so a group missing both
				// gets the stub image set in the options.
				String request = list.get(i).imageUrl;
				if (TextUtils.isEmpty(request)) {
					request = list.get(i).mainUrl;
				}
				image.loadImage(request, options, null);
				text.setText(list.get(i).groupName);
			}

		} else {
			groupDivider.setVisibility(View.GONE);
			groupLayout.setVisibility(View.GONE);
		}
	}

	static void showSoundRecordPopupOnUiFor(UserFragment2 fragment, int duration) {
		fragment.showSoundRecordPopupOnUi(duration);
	}

	/**
	 * 根据出生月日得到星座
	 *
	 * @param monthOfBirth
	 *            01--12
	 * @param dayOfBirth
	 *            01--31
	 * @return 星座下标
	 */
	private static int getZodiacIndex(int monthOfBirth, int dayOfBirth) {
		// Months outside 1 to 12 give 11. Otherwise a day before the month's start day in
		// zodiacMaxDays steps back one sign, and -1 wraps to 11. For example, month 1 day 10 gives
		// 0, then -1, then 11; month 1 day 25 stays 0.
		int index = 11;
		if (monthOfBirth > 0 && monthOfBirth < 13) {
			index = monthOfBirth - 1;
			if (dayOfBirth < zodiacMaxDays[index]) {
				index = index - 1;
			}
			index = (index >= 0) ? index : 11;
		}
		return index;
	}

	/**
	 * Same routing as startProfile, without a head URL or statistics in the bundle.
	 */
	public static void startProfileWithName(Context context, long uid,
			String name) {
		Bundle args = new Bundle();
		args.putLong("uid", uid);
		args.putString("name", name);
		if (Methods.isSpecialUserId(uid)) {
			TerminalIAcitvity.show(context, UserFragment2.class, args);
		} else {
			ProfileFragment2016.startProfile(context, args);
		}
	}

	/**
	 * Same routing as startProfile, without statistics; initArgs turns a missing head URL into an
	 * empty string.
	 */
	public static void startProfileWithHeadUrl(Context context, long uid,
			String name, String headUrl) {
		Bundle args = new Bundle();
		args.putLong("uid", uid);
		args.putString("name", name);
		args.putString("head_url", headUrl);
		if (Methods.isSpecialUserId(uid)) {
			TerminalIAcitvity.show(context, UserFragment2.class, args);
		} else {
			ProfileFragment2016.startProfile(context, args);
		}
	}

	static void openCameraFor(UserFragment2 fragment, int requestCode) {
		fragment.openCameraForResult(requestCodeCamera);
	}

	static void updateHeadImageFor(UserFragment2 fragment, boolean force) {
		fragment.updateHeadImage(false);
	}

	/**
	 * Only the first feed entry is used. Its image is taken from photo URLs, then image URLs, then
	 * thumbnail URLs, whichever first has a non-empty first element. The summary text depends on
	 * the feed type, and types not listed here leave content null. The holder is then handed to a
	 * runnable on the UI thread.
	 */
	private void parseFeedList(JsonObject result) {
		JsonArray feedList = result.getJsonArray("feed_list");
		if (feedList == null || feedList.size() == 0) {
			newsfeedContentLayout.setVisibility(View.GONE);
			return;
		}
		// The JSON array is copied into a plain array just to reach its first element.
		JsonObject[] feeds = new JsonObject[feedList.size()];
		feedList.copyTo(feeds);
		NewsfeedItem item = NewsfeedFactory.parseNewsfeed(feeds[0]);
		UserFragment2$FeedViewHolder holder = new UserFragment2$FeedViewHolder(this);
		if (item.getPhotoUrls() != null && !TextUtils.isEmpty(item.getPhotoUrls()[0])) {
			holder.imageUrl = item.getPhotoUrls()[0];
		} else if (item.getImageUrls() != null && !TextUtils.isEmpty(item.getImageUrls()[0])) {
			holder.imageUrl = item.getImageUrls()[0];
		} else if (item.getThumbnailUrls() != null && !TextUtils.isEmpty(item.getThumbnailUrls()[0])) {
			holder.imageUrl = item.getThumbnailUrls()[0];
		}
		holder.time = DateFormat.getFriendlyTime(item.getTime());
		if (item.getType() == 601 || item.getType() == 1011) {
			holder.content = item.getTitle();
		} else if (item.getType() == 502) {
			// Title alone is used only when both status content and origin title are empty;
			// otherwise title, a colon and the status content are joined, so a non-empty origin
			// title with empty status content gives the title followed by a bare colon.
			if (TextUtils.isEmpty(item.getStatusContent()) && TextUtils.isEmpty(item.getOriginTitle())) {
				holder.content = item.getTitle();
			} else {
				holder.content = item.getTitle() + ":" + item.getStatusContent();
			}
		} else if (item.getType() == 701) {
			// Uses the first description, falling back to a fixed label when that is empty.
			holder.content = item.getDescriptions()[0];
			if (TextUtils.isEmpty(holder.content)) {
				holder.content = "\u4e0a\u4f20\u4e86\u4e00\u5f20\u7167\u7247";
			}
		} else if (item.getType() == 709) {
			holder.content = "\u4e0a\u4f20\u4e86n\u5f20\u7167\u7247";
		} else if (item.getType() == 103 || item.getType() == 2004) {
			holder.content = item.getPrefix() + " "
					+ (TextUtils.isEmpty(item.getDescriptions()[0]) ? "" : item.getDescriptions()[0]);
		} else if (item.getType() == 110) {
			// Picks one of two labels by isShortVideo and appends the title unless it equals one
			// fixed title string.
			String text = item.isShortVideo() ? "\u5206\u4eab\u77ed\u89c6\u9891" : "\u5206\u4eab\u89c6\u9891";
			if (!item.getTitle().equals("\u53d1\u5e03\u4e86\u77ed\u89c6\u9891")) {
				text = text + " " + item.getTitle();
			}
			holder.content = text;
		} else if (item.getType() == 104 || item.getType() == 2009 || item.getType() == 2003
				|| item.getType() == 102 || item.getType() == 107) {
			// These five type codes all show prefix, a space, then title.
			holder.content = item.getPrefix() + " " + item.getTitle();
		}
		runOnUiThread(new UserFragment2$44(this, holder));
	}

	static boolean markSoundPlaying(UserFragment2 fragment, boolean playing) {
		fragment.isSoundPlaying = true;
		return true;
	}

	/**
	 * Cuts text to fit a width of nine times the paint's text size, adding an ellipsis at the end.
	 * For example, a 40px text size gives a 360px limit. A null view or empty text returns an
	 * empty string.
	 */
	private static String ellipsizeText(final TextView view, final String text) {
		CharSequence result = "";
		if (view != null && !TextUtils.isEmpty(text)) {
			TextPaint paint = view.getPaint();
			final float EMS_NUMBER = 9.0f;
			float width = paint.getTextSize() * EMS_NUMBER;
			result = TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END);
		}
		return result.toString();
	}

	/**
	 * Loads the avatar at a resource-defined square size. The owner's default head clears any
	 * pending load and shows a fixed resource instead of the remote URL. Only the owner goes on to
	 * broadcast, and only when force is set or the URL differs from the global Variables.head_url,
	 * which is updated first so the same URL is not broadcast again.
	 */
	final void updateHeadImage(final boolean force) {
		if (this.profileModel == null) { return; }
		LoadOptions options = new LoadOptions();
		int size = getResources().getDimensionPixelSize(2131165461);
		options.setSize(size, size);
		options.imageOnFail = 2131231207;

		if (this.isSelf && this.profileModel.isDefaultHead == 1) {
			this.avatarImage.loadImage("", options, null);
			this.avatarImage.setImageResource(2131231210);
		} else {
			this.avatarImage.loadImage(this.profileModel.headUrl, options, null);
		}

		if (!this.isSelf) { return; }
		// 通知其他页面更新自己的头像
		if (force || (!this.profileModel.headUrl.equals(Variables.head_url))) {
			Variables.head_url = this.profileModel.headUrl;
			Intent intent = new Intent();
			intent.putExtra("uid", this.profileModel.uid);
			intent.putExtra("new_head_url", this.profileModel.headUrl);
			intent.putExtra("isDefaultHead", this.profileModel.isDefaultHead);
			intent.setAction(headChangeAction);
			activity.sendBroadcast(intent);
		}
	}

	/**
	 * Edit mode shows the bottom confirm/cancel bar and turns off clicks on the avatar, title
	 * button, back button, signature and voice views. Leaving edit mode hides the bar and turns
	 * them back on. onKeyDown and onResume read the bar's visibility as the edit-mode signal.
	 */
	private void setEditableState(boolean editing) {
		boolean clicable = !editing;
		if (editing) {
			this.bottomLayout.setVisibility(View.VISIBLE);
		}
		else {
			this.bottomLayout.setVisibility(View.GONE);
		}
		this.avatarImage.setFocusable(clicable);
		this.avatarImage.setClickable(clicable);
		this.titleEditView.setClickable(clicable);
		this.backView.setClickable(clicable);
		this.signatureLayout.setFocusable(clicable);
		this.signatureLayout.setClickable(clicable);
		this.voiceSignatureIcon.setFocusable(clicable);
		this.voiceSignatureIcon.setClickable(clicable);
		this.voiceLayout.setFocusable(clicable);
		this.voiceLayout.setClickable(clicable);
		this.voicePlayIcon.setFocusable(clicable);
		this.voicePlayIcon.setClickable(clicable);
		this.voiceDurationText.setFocusable(clicable);
		this.voiceDurationText.setClickable(clicable);
	}

	/**
	 * Only one cover is visible at a time, and the list view is told which one to use as its
	 * cover. The GIF path lays a grey mask at alpha 30 of 255, roughly 12 percent. The static path
	 * also stops the GIF and resets gifUrl.
	 */
	final void switchCoverView(boolean showGif) {
		if (showGif) {
			this.listView.setCoverView(this.gifCoverView);
			this.gifCoverView.setVisibility(View.VISIBLE);
			this.coverMaskView.setBackgroundColor(Color.parseColor("#888888"));
			this.coverMaskView.getBackground().setAlpha(30);
			this.coverView.setVisibility(View.INVISIBLE);
			return;
		}
		this.listView.setCoverView(this.coverView);
		this.stopGifCover();
		this.coverView.setVisibility(View.VISIBLE);
		this.gifCoverView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Resolves the string through the application context, so it works without an attached
	 * activity.
	 */
	protected static String getString(int id) {
		return RenrenApplication.getContext().getResources().getString(id);
	}

	static void showCoverChooseDialogFor(UserFragment2 fragment) {
		fragment.showCoverChooseDialog();
	}

	static void startChatFor(UserFragment2 fragment) {
		fragment.startChat();
	}

	/**
	 * An empty URL hides the background image instead of loading it.
	 */
	final void loadBackgroundImage(String url) {
		if (!TextUtils.isEmpty(url)) {
			this.backgroundImage.loadImage(url);
			this.backgroundImage.setVisibility(View.VISIBLE);
		} else {
			this.backgroundImage.setVisibility(View.GONE);
		}
	}

	// 加载封面动画
	final void loadGifProfile(final String gifUrl) {
		// A URL equal to the current one returns at once, so an already running or shown GIF is
		// not restarted.
		if (this.gifUrl.equals(gifUrl)) { return; }
		this.gifUrl = gifUrl;
		if (!TextUtils.isEmpty(gifUrl)) {
			// The cache file is named by the URL's hashCode under the gif/profile files directory.
			// An existing file is played directly; otherwise GifTask gets the URL and target path,
			// and any exception from starting it is only printed.
			String fileName = String.valueOf(gifUrl.hashCode());
			final String gifPath = Methods.getFilesSubDir("gif/profile") + "/" + fileName;
			File gifFile = new File(gifPath);
			if (gifFile.exists() && gifFile.isFile()) {
				playGifCover(gifPath);
				return;
			}
			try {
				new UserFragment2$GifTask(this).execute(new String[] { gifUrl, gifPath });
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		// An empty or null URL falls back to the static cover view.
		this.gifCoverView.setVisibility(View.GONE);
		this.coverView.setVisibility(View.VISIBLE);
	}

	private void updateCoverTool(final String key) {
		if (this.coverTool == null) {
			this.coverTool = new CoverTool();
		}
		// Stores the cached, compressed copy for the chosen key in coverPath, which the handler
		// message sent by onCoverSelected can then use.
		this.coverPath = CoverTool.compressToCache(key, true);
	}

	/**
	 * Unlike updateHeadImage, this broadcast carries a local file path under "local_path" instead
	 * of a new head URL.
	 */
	private void sendHeadChangeBroadcast(final String headUrl) {
		Intent intent = new Intent();
		intent.putExtra("uid", this.profileModel.uid);
		intent.putExtra("local_path", headUrl);
		intent.setAction(headChangeAction);
		activity.sendBroadcast(intent);
	}

	/**
	 * A non-positive duration opens the popup with no argument; a positive one passes the duration
	 * through.
	 */
	private void showSoundRecordPopup(final int duration) {
		if (null == this.soundRecordPopup) {
			this.soundRecordPopup = new SoundRecordPopupWindow(this.activity);
		}

		if (duration <= 0) {
			this.soundRecordPopup.show();
		} else {
			this.soundRecordPopup.show(duration);
		}
	}

	/**
	 * Needs mounted external storage, otherwise it shows a resource toast. The camera writes into
	 * a new timestamped file given through EXTRA_OUTPUT, and cameraUri is kept so onActivityResult
	 * can find that file.
	 */
	private final void openCameraForResult(final int requestCode) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent("com.meltavex.mini.android.camera");
			intent.putExtra("is_single_photo", true);
			intent.putExtra("show_thumb", false);
			String state = Environment.getExternalStorageDirectory()
					+ "/Renren/UploadImage/";
			File saveDir = new File(state);
			if (!saveDir.exists()) {
				saveDir.mkdirs();
			}
			cameraFile = new File(saveDir, "renren_"
					+ String.valueOf(System.currentTimeMillis()) + ".jpg");
			cameraUri = Uri.fromFile(cameraFile);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);// 自定义图片路径
			startActivityForResult(intent, requestCode);
		} else {
			Methods.showToastWithResStr(2131755790);
		}
	}

	/**
	 * Posts the popup call to the UI thread so it can be started from a background callback.
	 */
	private void showSoundRecordPopupOnUi(final int duration) {
		activity.runOnUiThread(new UserFragment2$33(this, duration));
	}

	/**
	 * Requests this profile's feed list with a fixed 0L and the given key and source; the
	 * anonymous response handles the reply.
	 */
	private void fetchFeedList(final String feedKey, final int source) {
		ServiceProvider.getFeedList(profileModel.uid, 0L, feedKey, source, new UserFragment2$22(this));
	}

	/**
	 * Selecting row 0 alone does not undo the list's custom scroll offset, so resetScroll runs as
	 * well.
	 */
	public final void scrollToTop() {
		if (listView != null) {
			listView.setSelection(0);
			listView.resetScroll();
		}
	}

	@Override
	protected final void initHeaderViews() {
		// Inflates the header with no parent and applies the theme background colour to it.
		headerView = (ViewGroup) View.inflate(activity, 2131428647, null);
		ThemeManager.getInstance().applyNode(headerView, "setBackgroundColor", 2131100396, int.class);
		progressBar = (ProgressBar) headerView.findViewById(2131300825);
		coverView = (CoverViewV2) headerView.findViewById(2131297273);
		gifCoverView = (GifCoverView) headerView.findViewById(2131298253);
		gifCoverView.setLoadRealCoverOver(false);
		avatarImage = (RoundedImageView) headerView.findViewById(2131298546);
		backgroundImage = (AutoAttachRecyclingImageView) headerView.findViewById(2131298844);
		// Shows the head URL from the arguments right away, or a fixed resource when there is
		// none, before any profile data arrives.
		if (!TextUtils.isEmpty(profileModel.headUrl)) {
			avatarImage.loadImage(profileModel.headUrl);
		} else {
			avatarImage.setImageResource(2131231207);
		}
		signatureLayout = (FrameLayout) headerView.findViewById(2131301813);
		signatureText = (TextView) headerView.findViewById(2131301811);
		coverMaskView = (ImageView) headerView.findViewById(2131301812);
		voiceSignatureIcon = (ImageView) headerView.findViewById(2131302755);
		voiceLayout = (RelativeLayout) headerView.findViewById(2131302754);
		voicePlayIcon = (ImageView) headerView.findViewById(2131302753);
		voiceDurationText = (TextView) headerView.findViewById(2131302752);
		voiceLayout.setVisibility(View.GONE);
		// Reads isPage, so initData must already have run. The user branch returns early, leaving
		// all page fields null; the page branch leaves all user-only fields null. Any later code
		// touching these views has to branch on isPage the same way.
		if (!isPage) {
			userInfoLayout = (LinearLayout) headerView.findViewById(2131302554);
			accountLayout = (RelativeLayout) headerView.findViewById(2131298777);
			accountText = (TextView) headerView.findViewById(2131298780);
			badgeImage = (AutoAttachRecyclingImageView) headerView.findViewById(2131302721);
			basicInfoLayout = (RelativeLayout) headerView.findViewById(2131299322);
			headerView.findViewById(2131300957);
			cityText = (TextView) headerView.findViewById(2131300955);
			zodiacText = (TextView) headerView.findViewById(2131300956);
			headerView.findViewById(2131302727);
			headerView.findViewById(2131302728);
			headerView.findViewById(2131300244);
			headerView.findViewById(2131300245);
			headerView.findViewById(2131300246);
			headerView.findViewById(2131302734);
			headerView.findViewById(2131302726);
			newsfeedLayout = (RelativeLayout) headerView.findViewById(2131297912);
			newsfeedTitleText = (TextView) headerView.findViewById(2131297915);
			newsfeedTitleText.setText(Html.fromHtml("\u65b0\u9c9c\u4e8b&emsp").toString());
			newsfeedContentLayout = (RelativeLayout) headerView.findViewById(2131297913);
			newsfeedImage = (AutoAttachRecyclingImageView) headerView.findViewById(2131297914);
			newsfeedTextLayout = (RelativeLayout) headerView.findViewById(2131297916);
			newsfeedContentText = (TextView) headerView.findViewById(2131297883);
			newsfeedTimeText = (TextView) headerView.findViewById(2131297917);
			photoLayout = (RelativeLayout) headerView.findViewById(2131296386);
			photoTitleText = (TextView) headerView.findViewById(2131296392);
			firstPhotoImage = (AutoAttachRecyclingImageView) headerView.findViewById(2131298786);
			secondPhotoImage = (AutoAttachRecyclingImageView) headerView.findViewById(2131298787);
			thirdPhotoImage = (AutoAttachRecyclingImageView) headerView.findViewById(2131298788);
			groupDivider = (ImageView) headerView.findViewById(2131298377);
			friendsLayout = (RelativeLayout) headerView.findViewById(2131298168);
			friendsTitleText = (TextView) headerView.findViewById(2131298180);
			friendsCountText = (TextView) headerView.findViewById(2131298179);
			groupLayout = (RelativeLayout) headerView.findViewById(2131299325);
			groupTitleText = (TextView) headerView.findViewById(2131298490);
			firstGroupImage = (AutoAttachRecyclingImageView) headerView.findViewById(2131298364);
			firstGroupName = (TextView) headerView.findViewById(2131298365);
			secondGroupImage = (AutoAttachRecyclingImageView) headerView.findViewById(2131298367);
			secondGroupName = (TextView) headerView.findViewById(2131298368);
			thirdGroupImage = (AutoAttachRecyclingImageView) headerView.findViewById(2131298370);
			thirdGroupName = (TextView) headerView.findViewById(2131298371);
			groupActionView = (TextView) headerView.findViewById(R.id.join_button);
			return;
		}
		pageInfoLayout = (LinearLayout) headerView.findViewById(2131300209);
		// In the page layout the account row is looked up inside pageInfoLayout, not across the
		// whole header.
		accountLayout = (RelativeLayout) pageInfoLayout.findViewById(2131298777);
		pageAccountTitleText = (TextView) headerView.findViewById(2131298778);
		pageAccountText = (TextView) headerView.findViewById(2131300205);
		pageAccountText.setText(String.valueOf(profileModel.uid));
		pageInfoItemLayout = (RelativeLayout) headerView.findViewById(2131300198);
		pageInfoTitleText = (TextView) headerView.findViewById(2131300195);
		pageStatusText = (TextView) headerView.findViewById(2131300187);
		pageFollowerText = (TextView) headerView.findViewById(2131300189);
		pageFeedLayout = (RelativeLayout) headerView.findViewById(2131300190);
		pageFeedTitleText = (TextView) headerView.findViewById(2131300191);
		pageAlbumLayout = (RelativeLayout) headerView.findViewById(2131300186);
		pageAlbumTitleText = (TextView) headerView.findViewById(2131300200);
		pagePhotoLayout = (LinearLayout) headerView.findViewById(2131300184);
		firstPhotoImage = (AutoAttachRecyclingImageView) headerView.findViewById(2131300182);
		secondPhotoImage = (AutoAttachRecyclingImageView) headerView.findViewById(2131300183);
		pageGuestbookLayout = (RelativeLayout) headerView.findViewById(2131300196);
		pageGuestbookTitleText = (TextView) headerView.findViewById(2131300197);
		pageExtraIcon = (ImageView) headerView.findViewById(2131296275);
		pageExtraLayout = (LinearLayout) headerView.findViewById(2131300192);
		pageExtraTitleText = (TextView) headerView.findViewById(2131298437);
		pageExtraText = (TextView) headerView.findViewById(2131298372);
	}

	@Override
	protected final void initListeners() {
		// Only builds the listeners; bindClickListeners attaches them. guideNextButton comes from
		// initTopViews, which therefore has to run before this method.
		coverView.setBaseImageLoadingListener(new UserFragment2$6(this));
		editCancelClickListener = new UserFragment2$7(this);
		editConfirmClickListener = new UserFragment2$8(this);
		avatarClickListener = new UserFragment2$9(this);
		coverClickListener = new UserFragment2$10(this);
		signatureClickListener = new UserFragment2$11(this);
		infoClickListener = new UserFragment2$12(this);
		newsfeedClickListener = new UserFragment2$13(this);
		albumClickListener = new UserFragment2$14(this);
		friendsClickListener = new UserFragment2$15(this);
		groupClickListener = new UserFragment2$16(this);
		pageFeedClickListener = new UserFragment2$17(this);
		guestbookClickListener = new UserFragment2$18(this);
		operationClickListener = new UserFragment2$19(this);
		guideNextButton.setOnClickListener(new UserFragment2$20(this));
	}

	@Override
	protected final void initListView() {
		super.initListView();
		// Operation buttons exist only on other people's profiles, matching the isSelf checks in
		// updateOperationButtons and bindClickListeners.
		if (!isSelf) {
			operationLayout = (LinearLayout) rootView.findViewById(2131300627);
			followButton = (TextView) operationLayout.findViewById(2131298763);
			messageButton = (TextView) operationLayout.findViewById(2131298764);
			followButtonLayout = (LinearLayout) operationLayout.findViewById(2131298105);
			messageButtonLayout = (LinearLayout) operationLayout.findViewById(2131298106);
		}
		// The header is added as the list's cover header.
		listView.addCoverHeader(headerView);
	}

	/**
	 * Returns 0 when there is no model, and the signed-in user's id when the model's uid is zero
	 * or negative.
	 */
	public final long getUid() {
		long uid = 0L;
		if (this.profileModel != null) {
			uid = this.profileModel.uid;
			if (uid <= 0L) {
				return Variables.user_id;
			}
		}
		return uid;
	}

	@Override
	protected final void initData() {
		// Relies on profileModel.uid having been set from the arguments; Variables.user_id is the
		// signed-in user's id.
		isSelf = Variables.user_id == profileModel.uid;
		isPage = Methods.isSpecialUserId(profileModel.uid);
		// The model type is 1 for special page ids and 2 for everyone else.
		profileModel.type = !isPage ? 2 : 1;
		editable = isSelf;
		profileUpload = new ProfileUpload(this.activity);
		profileUpload.setCoverListener(this);
		menuHelper = new MenuHelper(this.activity, profileModel, isSelf, isPage, this);
		new StringBuilder("http://page.example/").append(profileModel.uid);
		registerShareReceiver();
	}

	@Override
	protected final void initParams() {
		showPluginTip = false;
	}

	@Override
	protected final void initArgs() {
		// A missing head URL becomes an empty string, so updateHeadImage can call equals on it
		// without a null check.
		if (args != null) {
			profileModel.uid = args.getLong("uid");
			profileModel.user_name = args.getString("name");
			String headUrl = args.getString("head_url");
			profileModel.headUrl = headUrl == null ? "" : headUrl;
			Serializable statistics = args.getSerializable("statistics");
			if (statistics instanceof JsonObject) {
				statisticsJson = (JsonObject) statistics;
			}
		}
	}

	@Override
	public final View createRightView(Context context, ViewGroup group) {
		// The owner gets a text edit button, rebuilt on each call; others get an image button that
		// is created once and reused, with a new click listener each time.
		if (isSelf) {
			this.titleEditView = TitleBarUtils.createTextButton(context, "\u7f16\u8f91");
			this.titleEditView.setOnClickListener(new UserFragment2$37(this));
		} else {
			if (this.titleEditView == null) {
				this.titleEditView = TitleBarUtils.createRightImageView(context);
				((ImageView) this.titleEditView).setImageResource(2131231125);
			}
			this.titleEditView.setOnClickListener(new UserFragment2$38(this));
		}
		return this.titleEditView;
	}

	@Override
	public final void onEnterAnimationEnd(Animation animation) {
		super.onEnterAnimationEnd(animation);
		if (!Methods.isSpecialUserId(profileModel.uid)) {
			// The guide overlay for non-page profiles is shown once; the setting is turned off as
			// soon as it is shown.
			if (SettingManager.getInstance().needShowProfileGuide()) {
				guideLayout.setVisibility(View.VISIBLE);
				SettingManager.getInstance().setNeedShowProfileGuide(false);
			} else {
				guideLayout.setVisibility(View.GONE);
			}
		}
		// The owner's profile is loaded by the cache task keyed by uid, and that branch returns
		// before any network request; other profiles go straight to profileDataHelper.
		if (isSelf) {
			if (profileCacheTask != null) {
				profileCacheTask.cancel(true);
				profileCacheTask = null;
			}
			profileCacheTask = new UserFragment2$GetProfileCacheTask(this, (byte) 0);
			profileCacheTask.execute(new Long[] { Long.valueOf(profileModel.uid) });
			return;
		}
		profileDataHelper.requestProfileData(profileModel.uid, isPage, baseInfoResponse, relationResponse,
				detailInfoResponse, tagsResponse, groupsResponse, vipInfoResponse,
				backgroundResponse, statisticsJson);
	}

	@Override
	protected final void initStateViews() {
		listView.setOnScrollListener(new UserFragment2$5(this));
	}

	/**
	 * Picks the user or page listener set by isPage, because only the matching view fields were
	 * found in initHeaderViews. Follow and message layouts share one listener, which can tell them
	 * apart by their tags.
	 */
	protected final void bindClickListeners() {
		coverView.setOnClickListener(coverClickListener);
		gifCoverView.setOnClickListener(coverClickListener);
		firstButton.setOnClickListener(editCancelClickListener);
		secondButton.setOnClickListener(editConfirmClickListener);
		if (canOperate) {
			avatarImage.setOnClickListener(avatarClickListener);
		}
		signatureLayout.setOnClickListener(signatureClickListener);
		if (!isPage) {
			accountLayout.setOnClickListener(null);
			basicInfoLayout.setOnClickListener(infoClickListener);
			newsfeedLayout.setOnClickListener(newsfeedClickListener);
			photoLayout.setOnClickListener(albumClickListener);
			groupLayout.setOnClickListener(groupClickListener);
			friendsLayout.setOnClickListener(friendsClickListener);
		} else {
			accountLayout.setOnClickListener(null);
			pageInfoItemLayout.setOnClickListener(infoClickListener);
			pageFeedLayout.setOnClickListener(pageFeedClickListener);
			pageAlbumLayout.setOnClickListener(albumClickListener);
			pageGuestbookLayout.setOnClickListener(guestbookClickListener);
		}
		if (!isSelf) {
			followButtonLayout.setOnClickListener(operationClickListener);
			messageButtonLayout.setOnClickListener(operationClickListener);
		}
	}

	@Override
	protected final void bindViews() {
		// Reuses the menu helper when it exists and refreshes it with the current model.
		if (menuHelper == null) {
			menuHelper = new MenuHelper(activity, profileModel, isSelf, isPage, this);
		} else {
			menuHelper.refreshMenu(profileModel);
		}
		updateTitleName();
		if (canOperate) {
			new StringBuilder("before setCommonViews").append(profileModel.uid);
			setCommonViews();
			new StringBuilder("before setMiddleViews").append(profileModel.uid);
			setPageView();
		}
		// Operation buttons and click listeners are refreshed whatever canOperate is.
		updateOperationButtons();
		bindClickListeners();
	}

	@Override
	protected final void initTopViews() {
		super.initTopViews();
		// The guide overlay starts hidden; onEnterAnimationEnd decides whether to show it.
		guideLayout = (FrameLayout) rootView.findViewById(2131298528);
		guideImage = (AutoAttachRecyclingImageView) rootView.findViewById(2131298785);
		guideFirstText = (TextView) rootView.findViewById(2131302180);
		guideSecondText = (TextView) rootView.findViewById(2131302181);
		guideThirdText = (TextView) rootView.findViewById(2131302182);
		guideNextButton = (TextView) rootView.findViewById(2131296744);
		guideNextButton.setTag("\u4e0b\u4e00\u6b65");
		guideLayout.setVisibility(View.GONE);
	}

	// 非本人时，根据关系设置底部操作按钮
	protected final void updateOperationButtons() {
		// Tags written here are read by applyOperationStyle and are set on both the text view and
		// its layout.
		if (isSelf) {
			return;
		}
		operationLayout.setVisibility(View.VISIBLE);
		followButton.setEnabled(true);
		if (isPage) {
			// Pages: tag 5 when already followed, tag 2 otherwise; the message button gets tag 22.
			if (profileModel.isPageFollowed) {
				followButton.setText("\u5df2\u5173\u6ce8");
				followButton.setTag(Integer.valueOf(5));
				followButtonLayout.setTag(Integer.valueOf(5));
			} else {
				followButton.setText("\u5173\u6ce8");
				followButton.setTag(Integer.valueOf(2));
				followButtonLayout.setTag(Integer.valueOf(2));
			}
			messageButton.setText("\u7559\u8a00");
			messageButton.setTag(Integer.valueOf(22));
			messageButtonLayout.setTag(Integer.valueOf(22));
			applyOperationStyle(followButton);
			applyOperationStyle(messageButton);
			return;
		}
		// Friends: tag 1, which applyOperationStyle has no case for, so that button keeps its
		// current icon, colour and enabled state; the message button gets tag 21.
		if (profileModel.isFriend) {
			followButton.setTag(Integer.valueOf(1));
			followButtonLayout.setTag(Integer.valueOf(1));
			applyOperationStyle(followButton);
			followButton.setText("\u8bed\u97f3\u901a\u8bdd");
			messageButton.setTag(Integer.valueOf(21));
			messageButtonLayout.setTag(Integer.valueOf(21));
			applyOperationStyle(messageButton);
			messageButton.setText("\u53d1\u6d88\u606f");
			return;
		}
		// Incoming friend request: tag 4 and tag 23.
		if (!profileModel.isFriend && profileModel.requestState == 1) {
			followButton.setText("\u5ffd\u7565");
			followButton.setTag(Integer.valueOf(4));
			followButtonLayout.setTag(Integer.valueOf(4));
			messageButton.setText("\u63a5\u53d7");
			messageButton.setTag(Integer.valueOf(23));
			messageButtonLayout.setTag(Integer.valueOf(23));
			applyOperationStyle(followButton);
			applyOperationStyle(messageButton);
			return;
		}
		// Non-friends whose friendType is not 1: tag 5 when followed, tag 2 otherwise, with the
		// message button on tag 21.
		if (!profileModel.isFriend && profileModel.friendType != 1) {
			if (profileModel.isFollowed) {
				followButton.setText("\u5df2\u5173\u6ce8");
				followButton.setTag(Integer.valueOf(5));
				followButtonLayout.setTag(Integer.valueOf(5));
			} else {
				followButton.setText("\u5173\u6ce8");
				followButton.setTag(Integer.valueOf(2));
				followButtonLayout.setTag(Integer.valueOf(2));
			}
			messageButton.setText("\u53d1\u6d88\u606f");
			messageButton.setTag(Integer.valueOf(21));
			messageButtonLayout.setTag(Integer.valueOf(21));
			applyOperationStyle(followButton);
			applyOperationStyle(messageButton);
			return;
		}
		int tag;
		// Remaining non-friends: tag 6 while a request is pending, tag 3 otherwise.
		if (profileModel.requestState == 1) {
			followButton.setText("\u7533\u8bf7\u4e2d");
			tag = 6;
		} else {
			followButton.setText("\u52a0\u597d\u53cb");
			tag = 3;
		}
		followButton.setTag(Integer.valueOf(tag));
		followButtonLayout.setTag(Integer.valueOf(tag));
		messageButton.setText("\u53d1\u6d88\u606f");
		messageButton.setTag(Integer.valueOf(21));
		messageButtonLayout.setTag(Integer.valueOf(21));
		applyOperationStyle(followButton);
		applyOperationStyle(messageButton);
	}

	@Override
	public final View createLeftView(Context context, ViewGroup group) {
		// Created once with its click listener and then reused.
		if (backView == null) {
			backView = TitleBarUtils.createBackButton(context);
			backView.setOnClickListener(new UserFragment2$39(this));
		}
		return backView;
	}

	@Override
	public final View createCenterView(Context context, ViewGroup group) {
		this.titleTextView = TitleBarUtils.createTitleTextView(getHostActivity());
		if (!TextUtils.isEmpty(profileModel.user_name)) {
			// The name is cut to nine ems by ellipsizeText before it is shown.
			this.titleTextView.setText(ellipsizeText(this.titleTextView, profileModel.user_name));
		}
		bindTitleText(this.titleTextView);
		return this.titleTextView;
	}

	// 按钮的 tag 决定图标、文字颜色和是否可点
	protected final void applyOperationStyle(TextView view) {
		// The tag must be a non-null Integer, because unboxing a null tag throws. Unknown tags
		// return early and leave the view unchanged.
		int tag = (Integer) view.getTag();
		int drawableId;
		int textColor;
		boolean enabled;
		switch (tag) {
		case 2:
			drawableId = 2131233317;
			textColor = Color.parseColor("#505050");
			enabled = true;
			break;
		case 3:
			drawableId = 2131233321;
			textColor = Color.parseColor("#1bcc1b");
			enabled = true;
			break;
		case 4:
			drawableId = 2131233323;
			textColor = Color.parseColor("#505050");
			enabled = true;
			break;
		case 5:
			drawableId = 2131231895;
			textColor = activity.getResources().getColor(2131099745);
			// Tags 5 and 6 style the button but turn it off, so an already followed or pending
			// state cannot be tapped again.
			enabled = false;
			break;
		case 6:
			drawableId = 2131233321;
			textColor = Color.parseColor("#1bcc1b");
			enabled = false;
			break;
		case 21:
			drawableId = 2131233324;
			textColor = Color.parseColor("#2387f7");
			enabled = true;
			break;
		case 22:
			drawableId = 2131233325;
			textColor = Color.parseColor("#2387f7");
			enabled = true;
			break;
		case 23:
			drawableId = 2131233322;
			textColor = Color.parseColor("#2387f7");
			enabled = true;
			break;
		default:
			return;
		}
		Drawable drawable = getResources().getDrawable(drawableId);
		// setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
		// size first; otherwise the icon could draw with empty bounds.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		view.setCompoundDrawables(drawable, null, null, null);
		view.setCompoundDrawablePadding((int) getResources().getDimension(2131165671));
		view.setTextColor(textColor);
		view.setEnabled(enabled);
	}

	@Override
	public final void clear() {
		if (menuHelper != null) {
			menuHelper = null;
		}
		if (profileModel != null && profileModel.newPhotoInfo != null) {
			profileModel.newPhotoInfo.photos.clear();
		}
		stopSoundPlay();
	}

	@Override
	public final void onCoverSelected(String key) {
		// The compressed cover path is stored before the handler is signalled, so the handler sees
		// the new path.
		updateCoverTool(key);
		this.mHandler.sendEmptyMessage(1);
	}

	/**
	 * An empty path or a missing view does nothing; otherwise playback is posted to the view's
	 * message queue.
	 */
	public final void playGifCover(final String gifPath) {
		if (!TextUtils.isEmpty(gifPath)) {
			if (null == this.gifCoverView) { return; }
			this.gifCoverView.post(new UserFragment2$34(this, gifPath));
		}
	}

	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == PhotographerLargeImgActivity.RESULT_CODE) {
			refresh();
		}
		if (requestCode == 1 && resultCode == -1 && data != null) {
			emotionModel = (EmotionModel) data.getSerializableExtra("emotionModel");
			updateZodiacText();
		}
		if (requestCode == 102) {
			switch (resultCode) {
			// On success, a non-empty capture file is registered in MediaStore and the media
			// scanner. Its album is removed from the unselected set, and the photo is passed to
			// profileUpload as request 404 with RESULT_OK. A capture file that exists but is empty
			// is deleted.
			case -1: {
				ContentValues values = new ContentValues();
				if (cameraUri != null) {
					values.put("_data", cameraUri.getPath());
					values.put("description", "Image from renren_android");
					values.put("mime_type", "image/jpeg");
					values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
					SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
					String path = cameraUri.getPath();
					File file = new File(path);
					if (file.exists() && file.length() > 0L) {
						activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
								Uri.fromFile(file)));
						String albumId = preferences.getString("album_renren", null);
						ArrayList<String> unselectedAlbumIds = Methods.loadStringList(activity, "unselected_album_id_set");
						if (albumId != null && unselectedAlbumIds.contains(albumId)) {
							unselectedAlbumIds.remove(albumId);
							Methods.saveStringList(activity, "unselected_album_id_set", unselectedAlbumIds, true);
						}
						int imageId = MultiImageManager.getMediaIdByPath(activity, path);
						Intent photoData = new Intent();
						// photoInfoList is a field and is cleared here, so it holds only the
						// photo just captured.
						photoInfoList.clear();
						photoInfoList.add(new PhotoInfoModel(String.valueOf(imageId), path));
						photoData.putExtra("photo_info_list", photoInfoList);
						photoData.putExtra("text", (String) null);
						if (profileUpload != null) {
							profileUpload.onActivityResult(404, -1, photoData);
							return;
						}
					} else if (file.exists()) {
						file.delete();
					}
				}
				return;
			}
			// A cancelled capture (0) returns silently; any other result code shows an error
			// toast.
			case 0:
				return;
			default:
				Methods.showToast(getString(2131755254), false);
				return;
			}
		}
		if (profileUpload != null) {
			profileUpload.onActivityResult(requestCode, resultCode, data);
		}
		if (requestCode == 10231 && resultCode == -1) {
			followButton.setText("\u7533\u8bf7\u4e2d");
			followButton.setTag(Integer.valueOf(6));
			applyOperationStyle(followButton);
		}
	}

	@Override
	public final void onDestroy() {
		// Receivers are unregistered through the activity, so this is skipped when activity is
		// null.
		if (activity != null) {
			if (ownShareReceiver != null) {
				activity.unregisterReceiver(ownShareReceiver);
			}
			if (shareToTalkReceiver != null) {
				activity.unregisterReceiver(shareToTalkReceiver);
				shareToTalkReceiver = null;
			}
		}
		// clear calls stopSoundPlay while isDestroyed is still false, so a playing sound is
		// actually stopped; once the flag is set, stopSoundPlay would return at once.
		clear();
		if (coverBitmap != null && !coverBitmap.isRecycled()) {
			coverBitmap.recycle();
		}
		isDestroyed = true;
		stopGifCover();
		super.onDestroy();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed in this order: while a recording is publishing, then to close a showing
		// record popup, then to confirm leaving edit mode. Only otherwise does the base class
		// handle it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (soundRecordPopup != null && soundRecordPopup.isPublishing()) {
				return true;
			}
			if (soundRecordPopup != null && soundRecordPopup.isPopupShowing()) {
				dismissSoundRecordPopup();
				return true;
			}
			if (bottomLayout.getVisibility() == View.VISIBLE) {
				showCancelEditDialog();
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			// On Home, remembers whether the record popup was showing and dismisses it.
			if (soundRecordPopup != null) {
				popupShowingOnHome = soundRecordPopup.isPopupShowing();
			}
			if (popupShowingOnHome && soundRecordPopup != null) {
				dismissSoundRecordPopup();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onRestoreInstanceState(Bundle bundle) {
		// Restores the capture URI saved in onSaveInstanceState before the base class restores its
		// own state.
		cameraUri = (Uri) bundle.getParcelable("imageURI");
		super.onRestoreInstanceState(bundle);
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (reloadOnResume) {
			reloadOnResume = false;
			scrollToTop();
		}
		if (getHostActivity() instanceof NewDesktopActivity) {
			// The desktop bottom bar should show unless edit mode is active; it is changed only
			// for standalone fragments, and only when its current state differs.
			boolean showBottomBar = bottomLayout == null || bottomLayout.getVisibility() != View.VISIBLE;
			if (showBottomBar != ((NewDesktopActivity) getHostActivity()).isBottomBarVisible() && this.isStandalone) {
				((NewDesktopActivity) getHostActivity()).setBottomBarVisible(showBottomBar);
			}
		}
		// After a global cache clear, the cover is reset and the avatar reloaded, and the flag is
		// consumed so only the first resumed instance does this.
		if (CommonSettingFragment.cacheCleared) {
			CommonSettingFragment.cacheCleared = false;
			if (coverView != null) {
				coverView.setImageDrawable(null);
				coverView.reset();
			}
			if (avatarImage != null) {
				avatarImage.setImageDrawable(null);
				avatarImage.reLoadImage();
			}
		}
		// Gives the cached GIF back to the cover view when it is visible.
		if (gifCoverView.getVisibility() == View.VISIBLE && coverGif != null) {
			gifCoverView.setGif(coverGif);
		}
		// Settings flags are consumed here: a changed background reloads only on the owner's
		// profile, and a changed GIF cover switches to the GIF view and loads the new URL.
		if (isSelf && SettingManager.getInstance().isProfileBackgroundChanged()) {
			SettingManager.getInstance().setProfileBackgroundChanged(false);
			loadBackgroundImage(SettingManager.getInstance().getProfileBackgroundUrl());
		}
		if (SettingManager.getInstance().isGifCoverChanged()) {
			SettingManager.getInstance().setGifCoverChanged(false);
			String gifCoverUrl = SettingManager.getInstance().getGifCoverUrl();
			switchCoverView(true);
			loadGifProfile(gifCoverUrl);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		bundle.putParcelable("imageURI", cameraUri);
		super.onSaveInstanceState(bundle);
	}

	@Override
	public final void onStop() {
		super.onStop();
		mHandler.removeMessages(1);
		Methods.hideSoftInput();
		stopGifCover();
	}

	@Override
	public final void refresh() {
		this.isRefreshing = true;
		profileDataHelper.requestProfileData(this.profileModel.uid, this.isPage,
				this.baseInfoResponse, this.relationResponse,
				this.detailInfoResponse, this.tagsResponse, this.groupsResponse,
				this.vipInfoResponse, this.backgroundResponse, this.statisticsJson);
		VideoPlayerController.getInstance().stop();
	}

	/**
	 * Ends the refresh started by refresh.
	 */
	public final void onRefreshComplete() {
		isRefreshing = false;
	}
}
