/*
 * Builds the composer screen for statuses, photo uploads, forwards, shares, check-ins, messages,
 * topics and short videos, and hosts it in one or two pager pages. Each static show method fills a
 * Bundle with keyed extras: "tag" for the mode, plus title, hint, maxlength, initlength,
 * loadingmess and keys specific to the mode. Some of them first store a caller's Handler in the
 * shared static mHandler, and then each one starts this activity. onCreate reads those extras, or,
 * for intents that carry an action (system send, widget, third-party share), builds an equivalent
 * Bundle itself. It gives that Bundle to an InputPublisherFragment and adds a
 * BlogPublisherFragment as a second page when is_show_blog is set. Activity results, back presses
 * and tab selections go to currentFragment, and onDestroy clears the static handler.
 */
package com.meltavex.mini.android.publisher;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.blog.BlogPublisherFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.thirdapp.share.ThirdAppShare;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.DexLoadActivity;
import com.meltavex.mini.android.ui.base.RenrenBaseViewPager;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.BaseLayout;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.viewpagerIndicator.ITabPageOnSelectable;
import com.meltavex.mini.android.viewpagerIndicator.TitleBarTabPageIndicator;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 发状态 转发 等Activity
 */
public class InputPublisherActivity extends BaseActivity implements ITitleBar,
		ITabPageOnSelectable {

	private static final String TAG = "InputPublisherActivity";
	// 多个入口,有多个用处，判断后做出区别
	public static String tagStatus = "status publisher";
	public static String tagComment = "comment publisher";
	public static String tagPhoto = "photo publisher";
	public static String tagShare = "share publisher";
	public static String tagMessage = "message publisher";
	public static String tagShareStatus = "share status publishser";
	public static String tagCheckin = "checkin publisher";
	public static String tagGroupStatus = "groupstatus publisher";
	/**
	 * Static, so it holds the value from the most recently created instance; onCreate sets it from
	 * the is_from_third_share extra, which only launchPublisher writes, so other launch paths
	 * leave it false.
	 */
	public static boolean isFromThirdShare = false;
	private static String lastShareText = null;
	public static String tagShareLink = "share publish link publisher";// 第三方引用link
	public static String tagShareVideo = "share video publisher";
	private static String lastHint;
	public static String tagTopic = "topic publisher";
	public static String tagNoLogin = "no_login_publisher";

	/**
	 * Editor length limit used by most launch paths, including the default bundle built in
	 * onCreate; it is public and non-final, so changing it affects every later launch.
	 */
	public static int maxLengthStatus = 240;
	/**
	 * Limit for link shares, both from showLinkSharePublisher and from the third-party share
	 * branch of onCreate.
	 */
	private static int maxLengthShare = 140;
	private static int maxLengthCheckin;
	private static int maxLengthGroup;
	private static int maxLengthMessage;
	private static int maxLengthTopic;
	private static int maxLengthPhoto;
	private static int maxLengthVideo;
	/**
	 * Request code the two short-video launchers pass to startActivityForResult, so the calling
	 * activity can match the result in its own onActivityResult.
	 */
	public static int requestCodeVideo = 1011;
	/**
	 * Limit written by buildShareBundle and showShareRenrenPublisher, so share-style composers
	 * allow longer text than status ones.
	 */
	public static int maxLengthMass = 500;

	/**
	 * Set in onCreate when a third-party share arrives while no user is logged in and
	 * requireLogin() returns false; pendingMessageKey then holds that share's messageKey, and this
	 * class does not clear either one.
	 */
	public static boolean hasPendingLoginShare;
	public static String pendingMessageKey = "";

	private BaseLayout baseLayout;

	public static int requestCodePhotoPick = 109;
	public static int requestCodeLocation = 110;
	public static int requestCodeCamera = 111;
	public static int requestCodeMention = 112;
	/**
	 * One handler shared by every launcher and instance: setHandler overwrites it,
	 * getPublishHandler returns it, and onDestroy nulls it. A launcher that does not call
	 * setHandler leaves whatever handler an earlier launch stored.
	 */
	private static Handler mHandler;

	/**
	 * Receives forwarded activity results and back presses. onCreate sets it to page 0 and
	 * onTabSelected changes it; it stays null if onCreate returns early, so back presses then take
	 * the default path.
	 */
	private BaseFragment currentFragment;

	public TitleBar titleBar; // 标题栏

	/**
	 * Created lazily by createCenterView as a themed dropdown icon and returned again on later
	 * calls.
	 */
	private View titleLeftIconView;
	/**
	 * Either the view of tab 0 of tabIndicator, when the blog tab is shown, or a standalone
	 * ellipsized text view; getTitleView exposes whichever was built.
	 */
	private TextView mTitleView;
	/**
	 * Created lazily by createLeftView as a text label and reused on later calls.
	 */
	private View titleCenterView;
	private RenrenBaseViewPager viewPager;// 多类型发表
	/**
	 * Built only in the showBlogTab branch of createRightView; it stays null otherwise, which
	 * getBlogTitleLocation and onCreate both check.
	 */
	private TitleBarTabPageIndicator tabIndicator;
	/**
	 * Read from is_show_blog only when the intent has no action; it decides both whether a second
	 * pager page exists and which view createRightView returns.
	 */
	private boolean showBlogTab = false;

	@Override
	public final boolean usesFragments() {
		return false;
	}

	/**
	 * Pager pages in order: index 0 is always the InputPublisherFragment and index 1, when
	 * present, the blog fragment. Pager positions and tab indexes both index straight into this
	 * list.
	 */
	final ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

	/**
	 * 弹出发表框模态
	 * 
	 * @param activity
	 * @param bundle
	 * @param mHandler
	 * @param fromShare
	 */
	private static void launchPublisher(Activity activity, Bundle bundle,
			Handler mHandler, boolean fromShare) {
		// setHandler runs before startActivity so the new instance can already read the handler.
		// The caller's bundle itself gains is_from_third_share before it is copied into the
		// intent.
		Intent intent = new Intent(activity, InputPublisherActivity.class);
		setHandler(mHandler);
		bundle.putBoolean("is_from_third_share", fromShare);
		intent.putExtras(bundle);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// A missing activity is only logged; the transition below is still applied to the
			// caller.
			e.printStackTrace();
		}
		AnimationManager.overrideActivityTransition(activity, true,
				AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
	}

	public static void showShortVideoPublisher(Activity activity,
			boolean isVideoOk, String[] tagList, String title, String desc,
			boolean originVideo, boolean mass, String videoPath,
			String videoThumbPath, long taskId, String filterData,
			int filterIndex, int faceBeautyIndex, String createVideoStartTime,
			boolean videoIsOk, String mPostCotentDefalt, String wangYingFullUrl,
			String wangYingCallback, boolean videoIsMute, boolean videoIsMusic,
			boolean videoIsReverse, String videoBackgroundPath,
			String originalVideoPath, String cutVideoPath, String fromInner,
			int mCurrentMode, String inputDirectory) {
		// The bundle is tagged tagShareVideo and started for result with requestCodeVideo, so
		// whatever the composer returns comes back to the calling activity.
		Intent intent = new Intent(activity, InputPublisherActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("tag", InputPublisherActivity.tagShareVideo);
		bundle.putString("title", "短视频");

		bundle.putInt("initlength", 0);

		bundle.putString("text", mPostCotentDefalt);
		// The cursor goes to the end of the default text, e.g. "abc" gives focusPosition 3; when
		// the text is empty or null no focusPosition is written.
		if (!TextUtils.isEmpty(mPostCotentDefalt)) {
			bundle.putInt("focusPosition", mPostCotentDefalt.length());
		}

		bundle.putInt("maxlength", maxLengthStatus);
		bundle.putString("hint", activity.getString(R.string.input_hint));
		bundle.putString("loadingmess", activity.getResources().getString(
				R.string.publisher_send_share_publing_loading));

		bundle.putBoolean("is_show_xiang", true);
		bundle.putStringArray("short_vedio_tags", tagList);
		bundle.putString("short_vedio_title", title);
		bundle.putString("short_vedio_desc", desc);
		bundle.putBoolean("short_vedio_is_origin", true);
		bundle.putBoolean("short_vedio_is_public", true);
		bundle.putString("short_vedio_path", videoPath);
		bundle.putString("short_vedio_thumb_path", videoThumbPath);
		bundle.putLong("taskID", taskId);
		bundle.putString("short_vedio_frame_datas", filterData);
		// faceBeautyIndex is stored under short_vedio_filter_type and filterIndex under
		// frame_count below; readers find them by these keys, not by the parameter names.
		bundle.putInt("short_vedio_filter_type", faceBeautyIndex);
		bundle.putBoolean("video_is_ok", true);

		bundle.putString("fromVideoStep", createVideoStartTime);
		bundle.putInt("htf", 0);
		bundle.putInt("frame_count", filterIndex);

		bundle.putString("wangYingFullUrl", wangYingFullUrl);
		bundle.putString("wangYingCallback", wangYingCallback);
		bundle.putInt("current_mode", mCurrentMode);
		bundle.putString("inputDirectory", inputDirectory);

		bundle.putBoolean("short_vedio_is_mute", videoIsMute);
		bundle.putBoolean("short_vedio_is_music", videoIsMusic);
		bundle.putBoolean("short_vedio_is_backward", videoIsReverse);
		bundle.putString("short_vedio_back_music_path", videoBackgroundPath);
		bundle.putString("short_vedio_audio_path", originalVideoPath);
		bundle.putString("short_vedio_cut_video_path", cutVideoPath);
		bundle.putString("short_vedio_inner_from", fromInner);

		new StringBuilder("showShortVideoPublisher cutVideoPath = ").append(
				cutVideoPath);

		intent.putExtras(bundle);

		// The result returns to the caller with requestCodeVideo as its request code.
		activity.startActivityForResult(intent, requestCodeVideo);
	}

	public static void showShortVideoPublisherBasic(Activity activity,
			boolean isVideoOk, String[] tagList, String title, String desc,
			boolean originVideo, boolean mass, String videoPath,
			String videoThumbPath, String filterData, int filterIndex,
			String createVideoStartTime, boolean videoIsOk,
			String mPostCotentDefalt, String wangYingFullUrl,
			String wangYingCallback, int mCurrentMode, String inputDirectory) {
		// Same mode as showShortVideoPublisher but with fewer extras: no taskID, frame_count,
		// mute, music, reverse or path keys, filter type fixed at 0 and video_is_ok set to false.
		Intent intent = new Intent(activity, InputPublisherActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("tag", InputPublisherActivity.tagShareVideo);
		bundle.putString("title", "短视频");

		bundle.putInt("initlength", 0);

		bundle.putString("text", mPostCotentDefalt);
		if (!TextUtils.isEmpty(mPostCotentDefalt)) {
			bundle.putInt("focusPosition", mPostCotentDefalt.length());
		}

		bundle.putInt("maxlength", maxLengthStatus);
		bundle.putString("hint", activity.getString(R.string.input_hint));
		bundle.putString("loadingmess", activity.getResources().getString(
				R.string.publisher_send_share_publing_loading));

		bundle.putBoolean("is_show_xiang", true);
		bundle.putStringArray("short_vedio_tags", tagList);
		bundle.putString("short_vedio_title", title);
		bundle.putString("short_vedio_desc", desc);
		bundle.putBoolean("short_vedio_is_origin", true);
		bundle.putBoolean("short_vedio_is_public", true);
		bundle.putString("short_vedio_path", videoPath);
		bundle.putString("short_vedio_thumb_path", videoThumbPath);
		bundle.putString("short_vedio_frame_datas", filterData);
		bundle.putInt("short_vedio_filter_type", 0);
		bundle.putBoolean("video_is_ok", false);

		bundle.putString("fromVideoStep", createVideoStartTime);
		bundle.putInt("htf", 0);

		bundle.putString("wangYingFullUrl", wangYingFullUrl);
		bundle.putString("wangYingCallback", wangYingCallback);
		bundle.putInt("current_mode", mCurrentMode);
		bundle.putString("inputDirectory", inputDirectory);

		intent.putExtras(bundle);
		activity.startActivityForResult(intent, requestCodeVideo);
	}

	/**
	 * 外开视频分享
	 * 
	 * @param activity
	 * @param originVideo
	 * @param mass
	 * @param videoUrlData
	 * @param desc
	 * @param description
	 * @param thumbImagePath
	 * @param shareType
	 * @param thumbImageLocalPath_low
	 * @param isShareWeibo
	 */
	public static void showLinkSharePublisher(Context activity,
			boolean originVideo, boolean mass, String videoUrlData,
			String desc, String description, String thumbImagePath,
			int shareType, int thumbImageLocalPath_low, int isShareWeibo) {
		// Resources come from the application context, so this works with any Context passed in;
		// no transition or handler is set on this path.
		Intent intent = new Intent(activity, InputPublisherActivity.class);

		Bundle bundle = new Bundle();
		Resources mResources = RenrenApplication.getContext().getResources();
		bundle.putString("title", mResources.getString(R.string.share));

		bundle.putInt("initlength", 0);

		bundle.putInt("maxlength", maxLengthStatus);
		bundle.putString("hint", mResources.getString(R.string.input_hint));

		bundle.putBoolean("is_show_share_2_mass", true);

		bundle.putString("tag", tagShareLink);
		bundle.putInt("initlength", 0);
		// Bundle keys are replaced on a second put, so the limit ends up at maxLengthShare (140),
		// not the maxLengthStatus (240) written above.
		bundle.putInt("maxlength", maxLengthShare);
		bundle.putString("loadingmess", mResources
				.getString(R.string.share_loading_link));

		bundle.putBoolean("share_is_form_third_app", false);
		bundle.putBoolean("share_is_show_xiang", true);
		// The share fields mirror the ones onCreate builds for third-party shares, but here the
		// app id is fixed and most app-specific fields are empty strings.
		bundle.putInt("share_app_id", 228525);
		bundle.putString("share_sdk_version", "");
		bundle.putString("share_messageKey", "");
		bundle.putString("share_description", description);
		bundle.putString("share_url", videoUrlData);
		bundle.putInt("share_type", 0);
		bundle.putString("share_title", null);
		bundle.putString("share_content", description);
		bundle.putString("share_ext_info", "");
		bundle.putString("share_thumb_local_path", "");
		bundle.putString("share_thumb_image_url", thumbImagePath);
		bundle.putString("share_app_url", "");
		bundle.putString("share_app_name", "");
		bundle.putByteArray("share_thumb_data", null);
		bundle.putInt("share_flag", 0);

		bundle.putInt("htf", 0);

		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	public static void showStatusPublisher(BaseActivity activity, int maxLength) {
		Intent intent = new Intent(activity, InputPublisherActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("tag", InputPublisherActivity.tagStatus);
		// The tab indicator with a blog page appears only on this path, because is_show_blog is
		// set to true below.
		bundle.putString("title", activity.getResources().getString(
				R.string.publisher_status_title));
		bundle.putString("hint", activity.getResources().getString(
				R.string.autoai_newsfeed_publisher));
		// The editor limit here is always maxLengthStatus; the maxLength argument is replaced
		// before it is stored.
		maxLength = InputPublisherActivity.maxLengthStatus;
		bundle.putInt("initlength", 0);
		bundle.putInt("maxlength", maxLength);
		bundle.putString("loadingmess", activity.getResources().getString(
				R.string.publisher_status_publing));

		bundle.putInt("htf", 10105);

		bundle.putBoolean("mood_story_open", true);
		// onCreate reads this flag to add the BlogPublisherFragment page and the two-tab title
		// indicator.
		bundle.putBoolean("is_show_blog", true);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// The transition is overridden after startActivity so that it applies to this launch.
		AnimationManager.overrideActivityTransition(activity, true,
				AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
	}

	public static void showPhotoPublisher(
			BaseActivity activity,
			int maxLength,
			ArrayList<PhotoInfoModel> uploadPhotos) {
		// Photo upload composer with upload_from 0; showPhotoPublisherFrom,
		// showPhotoPublisherPrivacy and showPhotoPublisherRegister build the same bundle but with
		// upload_from 7.
		Intent intent = new Intent(activity, InputPublisherActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("tag", InputPublisherActivity.tagPhoto);
		bundle.putParcelableArrayList("photo_info_list", uploadPhotos);
		bundle.putInt("upload_from", 0);
		bundle.putBoolean("is_photolist", true);

		bundle.putString("title", activity.getResources().getString(
				R.string.publisher_photo_title));
		bundle.putString("hint", activity.getResources().getString(
				R.string.publisher_photo_hint));
		maxLength = InputPublisherActivity.maxLengthStatus;
		bundle.putInt("maxlength", maxLength);
		bundle.putInt("initlength", 0);

		intent.putExtras(bundle);

		activity.startActivity(intent);
	}

	/**
	 * 显示图片发表
	 *
	 * @param activity
	 * @param maxLength
	 * @param uploadPhotos
	 * @param albumId
	 */
	public static void showPhotoPublisherFrom(
			BaseActivity activity,
			int maxLength,
			ArrayList<PhotoInfoModel> uploadPhotos,
			int albumId) {
		// Same as showPhotoPublisher except upload_from is 7 and the album id travels under
		// upload_from_extend_extra.
		Intent intent = new Intent(activity, InputPublisherActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("tag", InputPublisherActivity.tagPhoto);
		bundle.putParcelableArrayList("photo_info_list", uploadPhotos);
		bundle.putInt("upload_from", 7);
		bundle.putBoolean("is_photolist", true);

		bundle.putString("title", activity.getResources().getString(
				R.string.publisher_photo_title));
		bundle.putString("hint", activity.getResources().getString(
				R.string.publisher_photo_hint));
		maxLength = InputPublisherActivity.maxLengthStatus;
		bundle.putInt("maxlength", maxLength);
		bundle.putInt("initlength", 0);
		bundle.putInt("upload_from_extend_extra", albumId);

		intent.putExtras(bundle);

		activity.startActivity(intent);
	}

	/**
	 * h5 显示图片上传页
	 * 
	 *
	 * @param activity
	 * @param maxLength
	 * @param uploadPhotos
	 * @param privacyType
	 * @param maxUploadCount
	 */

	public static void showPhotoPublisherPrivacy(BaseActivity activity,
			int maxLength, ArrayList<PhotoInfoModel> uploadPhotos,
			int albumId, int privacyType, int maxUploadCount, boolean isFromH5) {
		Intent intent = new Intent(activity, InputPublisherActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("tag", InputPublisherActivity.tagPhoto);
		bundle.putParcelableArrayList("photo_info_list", uploadPhotos);
		bundle.putInt("upload_from", 7);

		// Maps privacyType 0, 1 and 2 to privacy_value -1, 99 and 0. Any other value writes no
		// privacy_value, so the reader falls back to its own default.
		switch (privacyType) {
		case 0:
			bundle.putInt("privacy_value", -1);
			break;
		case 1:
			bundle.putInt("privacy_value", 99);
			break;
		case 2:
			bundle.putInt("privacy_value", 0);
			break;
		default:
			break;
		}
		// Along with is_from_h5 and the photo list, this caps how many photos the H5-launched
		// upload page may take.
		bundle.putInt("max_photo_count", maxUploadCount);
		bundle.putBoolean("is_photolist", true);
		bundle.putBoolean("is_from_h5", true);

		bundle.putString("title", activity.getResources().getString(
				R.string.publisher_photo_title));
		bundle.putString("hint", activity.getResources().getString(
				R.string.publisher_photo_hint));
		maxLength = InputPublisherActivity.maxLengthStatus;
		bundle.putInt("maxlength", maxLength);
		bundle.putInt("initlength", 0);
		bundle.putInt("upload_from_extend_extra", 0);

		intent.putExtras(bundle);

		activity.startActivity(intent);
	}

	/**
	 * 注册页新鲜事上传
	 *
	 * @param activity
	 * @param maxLength
	 * @param uploadPhotos
	 * @param albumId
	 * @param rawContent
	 */
	public static void showPhotoPublisherRegister(BaseActivity activity,
			int maxLength, ArrayList<PhotoInfoModel> uploadPhotos,
			int albumId, String rawContent) {
		// Like showPhotoPublisherFrom, but albumId travels under register_from and rawContent
		// under content, with no upload_from_extend_extra.
		Intent intent = new Intent(activity, InputPublisherActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("tag", InputPublisherActivity.tagPhoto);
		bundle.putParcelableArrayList("photo_info_list", uploadPhotos);
		bundle.putInt("upload_from", 7);
		bundle.putBoolean("is_photolist", true);

		bundle.putString("title", activity.getResources().getString(
				R.string.publisher_photo_title));
		bundle.putString("hint", activity.getResources().getString(
				R.string.publisher_photo_hint));
		maxLength = InputPublisherActivity.maxLengthStatus;
		bundle.putInt("maxlength", maxLength);
		bundle.putInt("initlength", 0);
		bundle.putInt("register_from", albumId);
		bundle.putString("content", rawContent);

		intent.putExtras(bundle);

		activity.startActivity(intent);
	}

	public static void showForwardPublisher(BaseActivity activity, long id,
			long forwardOwner, String name, String content, int whisper,
			String xiang, Handler mHandler, String stringExtra) {
		// resources are read from the application context when hosted by a DexLoadActivity
		Context context = activity;
		if (activity instanceof DexLoadActivity) {
			context = activity.getApplicationContext();
		}
		Intent intent = new Intent(activity, InputPublisherActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("tag", InputPublisherActivity.tagShareStatus);
		bundle.putString("title",
				(context.getResources().getString(R.string.forward_publish)));// 分享
		String relySource = "";
		// The quoted origin is the resource prefix, then name, ":" and content. Null or empty
		// content leaves reason as "", so nothing is quoted.
		if (null != content && content.length() > 0) {
			relySource = context.getResources().getString(
					R.string.forward_old_publisher_relevant_origin)
					+ name + ":" + content;
		}
		// A single leading space is added when missing, e.g. "X" becomes " X", while an empty
		// reason stays empty.
		if (!TextUtils.isEmpty(relySource) && !relySource.startsWith(" ")) {
			relySource = " " + relySource;
		}
		// The handler is stored before startActivity so the composer can read it through
		// getPublishHandler.
		setHandler(mHandler);
		bundle.putString("reason", relySource);
		bundle.putInt("maxlength", maxLengthStatus);
		bundle.putBoolean("check_blank", false);
		bundle.putString("loadingmess", context.getResources().getString(
				R.string.publisher_send_share_publing_loading));

		bundle.putInt("whisper", whisper);
		// The whisper label is a formatted resource string with the forwarded user's name
		// inserted.
		bundle.putString("whisperText", context.getResources().getString(
				R.string.forward_old_publish_layout_whisper,
				name));

		bundle.putLong("forwardId", id);
		// The key is spelled forwordOwner, so readers must use that exact spelling.
		bundle.putLong("forwordOwner", forwardOwner);
		bundle.putString("xiang", xiang);
		bundle.putString("share_source_desc", stringExtra);

		intent.putExtras(bundle);

		activity.startActivity(intent);

		AnimationManager.overrideActivityTransition(activity, true,
				AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
	}

	public static void showSharePublisher(BaseActivity activity,
			Bundle data, String text, Handler mHandler,
			long sourceId, long shareOwner, int contentType,
			ShareModel extras
			) {
		// sendToWeixin is always false here, so this entry point never takes the WXEntryActivity
		// branch of showSharePublisherWithBundle.
		boolean sendToWeixin = false;

		// mShortVideo defaults to true when data is null or has no isShortVideo key; otherwise it
		// takes the stored boolean.
		boolean mShortVideo = data == null ? true : data
				.containsKey("isShortVideo") ? data.getBoolean("isShortVideo")
				: true;
		showSharePublisherWithBundle(activity, data, text, mHandler,
				sourceId, shareOwner, contentType, extras, sendToWeixin,
				mShortVideo);
	}

	public static void showSharePublisherWithBundle(BaseActivity activity,
			Bundle data, String text, Handler mHandler,
			long sourceId, long shareOwner, int contentType,
			ShareModel extras, boolean sendToWeixin, boolean mShortVideo) {
		new StringBuilder("showSharePublisher feedType = ").append(
				contentType);

		// The common share fields come from buildShareBundle; the lines below add the
		// feed-specific values on top.
		Bundle bundle = buildShareBundle(extras);

		// The "share to mass" switch is hidden for six listed content types and shown for every
		// other one.
		boolean showXiang = !(contentType == 2006 || contentType == 110
				|| contentType == 1011 || contentType == 1113
				|| contentType == 117 || contentType == 9006);

		// Sharing to third parties is offered for the listed types, and for four more below when
		// mShortVideo holds. For example, contentType 110 gives showXiang false, and
		// showShareToThird true only if mShortVideo is true.
		boolean showShareToThird = contentType == 701 || contentType == 601
				|| contentType == 103 || contentType == 102
				|| contentType == 104 || contentType == 709
				|| contentType == 9003 || contentType == 9005
				|| contentType == 9004 || contentType == 9001
				|| contentType == 708;

		if ((contentType == 1011 || contentType == 110
				|| contentType == 2006 || contentType == 9006)
				&& mShortVideo) {
			showShareToThird = true;
		}

		// A restricted owner overrides both rules above, so showShareToThird always ends up false
		// for such owners.
		if (Utils.isRestrictedUser(shareOwner)) {
			showShareToThird = false;
		}

		// A leading space is added, as in showForwardPublisher, before the length is taken, so
		// "ok" becomes " ok" and initlength becomes 3; null text gives 0.
		if (!TextUtils.isEmpty(text) && !text.startsWith(" ")) {
			text = " " + text;
		}

		bundle.putString("reason", text);
		bundle.putInt("initlength", text == null ? 0 : text.length());
		bundle.putLong("contentId", sourceId);
		bundle.putInt("feedType", contentType);
		bundle.putLong("userId", shareOwner);
		bundle.putInt("contentType", 0);

		bundle.putBoolean("is_show_share_2_mass", showXiang);
		bundle.putBoolean("is_show_share_to_third", showShareToThird);

		// data null gives null; data without isShortVideo gives data; isShortVideo false gives
		// null; isShortVideo true gives data.
		Bundle wxBundle = (data == null ? null : !data
				.containsKey("isShortVideo") ? data : !data
				.getBoolean("isShortVideo") ? null : data);
		// On this path the built bundle is nested under share_renren_bundle and WXEntryActivity
		// opens instead of this activity. The method returns before setHandler, so the static
		// handler is not touched.
		if (sendToWeixin && (wxBundle != null)) {
			wxBundle.putBundle("share_renren_bundle", bundle);
			WXEntryActivity.show(activity, mHandler, wxBundle);
			return;
		}

		Intent intent = new Intent(activity, InputPublisherActivity.class);

		// The handler is stored only on the path that opens this activity.
		setHandler(mHandler);

		intent.putExtras(bundle);

		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		AnimationManager.overrideActivityTransition(activity, true,
				AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
	}

	private static void showSharePublisherSimple(BaseActivity activity,
			Handler mHandler) {
		// Plain share composer without source details: whisper is on, the limit is maxLengthStatus
		// and blank text is not checked.
		Intent intent = new Intent(activity, InputPublisherActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("tag", InputPublisherActivity.tagShare);

		bundle.putString("title", (activity.getResources().getString(
				R.string.forward_publish)));// 分享

		bundle.putInt("maxlength", maxLengthStatus);

		bundle.putInt("whisper", 1);

		bundle.putBoolean("check_blank", false);
		bundle.putString("loadingmess", activity.getResources().getString(
				R.string.publisher_status_publing));
		bundle.putString("hint", activity.getResources().getString(
				R.string.autoai_forward));

		intent.putExtras(bundle);
		setHandler(mHandler);

		activity.startActivity(intent);
	}

	public static void showSharePhotoPublisher(BaseActivity activity,
			ShareModel extras) {

		// No handler is stored, so the composer sees whatever static handler an earlier launcher
		// left behind.
		Intent intent = new Intent(activity, InputPublisherActivity.class);

		Bundle bundle = buildShareBundle(extras);

		bundle.putBoolean("is_share_photo", true);
		bundle.putBoolean("is_show_share_2_mass", true);
		// Both switches are forced on here, unlike showSharePublisherWithBundle, which derives
		// them from the content type.
		bundle.putBoolean("is_show_share_to_third", true);

		intent.putExtras(bundle);

		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		AnimationManager.overrideActivityTransition(activity, true,
				AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
	}

	public static void showCheckinPublisher(BaseActivity activity,
			String title, String hint, int maxLength, Handler mHandler,
			int contentType, String whisperText, String loadingMess,
			int whisper, boolean checkBlank, String poiname, String pid) {
		// Unlike showCheckinPublisherInternal, whisper, contentType and check_blank are fixed at
		// 1, 5 and false here rather than taken from the arguments.
		Intent intent = new Intent(activity, InputPublisherActivity.class);
		setHandler(mHandler);
		Bundle bundle = new Bundle();
		bundle.putString("tag", InputPublisherActivity.tagCheckin);
		bundle.putString("title", title);
		bundle.putString("hint", hint);
		maxLength = InputPublisherActivity.maxLengthStatus;
		bundle.putInt("initlength", 0);
		bundle.putInt("maxlength", maxLength);
		bundle.putInt("whisper", 1);
		bundle.putString("loadingmess", loadingMess);
		bundle.putString("whisperText", whisperText);
		bundle.putInt("contentType", 5);
		bundle.putBoolean("check_blank", false);
		bundle.putString("poiname", poiname);
		bundle.putString("pid", pid);
		// Both check-in launchers write the same fixed value for latitude and longitude.
		bundle.putLong("lbs_checkin_lat", 255000000);
		bundle.putLong("lbs_checkin_lon", 255000000);

		intent.putExtras(bundle);

		activity.startActivity(intent);
	}

	private static void showCheckinPublisherInternal(BaseActivity activity,
			String title, String hint, Handler mHandler, int whisper,
			String whisperText, String loadingMess, int contentType,
			boolean checkBlank, String poiname, String pid, long lati,
			long longi) {
		// Check-in composer that passes whisper, contentType and checkBlank through from its
		// arguments.
		Intent intent = new Intent(activity, InputPublisherActivity.class);
		setHandler(mHandler);
		Bundle bundle = new Bundle();
		bundle.putString("tag", InputPublisherActivity.tagCheckin);
		bundle.putString("title", title);
		bundle.putString("hint", hint);
		int maxLength = InputPublisherActivity.maxLengthStatus;
		bundle.putInt("initlength", 0);
		bundle.putInt("maxlength", maxLength);
		bundle.putInt("whisper", whisper);
		bundle.putString("loadingmess", loadingMess);
		bundle.putString("whisperText", whisperText);
		bundle.putInt("contentType", contentType);
		bundle.putBoolean("check_blank", checkBlank);
		bundle.putString("poiname", poiname);
		bundle.putString("pid", pid);
		bundle.putLong("lbs_checkin_lat", 255000000);
		bundle.putLong("lbs_checkin_lon", 255000000);

		intent.putExtras(bundle);

		activity.startActivity(intent);
	}

	public static void showMessagePublisher(BaseActivity activity,
			String title, String hint, Handler mHandler, String loadingMess) {
		// Minimal message composer: caller-given title, hint and loading text, with the status
		// limit and an empty starting count.
		Intent intent = new Intent(activity, InputPublisherActivity.class);
		setHandler(mHandler);
		Bundle bundle = new Bundle();
		bundle.putString("tag", InputPublisherActivity.tagMessage);
		bundle.putString("title", title);
		bundle.putString("hint", hint);
		int maxLength = InputPublisherActivity.maxLengthStatus;
		bundle.putInt("initlength", 0);
		bundle.putInt("maxlength", maxLength);
		bundle.putString("loadingmess", loadingMess);

		intent.putExtras(bundle);

		activity.startActivity(intent);
	}

	public static void showStatusPublisherWithImage(BaseActivity activity,
			String imageData, boolean isGif, String path) {
		// The composer is prefilled with the share_image string. focusPosition and initlength both
		// equal its length, so the cursor sits after it and the counter starts at it; e.g. a
		// 5-character string gives 5 for both.
		Intent intent = new Intent(activity, InputPublisherActivity.class);

		Resources mResources = activity.getApplicationContext().getResources();
		Bundle bundle = new Bundle();
		bundle.putString("tag", InputPublisherActivity.tagStatus);
		bundle.putString("title", mResources.getString(R.string.share_ta));
		bundle.putInt("maxlength", maxLengthStatus);
		bundle.putString("text", mResources.getString(R.string.share_image));
		bundle.putInt("focusPosition",
				mResources.getString(R.string.share_image).length());
		bundle.putInt("initlength",
				mResources.getString(R.string.share_image).length());
		bundle.putString("loadingmess", mResources.getString(R.string.share_loading_link));
		// imageData travels under share_qr_code_path and path under staticUrl.
		bundle.putString("share_qr_code_path", imageData);
		bundle.putString("staticUrl", path);
		bundle.putBoolean("isGif", isGif);
		bundle.putInt("htf", 0);
		intent.putExtras(bundle);

		activity.startActivity(intent);
	}

	// 初始化data这个bundle
	private static Bundle buildShareBundle(ShareModel extras) {
		// Base bundle for share composers, built from NewsfeedUtils strings so no activity is
		// needed. When extras is null no share_source keys are written, and a null summary becomes
		// "".
		Bundle bundle = new Bundle();
		bundle.putString("tag", InputPublisherActivity.tagShare);
		String title = (NewsfeedUtils
				.getString(R.string.autoai_publisher_forward));
		String hint = NewsfeedUtils.getString(R.string.input_hint);
		bundle.putString("title", title);// 分享
		bundle.putString("hint", hint);
		bundle.putInt("maxlength", maxLengthMass);
		bundle.putBoolean("check_blank", false);

		bundle.putInt("whisper", 1);

		bundle.putString("loadingmess", NewsfeedUtils
				.getString(R.string.publisher_send_share_publing_loading));
		bundle.putBoolean("check_blank", false);

		if (extras != null) {
			bundle.putStringArrayList("share_source_image_urls",
					extras.imagePaths);
			bundle.putString("share_source_desc", extras.summary != null ?
					extras.summary.toString() : "");
			bundle.putInt("share_source_image_count", extras.imageCount);
			bundle.putBoolean("share_source_has_media", extras.hasVideo);
		}
		return bundle;
	}

	public static void showNoLoginPublisher(
			BaseActivity activity,
			int maxLength,
			ArrayList<PhotoInfoModel> uploadPhotos,
			int albumId) {
		// Same bundle as showPhotoPublisherFrom except for tagNoLogin, which lets the composer
		// tell this logged-out entry apart.
		Intent intent = new Intent(activity, InputPublisherActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("tag", InputPublisherActivity.tagNoLogin);
		bundle.putParcelableArrayList("photo_info_list", uploadPhotos);
		bundle.putInt("upload_from", 7);
		bundle.putBoolean("is_photolist", true);
		bundle.putString("title", activity.getResources().getString(
				R.string.publisher_photo_title));
		bundle.putString("hint", activity.getResources().getString(
				R.string.publisher_photo_hint));
		maxLength = InputPublisherActivity.maxLengthStatus;
		bundle.putInt("maxlength", maxLength);
		bundle.putInt("initlength", 0);
		bundle.putInt("upload_from_extend_extra", albumId);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	public static void showGroupStatusPublisher(BaseActivity activity,
			long groupId) {
		// Group status composer: the target group travels under groupid, and no initlength is
		// written.
		Intent intent = new Intent(activity, InputPublisherActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("tag", InputPublisherActivity.tagGroupStatus);
		bundle.putString("title", activity.getResources().getString(
				R.string.groups_myGroupsPublishStatusTitle));
		bundle.putInt("maxlength", maxLengthStatus);
		bundle.putString("loadingmess", activity.getResources().getString(
				R.string.publisher_status_publing));
		bundle.putString("hint", activity.getResources().getString(
				R.string.autoai_forward));
		bundle.putLong("groupid", groupId);

		intent.putExtras(bundle);

		activity.startActivity(intent);
	}

	public static void showShareRenrenPublisher(BaseActivity activity,
			Handler mHandler) {
		// Strings come from the application context; the limit is maxLengthMass, matching
		// buildShareBundle.
		Intent intent = new Intent(activity, InputPublisherActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("tag", InputPublisherActivity.tagShare);

		bundle.putString("title", RenrenApplication.getContext().getResources().getString(
				R.string.forward_publish)); // 分享

		setHandler(mHandler);
		bundle.putInt("maxlength", maxLengthMass);
		bundle.putBoolean("check_blank", false);
		bundle.putString("loadingmess", RenrenApplication.getContext().getResources().getString(
				R.string.publisher_send_share_publing_loading));
		bundle.putString("hint", RenrenApplication.getContext().getResources().getString(
				R.string.autoai_forward));

		intent.putExtras(bundle);

		activity.startActivity(intent);

		AnimationManager.overrideActivityTransition(activity, true,
				AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
	}

	/**
	 * Delegates with isGif true and a null staticUrl, so contentBody is what lands in
	 * share_qr_code_path.
	 */
	public static void showStatusPublisherSimple(BaseActivity baseActivity,
			String contentBody) {
		showStatusPublisherWithImage(baseActivity, contentBody, true, null);
	}

	public static void showTopicPublisher(BaseActivity activity,
			String textLabel) {
		// Topic composer prefilled with textLabel: initlength and focusPosition both equal its
		// length, e.g. a 3-character label gives 3. An empty label writes no text and an
		// initlength of 0.
		Intent intent = new Intent(activity, InputPublisherActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("tag", InputPublisherActivity.tagTopic);
		bundle.putBoolean("is_photolist", true);
		bundle.putString("title", activity.getResources().getString(
				R.string.publisher_status_title));
		bundle.putString("hint", activity.getResources().getString(
				R.string.autoai_newsfeed_publisher));
		int maxLength = InputPublisherActivity.maxLengthStatus;
		bundle.putInt("maxlength", maxLength);
		if (!TextUtils.isEmpty(textLabel)) {
			bundle.putString("text", textLabel);
			bundle.putInt("initlength", textLabel.length());
			bundle.putInt("focusPosition", textLabel.length());

		} else {
			bundle.putInt("initlength", 0);
		}
		bundle.putBoolean("is_show_share_2_mass", true);

		intent.putExtras(bundle);

		activity.startActivity(intent);
		// This path applies the bottom-in/zoom-out pair directly instead of going through
		// AnimationManager.
		activity.overridePendingTransition(R.anim.publisher_bottom_in,
				R.anim.publisher_zoom_out);
	}

	/**
	 * May return null once any instance has been destroyed, or before any launcher has stored a
	 * handler.
	 */
	public static Handler getPublishHandler() {
		return mHandler;
	}

	private static void setHandler(Handler mHandler) {
		InputPublisherActivity.mHandler = mHandler;
	}

	public final TitleBar getTitleBar() {
		return titleBar;
	}

	/**
	 * Returns a label view created on first call and cached in titleCenterView, so the title bar
	 * always gets the same instance.
	 */
	@Override
	public final View createLeftView(Context context, ViewGroup parent) {
		if (titleCenterView == null) {
			titleCenterView = TitleBarUtils
					.createLabelTextView(context, "发布");
		}
		return titleCenterView;
	}

	@Override
	public final void bindLeftView(ViewGroup parent) {

	}

	/**
	 * Creates the icon once and picks its image once: the white arrow when the theme is not the
	 * default one, the black arrow when it is.
	 */
	@Override
	public final View createCenterView(Context context, ViewGroup parent) {
		if (titleLeftIconView == null) {
			titleLeftIconView = TitleBarUtils.createThemedIconView(context);
			int res = !ThemeManager.getInstance().isDefaultTheme() ?
					R.drawable.title_bar_dropdown_withe :
					R.drawable.title_bar_dropdown_black;
			((ImageView) titleLeftIconView).setImageResource(res);

		}
		return titleLeftIconView;
	}

	@Override
	public final void bindCenterView(ViewGroup parent) {

	}

	/**
	 * With the blog tab on, it inflates a two-tab indicator once, selects tab 0 and registers this
	 * activity for tab selections, then uses tab 0's view as mTitleView.
	 */
	@Override
	public final View createRightView(Context context, ViewGroup parent) {
		if (showBlogTab) {
			if (tabIndicator == null) {
				tabIndicator = (TitleBarTabPageIndicator) LayoutInflater.from(
						context).inflate(
								R.layout.new_titlebar_tab_page_indicator, null);
				tabIndicator.setTabInfo(new String[] { "发状态",
						"写日志" }, 0, this);
				mTitleView = tabIndicator.getTabView(0);
			}
			return tabIndicator;
		} else {
			if (mTitleView == null) {
				mTitleView = TitleBarUtils.createEllipsizedTextView(context);
			}
			// The arrow drawable is applied on every call, so a theme change is picked up the next
			// time the title bar asks for this view.
			if (ThemeManager.getInstance().isDefaultTheme()) {
				mTitleView.setCompoundDrawables(null,
						null,
						getResources().getDrawable(
								R.drawable.write_blog_down_arrow_black),
						null);
			} else {
				mTitleView.setCompoundDrawables(null,
						null,
						getResources().getDrawable(
								R.drawable.write_blog_down_arrow_white),
						null);
			}
			return mTitleView;
		}
	}

	/**
	 * position indexes fragments directly; only an empty list is guarded, so it must stay in range
	 * of the pages the pager has.
	 */
	@Override
	public final void onTabSelected(int position) {
		if (fragments.size() > 0) {
			currentFragment = fragments.get(position);
		}
	}

	/**
	 * viewPager is assigned in onCreate, so this must not be called before then.
	 */
	public final void setViewPagerScrollable(boolean scrollable) {
		viewPager.setViewPagerScroll(scrollable);
	}

	public final TextView getTitleView() {
		return mTitleView;
	}

	/**
	 * Requires both the intent's is_show_blog flag and the global setting to be on.
	 */
	public final boolean isBlogTabEnabled() {
		return showBlogTab && SettingManager.getInstance().isBlogPublishEnabled();
	}

	/**
	 * Returns {0, 0} when there is no indicator or no tab 1. Otherwise it takes tab 1's window
	 * position, moves it left by 67dp and down by half of the tab height minus 36dp.
	 */
	public final int[] getBlogTitleLocation() {
		int[] location = new int[2];
		if (tabIndicator != null) {
			View blogTab = tabIndicator.getTabView(1);
			if (blogTab != null) {
				blogTab.getLocationInWindow(location);
				new StringBuilder("getWriteBlogTitleLocation left = ")
						.append(location[0]).append(" top = ").append(
								location[1]);
				// Where 1dp equals 1px, a tab at (300, 50) with height 48 yields (233, 56), since
				// 50 + (48 - 36) / 2 = 56.
				location[0] -= Methods.dpToPx(67);
				location[1] += (blogTab.getHeight() - Methods.dpToPx(36)) / 2;
			}
		}
		return location;
	}

	/**
	 * Results reach only the fragment on the currently selected page, and only if it is one of the
	 * two known fragment types.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (currentFragment != null) {
			if (currentFragment instanceof InputPublisherFragment) {
				InputPublisherFragment inputPublisherFragment = (InputPublisherFragment) currentFragment;
				inputPublisherFragment.onActivityResult(requestCode,
						resultCode, data);
			} else if (currentFragment instanceof BlogPublisherFragment) {
				BlogPublisherFragment blogPublisherFragment = (BlogPublisherFragment) currentFragment;
				blogPublisherFragment.onActivityResult(requestCode, resultCode,
						data);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// A synthetic ACTION_DOWN back key goes to the fragment, so whether the screen closes
		// depends on that fragment; the default handling runs only when no fragment was set up.
		if (currentFragment != null) {
			KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_BACK);
			currentFragment.onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Entering uses the base transition; leaving plays zoom-in/bottom-out, the reverse of the
	 * bottom-in/zoom-out pair used when opening.
	 */
	@Override
	public final void applyTransition(boolean enter) {
		if (enter) {
			super.applyTransition(enter);
		} else {
			overridePendingTransition(R.anim.publisher_zoom_in,
					R.anim.publisher_bottom_out);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// finish any other instance of this activity still on the stack
		int size = Variables.activityStack.size();
		Stack<BaseActivity> temp = new Stack<BaseActivity>();
		// Every entry is popped, older instances of this class are finished and the rest are kept.
		// The temporary stack holds them in reversed order, which the second loop undoes.
		for (int i = 0; i < size; i++) {
			BaseActivity pop = Variables.activityStack.pop();
			if (pop.getClass() == this.getClass()) {
				pop.finish();
			} else {
				temp.push(pop);
			}
		}
		int count = temp.size();
		// Example: the stack A, P, B with B on top pops to temp as B then A, with P finished;
		// popping temp pushes A then B, restoring A, B in the original order.
		for (int i = 0; i < count; i++) {
			BaseActivity pop = temp.pop();
			Variables.activityStack.push(pop);
		}
		temp.clear();
		// The stack cleanup above runs before the base onCreate.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_publisher_activity_layout);
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		viewPager = (RenrenBaseViewPager) findViewById(R.id.container);
		Intent intent = getIntent();
		Bundle data;
		String hint;
		if (intent != null) {
			// An intent without an action comes from one of the static launchers, so its extras
			// already hold the full bundle.
			if (intent.getAction() == null) {
				data = intent.getExtras();
				showBlogTab = data.getBoolean("is_show_blog", false);
			} else {
				// Actioned intents start from a default status bundle; the third-party share
				// branch later replaces it completely.
				data = new Bundle();
				data.putString("tag", InputPublisherActivity.tagStatus);
				data.putString("title", getResources().getString(R.string.publisher_title));
				data.putString("hint", getResources().getString(R.string.autoai_newsfeed_publisher));
				int maxLength = InputPublisherActivity.maxLengthStatus;
				data.putInt("initlength", 0);
				data.putInt("maxlength", maxLength);
				data.putString("loadingmess", getResources().getString(R.string.publisher_status_publing));

				String action = intent.getAction();
				String title;
				if (Intent.ACTION_SEND.equals(action)) {

					// With no logged-in user, a false result from requireLogin() returns before
					// the title bar, fragments and pager are set up.
					if (Variables.user_id == 0) {
						if (!requireLogin()) {
							return;
						}
					}
					// The prefilled text is the forward title, ":" and the shared text.
					title = getResources().getString(R.string.forward_publish);
					title += ":";
					String body = intent.getStringExtra(Intent.EXTRA_TEXT);

					// A missing EXTRA_TEXT leaves only the title as the prefilled text.
					data.putString("text", body == null ? title : title + body);

				} else if ("pub_from_widget".equals(intent.getAction())) { // 从Widget启动
					data.putInt("htf", 620);
				} else if ("third_app_share_to_news_feed".equals(intent.getAction())) {
					// An args bundle is required, and its sendType must equal the expected
					// constant; otherwise the activity finishes without showing anything.
					Bundle b = intent.getBundleExtra("args");
					if (b == null) {
						finish();
						return;
					}
					if (!"TO_RENREN".equals(b.getString("sendType"))) {
						finish();
						return;
					}
					// The calling app's id, name and icon are recorded, and its info is fetched
					// before the share bundle is built.
					ThirdAppShare.setShareInfo(b.getString("appId"),
							b.getString("appname"), b.getString("appicon"));
					ThirdAppShare.fetchAppInfo(b.getString("appId"));

					// This replaces the default bundle, so its title, hint and limit are dropped;
					// the title is set again below, and the hint only for known message types.
					data = new Bundle();
					data.putString("tag", tagShareLink);
					data.putInt("initlength", 0);
					data.putInt("maxlength", maxLengthShare);
					data.putString("loadingmess", getResources().getString(R.string.share_loading_link));

					data.putBoolean("share_is_form_third_app", true);
					data.putBoolean("share_is_show_xiang", true);
					String appId = b.getString("appId");
					// An empty appId leaves share_app_id unset.
					if (!TextUtils.isEmpty(appId)) {
						data.putInt("share_app_id", Integer.parseInt(appId));
					}
					data.putString("share_sdk_version",
							b.getString("sdkVersion"));
					data.putString("share_messageKey",
							b.getString("messageKey"));
					data.putString("share_description", b.getString("des"));
					data.putString("share_url", b.getString("url"));
					title = b.getString("title");
					String type = b.getString("messageType");
					// messageType defaults to 1 when the extra is missing, but share_type is
					// written only when the extra is present.
					int messageType = 1;
					if (!TextUtils.isEmpty(type)) {
						messageType = Integer.parseInt(type);
						data.putInt("share_type", messageType);
					}
					// The fallback applies only when no title was sent: types 1 and 3, 2, 7 and 8
					// each get a fixed phrase, and any other type keeps the empty title. For
					// example, messageType "8" without a title gets the video phrase.
					if (TextUtils.isEmpty(title)) {
						if (messageType == 1 || messageType == 3) {
							title = "分享了一篇文章";
						} else if (messageType == 2) {
							title = "分享了一张图片";
						} else if (messageType == 7) {
							title = "分享了一条语音";
						} else if (messageType == 8) {
							title = "分享了一个视频";
						}
					}
					data.putString("share_title", title);
					data.putString("title", "分享");
					// The hint follows the same type mapping; for any other type no hint is
					// written.
					if (messageType == 1 || messageType == 3) {
						hint = "分享了一篇文章";
						data.putString("hint", hint);
					} else if (messageType == 2) {
						hint = "分享了一张图片";
						data.putString("hint", hint);
					} else if (messageType == 7) {
						hint = "分享了一条语音";
						data.putString("hint", hint);
					} else if (messageType == 8) {
						hint = "分享了一个视频";
						data.putString("hint", hint);
					}
					data.putString("share_content", b.getString("content"));
					data.putString("share_ext_info", b.getString("extinfo"));
					data.putString("share_thumb_local_path",
							b.getString("reshighurl"));
					data.putString("share_thumb_image_url",
							b.getString("imageUrl"));
					data.putString("share_thumb_local_path_low",
							b.getString("reslowurl"));
					data.putString("share_app_url", b.getString("appurl"));
					data.putString("share_app_name", b.getString("appname"));
					data.putByteArray("share_thumb_data",
							b.getByteArray("thumbData"));
					// share_flag defaults to 1 when the sender did not set it.
					data.putInt("share_flag", b.getInt("share_flag", 1));
					data.putInt("htf", 0);
					// The rebuilt bundle is written back into the intent, so later reads of
					// getIntent() in this activity see the share extras.
					intent.putExtras(data);
					if (Variables.user_id == 0) {
						if (!requireLogin()) {
							// The share is remembered as pending, and the method returns before
							// any UI is built.
							hasPendingLoginShare = true;
							pendingMessageKey = b.getString("messageKey");
							return;
						}
					}
				}
			}
			// The listener is attached only after showBlogTab is final, because createRightView
			// reads it to choose between the tab indicator and a plain title.
			titleBar.setTitleBarListener(this);

			InputPublisherFragment inputFragment = new InputPublisherFragment();
			// The fragment reads its whole configuration from this bundle.
			inputFragment.args = data;
			fragments.add(inputFragment);

			if (showBlogTab) {
				BlogPublisherFragment blogFragment = new BlogPublisherFragment();
				// The blog page is linked to the input page so the two can work together.
				inputFragment.setBlogFragment(blogFragment);
				fragments.add(blogFragment);
			}

			// The adapter hands out the pre-built fragments instead of creating new ones, and
			// hides each fragment's own title bar because the activity's title bar is used.
			RRFragmentAdapter mAdapter = new RRFragmentAdapter(this, null, null) {
				@Override
				public final BaseFragment createFragment(int position) {
					fragments.get(position).showTitleBar = false;
					return fragments.get(position);
				}

				@Override
				public int getCount() {
					return fragments.size();
				}
			};
			viewPager.setAdapter(mAdapter);
			// tabIndicator exists only if createRightView has already run with showBlogTab true;
			// linking it lets tab taps and swipes stay in sync.
			if (tabIndicator != null) {
				tabIndicator.setViewPager(viewPager);
			}

			// Page 0, the input composer, is the first target for results and back presses.
			currentFragment = fragments.get(0);

			isFromThirdShare = intent.getBooleanExtra("is_from_third_share",
					false);
		}
	}

	/**
	 * Each fragment's onDestroy is called directly. Afterward the shared static handler is
	 * cleared, and that affects every launcher that stored one, not only this instance's.
	 */
	@Override
	protected void onDestroy() {
		if (fragments.size() > 0) {
			for (BaseFragment fragment : fragments) {
				fragment.onDestroy();
			}
		}
		super.onDestroy();
		mHandler = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The home key finishes this activity instead of leaving it in the background; every other
		// key gets the default handling.
		case KeyEvent.KEYCODE_HOME:
			this.finish();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onStart() {
		// Only the base onStart runs.
		super.onStart();

	}

}
