/*
 * Turns a parsed in-app link into an app action by matching the parser's path against a long chain
 * of fixed names, then reading that path's query parameters from the parser's map. Most branches
 * parse ids out of those strings and hand them to a screen launcher, a broadcast, a settings write
 * or a network call; many catch number-format errors and drop the link. The "uploadPic" branch
 * turns its parameters into a picker bundle and flag mask, and the photos the user picks go to
 * uploadPhotosInBackground. That method compresses each photo on a new thread and queues one group
 * upload request. State is shared through the SettingManager singleton, Variables and the current
 * activity.
 */
package com.meltavex.mini.android.utils;

import com.meltavex.mini.android.lbsgroup.StatisticsEnum$EnterGroupProfile;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.blog.BlogContentFragment;
import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.chat.PublicServiceSettingFragment;
import com.meltavex.mini.android.chat.PublicServiceSettingFragment$IProgressHandler;
import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.friends.PageDiscoveryFragment;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.lbsgroup.ProfileGroupListFragment;
import com.meltavex.mini.android.lbsgroup.StatisticsEnum;
import com.meltavex.mini.android.lbsgroup.create.LbsGroupCreateFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.neargroup.LbsGroupNearGroupFragment;
import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.LiveTagAggreateFragment;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.live.preview.LivePreRoomActivity;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.android.live.service.RecorderDataSaveHelper;
import com.meltavex.mini.android.live.trailer.utils.LiveTrailerUtils;
import com.meltavex.mini.android.live.view.LiveRoomDialogHelper;
import com.meltavex.mini.android.live.vip.LiveVipGood;
import com.meltavex.mini.android.live.vip.LiveVipService;
import com.meltavex.mini.android.live.vip.LiveVipService$ILiveVipCallBack;
import com.meltavex.mini.android.live.vip.VipCheckInfo;
import com.meltavex.mini.android.livetv.TVLiveActivity;
import com.meltavex.mini.android.livetv.question.AnswerShareDialog;
import com.meltavex.mini.android.livetv.ranking.AnswerRankingListFragment;
import com.meltavex.mini.android.news.NewsBirthdayFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.photo.PhotosNew;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.photo.stamportaggather.PhotoStampOrTagGatherFragment;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.publisher.photo.PhotoManager;
import com.meltavex.mini.android.publisher.photo.PhotoManager$PickListener;
import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.publisher.photo.stamp.StampPaser;
import com.meltavex.mini.android.queue.GroupRequestModel;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.setting.alipay.BindAlipayFragment;
import com.meltavex.mini.android.setting.alipay.VerifyUserModel;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.shortvideo.RecorderActivity$Builder;
import com.meltavex.mini.android.tokenmoney.TokenMoneyRechargeFragment;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.android.webview.GiftTicketWebViewFragment;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Holds no per-call state: every branch works only from the Context, WebView and parser passed in,
 * plus app-wide singletons, so calls from different pages do not affect each other here.
 */
public class RenrenUrlHandler {
    public static int MODE_SINGLE = 1;
    public static int MODE_MULTI = 2;
    public static int pendingRequestCode;

    /**
     * Thin public entry point that forwards its three arguments unchanged to handleUrl.
     */
    public static void handle(Context context, WebView webView, RenrenUrlParser renrenUrlParser) {
        handleUrl(context, webView, renrenUrlParser);
    }

    /**
     * Dispatches on the parser's path; each branch reads its own keys from the params map, and the
     * method returns when the matched branch finishes, so at most one action runs per link.
     */
    public static void handleUrl(Context context, WebView webView, RenrenUrlParser renrenUrlParser) {
        String path;
        path = renrenUrlParser.getPath();
        BaseFragment baseFragment = null;
        // A link with no path has nothing to route, so it is ignored before the params map is
        // fetched.
        if (path == null) {
            return;
        }
        // The map may be null, so most branches test it before reading keys and fall back to null
        // or zero values.
        HashMap<String, String> params = renrenUrlParser.getParams();
        // Both group paths carry the id under "groupId"; the path variable is reused to hold that
        // id from here on.
        if (path.equals("groupHome") || path.equals("groupPage")) {
            if (params != null) {
                path = params.get("groupId");
            } else {
                path = null;
            }
            // An empty or missing id falls out of the chain and the method ends without opening
            // anything.
            if (!TextUtils.isEmpty(path)) {
                try {
                    // Long.valueOf throws NumberFormatException on a non-numeric id such as "abc",
                    // which the catch below logs before returning.
                    LbsGroupFeedFragment$ParamsBuilder builder = new LbsGroupFeedFragment$ParamsBuilder(Long.valueOf(path));
                    builder.setEnterWay(StatisticsEnum$EnterGroupProfile.OTHERS_ENTER_WAY);
                    LbsGroupFeedFragment.start(context, builder);
                    return;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
            }
        } else if (path.equals("findGroup")) {
            BaseActivity.startFragmentInContext(context, LbsGroupNearGroupFragment.class, null);
        } else if (path.equals("createGroup") || path.equals("createPage")) {
            LbsGroupCreateFragment.launch(context, (Bundle) null);
        } else if (path.equals("myGroup")) {
            // Opens the group list of the signed-in user, using the id and name held in Variables
            // rather than any link parameter.
            ProfileGroupListFragment.launch(context, Variables.user_id, Variables.user_name);
        } else if (path.equals("publicHome")) {
            // openGroupFeed acts only as a presence flag; any non-empty value opens the group feed
            // after the profile.
            String openGroupFeed;
            if (params != null) {
                path = params.get("publicId");
                openGroupFeed = params.get("openGroupFeed");
            } else {
                path = null;
                openGroupFeed = null;
            }
            if (!TextUtils.isEmpty(path)) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putLong("uid", Long.valueOf(path).longValue());
                    bundle.putString("name", "");
                    // If the id does not parse, the catch returns before the feed step, so a bad
                    // publicId opens neither screen.
                    UserFragment2.startProfileWithName(context, Long.valueOf(path).longValue(), "");
                } catch (NumberFormatException e2) {
                    e2.printStackTrace();
                    return;
                }
                // Runs only after the profile launch succeeded, so the feed opens on top of the
                // profile with the same numeric id.
                if (!TextUtils.isEmpty(openGroupFeed)) {
                    LbsGroupFeedFragment.start(context, new LbsGroupFeedFragment$ParamsBuilder(Long.valueOf(path)));
                }
            }
        } else if (path.equals("searchPublic")) {
            PageDiscoveryFragment.show(context);
        } else if (path.equals("jumpurl")) {
            // Any non-empty "url" value opens in the app's web view with an empty title; a null
            // map or missing url does nothing.
            if (params != null) {
                path = params.get("url");
                if (!TextUtils.isEmpty(path)) {
                    BaseWebViewFragment.openUrl(context, "", path);
                }
            }
        } else if (path.equals("personAccount")) {
            if (params != null) {
                path = params.get("accountId");
            } else {
                path = null;
            }
            // Opens a person's profile by numeric accountId; a non-numeric id is logged and the
            // link is dropped.
            if (!TextUtils.isEmpty(path)) {
                try {
                    Bundle bundle2 = new Bundle();
                    bundle2.putLong("uid", Long.parseLong(path));
                    bundle2.putString("name", "");
                    UserFragment2.startProfileWithName(context, Long.parseLong(path), "");
                } catch (NumberFormatException e3) {
                    e3.printStackTrace();
                }
            }
        } else if (path.equals("publicAccount")) {
            if (params != null) {
                path = params.get("accountId");
            } else {
                path = null;
            }
            // Besides being non-empty, the id must pass Utils.isValidAccountId before any loading
            // starts.
            if (!TextUtils.isEmpty(path) && Utils.isValidAccountId(path)) {
                try {
                    // The top fragment of the current activity's stack is captured so the progress
                    // callbacks below can drive its spinner; it stays null when the context is not
                    // a BaseActivity or has no stack.
                    if (context instanceof BaseActivity) {
                        if (((BaseActivity) context).getFragmentStack() != null) {
                            baseFragment = ((BaseActivity) context).getFragmentStack().getTopFragment();
                        }
                    }
                    final BaseFragment fragment = baseFragment;

                    // The callbacks toggle the captured fragment's progress bar only when it is a
                    // BaseWebViewFragment; for any other fragment, or null, loading shows no
                    // progress UI from this code.
                    PublicServiceSettingFragment.loadAccountWithProgress(path, context, new PublicServiceSettingFragment$IProgressHandler() {
                        @Override
                        public final void onComplete() {
                        }

                        @Override
                        public final void showProgressBar() {
                            if (fragment instanceof BaseWebViewFragment) {
                                fragment.showProgressBar();
                            }
                        }

                        @Override
                        public final void dismissProgressBar() {
                            if (fragment instanceof BaseWebViewFragment) {
                                fragment.dismissProgressBar();
                            }
                        }
                    });
                } catch (NumberFormatException e4) {
                    e4.printStackTrace();
                }
            }
        } else if (path.equals("publicSetting")) {
            if (params != null) {
                path = params.get("accountId");
            } else {
                path = null;
            }
            // Opens the account's settings screen; the accountId is passed as a string, so no
            // parsing happens here.
            if (!TextUtils.isEmpty(path)) {
                PublicServiceSettingFragment.showSetting(context, path, false);
            }
        } else if (path.equals("publicBlog") || path.equals("blog")) {
            String blogId;
            if (params != null) {
                path = params.get("accountId");
                blogId = params.get("blogId");
            } else {
                path = null;
                blogId = null;
            }
            // Both ids are needed; each is parsed as an int, and a value that is not a valid int
            // is logged and the link dropped.
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(blogId)) {
                try {
                    BlogContentFragment.launchFromContext(
                            context,
                            Integer.valueOf(path).intValue(),
                            "",
                            Integer.valueOf(blogId).intValue(),
                            "",
                            "",
                            null,
                            1,
                            BlogContentFragment.defaultFromType
                    );
                } catch (NumberFormatException e12) {
                    e12.printStackTrace();
                }
            }
        } else if (path.equals("publicPhoto") || path.equals("publicAlbum")) {
            String albumId;
            String photoId;
            if (params != null) {
                path = params.get("accountId");
                albumId = params.get("albumId");
                photoId = params.get("photoId");
            } else {
                path = null;
                albumId = null;
                photoId = null;
            }
            // photoId decides the case: null with a non-empty account and album opens the album, a
            // non-empty photoId opens one photo, and an empty-string photoId matches neither, so
            // nothing opens.
            if (photoId == null && !TextUtils.isEmpty(path) && !TextUtils.isEmpty(albumId)) {
                PhotosNew.startPhotosActivity(
                        VarComponent.getTopActivity(),
                        Long.valueOf(path).longValue(),
                        "",
                        Long.valueOf(albumId).longValue(),
                        0L,
                        "",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0,
                        "",
                        0,
                        0,
                        -100,
                        1
                );
            } else if (!TextUtils.isEmpty(photoId) && !TextUtils.isEmpty(path)) {
                // The WebView is handed to the photo viewer here, unlike the album case above.
                RenrenPhotoActivity.showPhoto(VarComponent.getTopActivity(), Long.valueOf(path).longValue(), "", 0L, "", Long.valueOf(photoId).longValue(), 0, webView, 1);
            }
        } else if (path.equals("publicShortVideo")) {
            try {
                // The recorder is started only on API level 14 or higher; older systems get the
                // toast below.
                if (Methods.isSdkAtLeast(14)) {
                    String url = renrenUrlParser.getUrl();
                    // The query is cut from the raw URL starting at its "?", so "x?a=1&b=2" yields
                    // "?a=1&b=2"; a URL with no "?" makes substring throw, which the outer catch
                    // swallows.
                    String query = url.substring(url.indexOf("?"));
                    String callback = params.get("callback");
                    RecorderActivity$Builder builder = new RecorderActivity$Builder(context);
                    builder.setQuery(query);
                    builder.setCallback(callback);
                    builder.start();
                } else {
                    // Long toast shown on systems below the level checked above.
                    Methods.showToast("系统版本过低，目前仅支持4.0及以上系统", true);
                }
            } catch (Exception e) {
                // failures to open the recorder are ignored
            }
        } else if (path.equals("campusHomepage")) {
            DesktopActivityManager.getInstance().openCampus(context);
        } else if (path.equals("popBottomMenu")) {
            // Sends an implicit broadcast with no extras; whatever receives it decides which menu
            // appears.
            context.sendBroadcast(new Intent("com.meltavex.android.share.friends"));
        } else if (path.equals("alterHeadDecoration")) {
            if (params != null) {
                path = params.get("headDecorationUrl");
            } else {
                path = null;
            }
            // The flag and the URL are stored together so a later reader sees both the new value
            // and that it changed.
            if (!TextUtils.isEmpty(path)) {
                SettingManager.getInstance().setHeadDecorationUpdated(true);
                SettingManager.getInstance().setHeadDecorationUrl(path);
            }
        } else if (path.equals("alterDynamicCover")) {
            if (params != null) {
                path = params.get("dynamicCoverUrl");
            } else {
                path = null;
            }
            if (!TextUtils.isEmpty(path)) {
                SettingManager.getInstance().setDynamicCoverUpdated(true);
                SettingManager.getInstance().setDynamicCoverUrl(path);
            }
        } else if (path.equals("share23rd")) {
            // Every decode here sits in one try, so a missing title, content or url (or a null
            // map) throws and is logged, and nothing is shared.
            final Bundle bundle3 = new Bundle();
            try {
                bundle3.putString("title", URLDecoder.decode(params.get("title"), "UTF-8"));
                bundle3.putString("description", URLDecoder.decode(params.get("content"), "UTF-8"));
                bundle3.putString("share_url", URLDecoder.decode(params.get("url"), "UTF-8"));
                path = params.get("biz");
                String substring;
                // The share type is "H5" plus at most the first four characters of the trimmed biz
                // value: " abcdef " gives "H5abcd", "ab" gives "H5ab", and no biz gives plain
                // "H5".
                if (!TextUtils.isEmpty(path)) {
                    path = URLDecoder.decode(path, "UTF-8").trim();
                    // Taking min(length, 4) keeps substring in range for values shorter than four
                    // characters.
                    substring = path.trim().substring(0, path.length() < 4 ? path.length() : 4);
                    bundle3.putString("type", "H5" + substring);
                    new StringBuilder("biz=").append(substring);
                } else {
                    bundle3.putString("type", "H5");
                }
                // The icon is optional, so it is only added when present.
                if (params.get("icon_url") != null) {
                    bundle3.putString("img_url", URLDecoder.decode(params.get("icon_url"), "UTF-8"));
                }
                // Launched from the fallback activity rather than the passed context, with the
                // bundle holding the decoded fields.
                WXEntryActivity.show(VarComponent.getFallbackActivity(), null, bundle3);
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        } else if (path.equals("birthdayremind")) {
            // The birthday list request is fired before the screen opens; the screen launch does
            // not wait on it.
            ServiceProvider.getFriendsBirthdayList();
            NewsBirthdayFragment.launch(context);
        } else if (path.equals("chat")) {
            String decode;
            if (params != null) {
                path = params.get("friId");
                try {
                    // A missing userName becomes "", and a decode failure also falls back to "",
                    // so the chat always gets a non-null name.
                    decode = params.get("userName") == null ? "" : URLDecoder.decode(params.get("userName"), "UTF-8");
                } catch (UnsupportedEncodingException e6) {
                    e6.printStackTrace();
                    decode = "";
                }
            } else {
                path = null;
                decode = "";
            }
            // Starts a one-to-one chat of normal messages with the friend id parsed as a long.
            if (!TextUtils.isEmpty(path)) {
                ChatContentFragment.startChatActivity(
                        context,
                        Long.parseLong(path),
                        decode,
                        MessageSource.SINGLE,
                        ChatAction.NORMAL_MESSAGE
                );
            }
        } else if (path.equals("paycenter")) {
            BaseWebViewFragment.openUrl(context, "支付中心", "http://pay.example/client/home?wc=2014113");
        } else if (path.equals("chartGather")) {
            String str4;
            String str;
            if (params != null) {
                path = params.get("id");
                str4 = params.get("type");
                str = params.get("name");
                try {
                    // If decoding fails, str keeps the raw, still-encoded name; a missing name
                    // makes decode throw, which is caught and leaves str null.
                    str = URLDecoder.decode(str, "UTF-8");
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
            } else {
                path = null;
                str4 = null;
                str = null;
            }
            // All three values must be present; id and type are then parsed as ints for the gather
            // screen.
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(str4) && !TextUtils.isEmpty(str)) {
                PhotoStampOrTagGatherFragment.startGather(VarComponent.getFallbackActivity(), Integer.parseInt(path), str, Integer.parseInt(str4));
            }
        } else if (path.equals("uploadPic")) {
            int maxCount;
            // bit flags handed to the photo picker
            int pickFlags = 0;
            // Only UnsupportedEncodingException is caught around the picker setup, from the tag
            // name decode.
            try {
                Bundle bundle4 = new Bundle();
                // The bundle starts at one photo; only a valid "limit" parameter changes it.
                bundle4.putInt("max_count", 1);
                if (params != null) {
                    // The refresh parameter sets the flag only when present: "1" turns it on, any
                    // other non-empty value turns it off, and absence leaves the setting as it
                    // was.
                    if (!TextUtils.isEmpty(params.get(UploadPicParam.REFRESH_KEY))) {
                        if (params.get(UploadPicParam.REFRESH_KEY).equals("1")) {
                            SettingManager.getInstance().setNeedRefresh(true);
                        } else {
                            SettingManager.getInstance().setNeedRefresh(false);
                        }
                    }
                    String limit = params.get(UploadPicParam.LIMIT_KEY);
                    // A limit such as "45" is capped to 30 and stored in the bundle; with no valid
                    // limit maxCount is 0 while the bundle keeps its default of 1.
                    if (!TextUtils.isEmpty(limit) && isNumeric(limit)) {
                        maxCount = Integer.parseInt(limit);
                        if (maxCount > 30) {
                            maxCount = 30;
                        }
                        bundle4.putInt("max_count", maxCount);
                    } else {
                        maxCount = 0;
                    }
                    // "1" shows the camera button and any other non-empty value hides it; absence
                    // leaves the picker's default.
                    String photoButton = params.get(UploadPicParam.PHOTO_BTN_KEY);
                    if (!TextUtils.isEmpty(photoButton)) {
                        bundle4.putBoolean("show_camera", photoButton.equals("1"));
                    }
                    params.get(UploadPicParam.STICKER_URL_KEY);
                    // The flags build as a bit mask: skip-sticker "0" sets 1, skip-mark "0" adds
                    // 2, and skip-publish "0" together with skip-mark "0" adds 0x80, so all three
                    // at "0" give 0x83.
                    String skipSticker = params.get(UploadPicParam.SKIP_STICKER_KEY);
                    if (!TextUtils.isEmpty(skipSticker) && skipSticker.equals("0")) {
                        pickFlags = 1;
                    } else {
                        pickFlags = 0;
                    }
                    // Only an all-digit group id is stored as the group to preselect.
                    String groupId = params.get(UploadPicParam.GROUP_ID_KEY);
                    if (!TextUtils.isEmpty(groupId) && isNumeric(groupId)) {
                        bundle4.putLong("default_select_group_id", Long.parseLong(groupId));
                    }
                    String tagName = params.get(UploadPicParam.TAG_NAME_KEY);
                    // The decoded tag name is put on the activity under a fixed key, and only when
                    // the context is a BaseActivity.
                    if (!TextUtils.isEmpty(tagName)) {
                        String decodedTagName = URLDecoder.decode(tagName, "UTF-8");
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).putFrom("tag_gather_fragment_tag_name", decodedTagName);
                        }
                    }
                    String skipMark = params.get(UploadPicParam.SKIP_MARK_KEY);
                    if (!TextUtils.isEmpty(skipMark) && skipMark.equals("0")) {
                        pickFlags |= 2;
                    }
                    // The 0x80 bit depends on skip-mark as well, so skip-publish "0" alone adds
                    // nothing.
                    String skipPublish = params.get(UploadPicParam.SKIP_PUBLISH_KEY);
                    if (!TextUtils.isEmpty(skipPublish) && skipPublish.equals("0")
                            && !TextUtils.isEmpty(skipMark) && skipMark.equals("0")) {
                        pickFlags |= 0x80;
                    }
                    String fresh = params.get(UploadPicParam.FRESH_KEY);
                    SettingManager settingManager;
                    // A numeric fresh value goes into the bundle; "0" sets the photo new-state to
                    // -1, "1" to 99, "2" to 0, and another number such as "5" leaves the setting
                    // unchanged.
                    if (!TextUtils.isEmpty(fresh) && isNumeric(fresh)) {
                        int i3 = Integer.parseInt(fresh);
                        bundle4.putInt("new_state", Integer.parseInt(fresh));
                        if (i3 == 0) {
                            SettingManager.getInstance().setPhotoNewState(-1);
                        } else if (i3 == 1) {
                            settingManager = SettingManager.getInstance();
                            settingManager.setPhotoNewState(99);
                        } else if (i3 == 2) {
                            SettingManager.getInstance().setPhotoNewState(0);
                        }
                    } else {
                        // With no fresh value, or a non-numeric one, the new-state is set to 99,
                        // the same as "1".
                        settingManager = SettingManager.getInstance();
                        settingManager.setPhotoNewState(99);
                    }
                    ArrayList arrayList = new ArrayList();
                    // The stamp parser is run on the whole params map; only a non-null result is
                    // added, as a one-item list.
                    if (new StampPaser(null).parseStampFromMap(params) != null) {
                        arrayList.add(new StampPaser(null).parseStampFromMap(params));
                        bundle4.putParcelableArrayList("stamp_list", arrayList);
                    }
                } else {
                    maxCount = 0;
                }
                // The picker opens only from a BaseActivity; with any other context the built
                // bundle and flags are discarded.
                if (context != null && context instanceof BaseActivity) {
                    ((BaseActivity) context).pickPhotoWithBundle(new PhotoManager$PickListener() {
                        @Override
                        public final void onPicked(ArrayList<PhotoInfoModel> list) {
                            // Picked photos are handed off at once to the background upload, and a
                            // cancel does nothing.
                            uploadPhotosInBackground(list);
                        }

                        @Override
                        public final void onCancel() {
                        }
                    }, bundle4, maxCount, pickFlags);
                }
            } catch (UnsupportedEncodingException e8) {
                e8.printStackTrace();
            }
        } else if (path.equals("reward")) {
            ((BaseActivity) context).finish();
        } else if (path.equals("liveRoom")) {
            // Both ids default to 0; if either is missing or fails to parse, it stays 0 and the
            // room does not open.
            int roomId = 0;
            int playerId = 0;
            if (params != null) {
                String roomIdText = params.get("liveRoomId");
                String playerIdText = params.get("playerId");
                try {
                    roomId = Integer.parseInt(roomIdText);
                    playerId = Integer.parseInt(playerIdText);
                } catch (Exception e9) {
                    e9.printStackTrace();
                }
            }
            // A room opens only when both ids are non-zero and a user is signed in (user_id
            // non-zero).
            if (!(roomId == 0 || playerId == 0 || Variables.user_id == 0)) {
                LiveVideoActivity.startLiveRoom(context, roomId, playerId, 0);
            }
        } else if (path.equals("liveRoomTrailer")) {
            int i;
            if (params != null) {
                path = params.get("bannerId");
                try {
                    // A missing or non-numeric bannerId is logged and becomes 0, which skips the
                    // dialog below.
                    i = Integer.parseInt(path);
                } catch (Exception e10) {
                    e10.printStackTrace();
                    i = 0;
                }
            } else {
                i = 0;
            }
            if (i != 0) {
                Bundle bundle5 = new Bundle();
                bundle5.putInt("bannerId", i);
                LiveTrailerUtils.showTrailerDialog(VarComponent.getFallbackActivity(), bundle5, true, null);
            }
        } else if (path.equals("livevideoTagGather")) {
            int parseInt2;
            String str = null;
            if (params != null) {
                path = params.get("tagId");
                str = params.get("tagTitle");
                // A missing title makes decode throw; the catch leaves str null, so the check
                // below skips the launch.
                try {
                    str = URLDecoder.decode(str, "UTF-8");
                } catch (Exception e11) {
                    e11.printStackTrace();
                }
                try {
                    parseInt2 = Integer.parseInt(path);
                } catch (NumberFormatException e13) {
                    e13.printStackTrace();
                    parseInt2 = 0;
                }
            } else {
                parseInt2 = 0;
            }
            // Needs a non-zero tag id and a non-empty title.
            if (parseInt2 != 0 && !TextUtils.isEmpty(str)) {
                LiveTagAggreateFragment.start(VarComponent.getFallbackActivity(), parseInt2, str, 0);
            }
        } else if (path.equals("liveVipGiftCoupons")) {
            GiftTicketWebViewFragment.openUrl(VarComponent.getFallbackActivity(), null, "http://events.example/common/giftTicket/index");
        } else if (path.equals("liveRoomVipForH5")) {
            BaseWebViewFragment.openLive(
                    VarComponent.getFallbackActivity(),
                    null,
                    "http://vip.example/vip/getVipType?userId=" +
                            Variables.user_id + "&viewtype=" + 0
            );
        } else if (path.equals("purchase")) {
            new Bundle().putInt("page_from_origin", 1002);
            TokenMoneyRechargeFragment.launch(context, (Bundle) null);
        } else if (path.equals("liveRoomVipRecharge")) {
            // These reads have no null check on the map, unlike most branches above.
            String str5 = params.get("productId");
            String str6 = params.get("productCount");
            String str = params.get("payType");
            LiveVipGood liveVipGood = new LiveVipGood();
            int parseInt3;
            int parseInt2;
            int i = 0;
            // Each of the three values defaults to 0 when absent; productId becomes the good's id,
            // productCount its defaultType and payType its purchaseType.
            if (!TextUtils.isEmpty(str5)) {
                parseInt3 = Integer.valueOf(str5).intValue();
            } else {
                parseInt3 = 0;
            }
            if (!TextUtils.isEmpty(str6)) {
                parseInt2 = Integer.valueOf(str6).intValue();
            } else {
                parseInt2 = 0;
            }
            if (!TextUtils.isEmpty(str)) {
                i = Integer.valueOf(str).intValue();
            }

            liveVipGood.id = parseInt3;
            liveVipGood.purchaseType = i;
            liveVipGood.defaultType = parseInt2;
            // On the check result, a broadcast asks listeners to refresh the web page; the result
            // itself is not read.
            LiveVipService.purchaseGood(VarComponent.getFallbackActivity(), liveVipGood, new LiveVipService$ILiveVipCallBack() {
                @Override
                public final void onCheckResult(VipCheckInfo vipCheckInfo) {
                    Intent intent = new Intent("action.refresh.H5");
                    VarComponent.getFallbackActivity().sendBroadcast(intent);
                }
            }, -1);
        } else if (path.equals("vipRecharge4H5")) {
            Bundle bundle6 = new Bundle();
            int i;
            path = params.get("fromType");
            if (TextUtils.isEmpty(path)) {
                // Without a fromType, 4 is used as the source type in the dialog bundle.
                i = 4;
            } else {
                i = Integer.valueOf(path).intValue();
            }
            bundle6.putInt("live_vip_from_type_key", i);
            LiveVipService.showVipDialog(VarComponent.getFallbackActivity(), true, null, bundle6);
        } else if (path.equals("nameCertification")) {
            // The response is handled in the callback: result 1 shows a success toast, an
            // error_code is passed to VerifyUserModel, and anything else opens the binding screen.
            ServiceProvider.verifyUser(new INetResponse() {
                @Override
                public final void onResponse(INetRequest request, JsonValue response) {
                    JsonObject jsonObject = (JsonObject) response;
                    // The result key is checked first, so a response carrying both result 1 and an
                    // error_code counts as success.
                    if (jsonObject.containsKey("result") && jsonObject.getNum("result") == 1) {
                        Methods.showToast("您已经认证成功了", false);
                    } else if (jsonObject.containsKey("error_code")) {
                        new VerifyUserModel(VarComponent.getFallbackActivity()).onVerifyResult((int) jsonObject.getNum("error_code"), false);
                    } else {
                        BindAlipayFragment.launch(VarComponent.getFallbackActivity(), true, false);
                    }
                }
            }, 1, false);
        } else if (path.equals("gotoLivePreRoomActivity")) {
            // When the recorder helper reports recently saved data, the network error dialog is
            // shown instead of opening the pre-room screen.
            if (new RecorderDataSaveHelper(context).isRecentlySaved()) {
                new LiveRoomDialogHelper().showNetworkErrorDialog(VarComponent.getFallbackActivity());
            } else {
                context.startActivity(new Intent(context, LivePreRoomActivity.class));
                AnimationManager.applyTransition(VarComponent.getFallbackActivity(), true, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
            }
        } else if (path.equals("closeChristmasWishDg")) {
            Intent intent = new Intent();
            intent.setAction("close_christmas_wish_dialog");
            context.sendBroadcast(intent);
        } else if (path.equals("closeRedPacket")) {
            // The close broadcast is sent only when the top activity is the live recorder or its
            // current fragment is a live room fragment; otherwise nothing is sent.
            if (Variables.getTopActivity() != null) {
                BaseActivity baseActivity = Variables.getTopActivity();
                if (baseActivity instanceof LiveRecorderActivity) {
                    Intent intent2 = new Intent();
                    intent2.setAction("close_h5_dialog_receiver");
                    context.sendBroadcast(intent2);
                } else if (baseActivity.getCurrentFragment() != null && (baseActivity.getCurrentFragment() instanceof BaseLiveRoomFragment)) {
                    Intent intent3 = new Intent();
                    intent3.setAction("close_h5_dialog_receiver");
                    context.sendBroadcast(intent3);
                }
            }
        } else if (path.equals("savePhoto")) {
            NewsfeedImageHelper.saveImage(params.get("photoUrl"));
        } else if (path.equals("enterQuestionLiveRoom")) {
            // All four values are parsed in one try; a non-numeric roomId, playerId or qCount is
            // logged and the room does not open.
            if (params != null) {
                try {
                    path = params.get("roomId");
                    String str = params.get("imgUrl");
                    String str4 = params.get("qCount");
                    String str7 = params.get("playerId");
                    TVLiveActivity.launch(context, Long.valueOf(path).longValue(), Integer.valueOf(str7).intValue(), str, Integer.valueOf(str4).intValue());
                } catch (NumberFormatException e14) {
                    e14.printStackTrace();
                }
            }
        } else if (path.equals("shareQuestion")) {
            new AnswerShareDialog((BaseActivity) context, 0).show();
        } else if (path.equals("questionRanking")) {
            BaseActivity baseActivity2 = (BaseActivity) context;
            baseActivity2.startFragment(AnswerRankingListFragment.class, null, null);
        } else if (path.equals("closeQuestionFragment")) {
            // TerminalIAcitvity is checked first so its own goBack handles it; any other
            // BaseActivity uses the general goBack.
            if (context instanceof TerminalIAcitvity) {
                ((TerminalIAcitvity) context).goBack();
            } else if (context instanceof BaseActivity) {
                ((BaseActivity) context).goBack();
            }
        }
    }

    /**
     * True only when every character is an ASCII digit; an empty string also matches, which is why
     * each caller tests TextUtils.isEmpty first.
     */
    private static boolean isNumeric(String str) {
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    /**
     * Runs on a new thread, so the caller's UI is not blocked by compression; the finished request
     * goes to QueueManager, which carries out the upload.
     */
    private static void uploadPhotosInBackground(final ArrayList<PhotoInfoModel> list) {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    // An empty pick list queues nothing.
                    if (list.size() > 0) {
                        // Quality 1 is chosen on Wi-Fi, 3G or 4G, or when the user picked the
                        // max-image setting; otherwise it stays 2, and compression below gets
                        // quality == 1 as its flag.
                        int quality = 2;
                        if ((Methods.isWifiConnected(RenrenApplication.getContext())) || (Methods.is3GConnected(RenrenApplication.getContext()))
                                || (Methods.is4GConnected(RenrenApplication.getContext()))
                                || (SettingManager.getInstance().getImageQualityMenuId() == R.id.menu_manager_max_data_image)) {
                            quality = 1;
                        }
                        Methods.writeLogFile("InputPublisherFragment::------ quality is " + quality);
                        // The group request is sized by the list, uses the user's upload privacy
                        // setting, and its creation sets the photo new-state to 99.
                        GroupRequestModel groupRequestModel = new GroupRequestModel(list.size(), quality, "手机相册", "", "", SettingManager.getInstance().getUploadPrivacy());
                        SettingManager.getInstance().setPhotoNewState(99);
                        groupRequestModel.setDescription("");
                        groupRequestModel.setJsonParams(JsonObject.parse(""));
                        // Extra info joins the original paths of at most the first ten photos with
                        // commas: with twelve picked, items 0 to 9 are joined and 10 and 11 are
                        // left out.
                        StringBuilder stringBuilder = new StringBuilder(list.get(0).originalPath);
                        for (int i = 1; i < list.size(); i++) {
                            if (i > 9) {
                                break;
                            }
                            stringBuilder.append(",").append(list.get(i).originalPath);
                        }
                        groupRequestModel.setPhotoCount(list.size());
                        groupRequestModel.setExtraInfo(stringBuilder.toString());
                        groupRequestModel.setResendEnable(true);
                        groupRequestModel.setNotifyEnabled(true);
                        // True when nine or fewer photos were picked; it is passed to each
                        // compression call below.
                        boolean z = list != null && list.size() <= 9;
                        ArrayList arrayList = new ArrayList();
                        for (int i2 = 0; i2 < list.size(); i2++) {
                            String str = list.get(i2).originalPath;
                            // Photos whose original file is gone are logged and skipped; the rest
                            // keep their 1-based position i2 + 1, so a missing second photo leaves
                            // positions 1 and 3.
                            if (!new File(str).exists()) {
                                Methods.writeLogFile("InputPublisherFragment::------ file is not exist, originalPath is " + str);
                            } else {
                                String str2 = list.get(i2).filePath;
                                // Keeps the file name after the last slash, so "/sdcard/a/b.jpg"
                                // gives "b.jpg"; with no slash, lastIndexOf returns -1 and the
                                // whole string is kept.
                                str2 = str2.substring(str2.lastIndexOf("/") + 1);
                                new StringBuilder("before compressAndSaveImage NO. ").append(i2);
                                // Each compression gets the current time as its first argument,
                                // the original path and the quality and size flags; the returned
                                // path is what gets uploaded.
                                String compressAndSaveImage = new MultiImageManager().compressAndSaveImage(System.currentTimeMillis(), str, quality == 1, true, z);
                                new StringBuilder("after compressAndSaveImage NO. ").append(i2);
                                Methods.writeLogFile("InputPublisherFragment::------ compressedImagePath is " + compressAndSaveImage);
                                new StringBuilder("compressedImagePath").append(compressAndSaveImage);
                                // Only the first image gets the two "" string fields and the first
                                // photo's description; later images pass null for those two
                                // fields.
                                if (i2 == 0) {
                                    groupRequestModel.addGroupImage(
                                            Long.valueOf(System.currentTimeMillis()),
                                            str2,
                                            compressAndSaveImage,
                                            0,
                                            0,
                                            Integer.toString(-1),
                                            "",
                                            "",
                                            list.get(0).photoDesc,
                                            i2 + 1,
                                            0,
                                            list.get(i2).mTagInfo,
                                            list.get(i2).stampList != null ? NewsfeedUtils.buildStampJson(list.get(i2).stampList) : "",
                                            UploadImageUtil.buildFilterJson(list.get(i2).filterType)
                                    );
                                } else {
                                    // Same as the first-image call except for the two null string
                                    // fields; stamps become JSON when present and "" otherwise,
                                    // and the filter type is always turned into JSON.
                                    groupRequestModel.addGroupImage(
                                            Long.valueOf(System.currentTimeMillis()),
                                            str2,
                                            compressAndSaveImage,
                                            0,
                                            0,
                                            Integer.toString(-1),
                                            null,
                                            null,
                                            list.get(i2).photoDesc,
                                            i2 + 1,
                                            0,
                                            list.get(i2).mTagInfo,
                                            list.get(i2).stampList != null ? NewsfeedUtils.buildStampJson(list.get(i2).stampList) : "",
                                            UploadImageUtil.buildFilterJson(list.get(i2).filterType)
                                    );
                                }
                            }
                        }

                        // The request is queued only after every photo has been compressed, so a
                        // failure partway through queues nothing.
                        QueueManager.getInstance().addModel(groupRequestModel, false);
                    }
                } catch (OutOfMemoryError e1) {
                    // Catching OutOfMemoryError stops a large compression from ending the app; the
                    // thread logs it and ends without queuing.
                    e1.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Builds the same picker bundle and flag mask as the "uploadPic" branch of handleUrl from a
     * given map, then opens the picker from a BaseActivity and sends picked photos to
     * uploadPhotosInBackground.
     */
    private static void openUploadPicker(HashMap<String, String> map, Context context) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("max_count", 1);
            // Starts at 0 and becomes the capped limit only when a numeric limit is given; for
            // example "8" gives 8 and "100" gives 30.
            int maxCount = 0;
            // bit flags handed to the photo picker
            int pickFlags;
            // With a null map, only the default bundle and a zero flag mask reach the picker.
            if (map != null) {
                if (!TextUtils.isEmpty(map.get(UploadPicParam.REFRESH_KEY))) {
                    if (map.get(UploadPicParam.REFRESH_KEY).equals("1")) {
                        SettingManager.getInstance().setNeedRefresh(true);
                    } else {
                        SettingManager.getInstance().setNeedRefresh(false);
                    }
                }
                String limit = map.get(UploadPicParam.LIMIT_KEY);
                // The cap of 30 is applied before the value is stored, matching the handler
                // branch.
                if (!TextUtils.isEmpty(limit) && isNumeric(limit)) {
                    maxCount = Integer.parseInt(limit);
                    if (maxCount > 30) {
                        maxCount = 30;
                    }
                    bundle.putInt("max_count", maxCount);
                } else {
                    maxCount = 0;
                }
                String photoButton = map.get(UploadPicParam.PHOTO_BTN_KEY);
                if (!TextUtils.isEmpty(photoButton)) {
                    bundle.putBoolean("show_camera", photoButton.equals("1"));
                }
                map.get(UploadPicParam.STICKER_URL_KEY);
                String skipSticker = map.get(UploadPicParam.SKIP_STICKER_KEY);
                // Flags follow the same mask as the handler: skip-sticker "0" sets 1, and the
                // checks below add 2 and 0x80.
                if (!TextUtils.isEmpty(skipSticker) && skipSticker.equals("0")) {
                    pickFlags = 1;
                } else {
                    pickFlags = 0;
                }
                String groupId = map.get(UploadPicParam.GROUP_ID_KEY);
                if (!TextUtils.isEmpty(groupId) && isNumeric(groupId)) {
                    bundle.putLong("default_select_group_id", Long.parseLong(groupId));
                }
                String tagName = map.get(UploadPicParam.TAG_NAME_KEY);
                if (!TextUtils.isEmpty(tagName)) {
                    String decodedTagName = URLDecoder.decode(tagName, "UTF-8");
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).putFrom("tag_gather_fragment_tag_name", decodedTagName);
                    }
                }
                String skipMark = map.get(UploadPicParam.SKIP_MARK_KEY);
                if (!TextUtils.isEmpty(skipMark) && skipMark.equals("0")) {
                    pickFlags |= 2;
                }
                String skipPublish = map.get(UploadPicParam.SKIP_PUBLISH_KEY);
                if (!TextUtils.isEmpty(skipPublish) && skipPublish.equals("0")
                        && !TextUtils.isEmpty(skipMark) && skipMark.equals("0")) {
                    pickFlags |= 0x80;
                }
                String fresh = map.get(UploadPicParam.FRESH_KEY);
                SettingManager settingManager;
                // A numeric fresh value of 0, 1 or 2 sets the new-state to -1, 99 or 0; any other
                // number only goes into the bundle.
                if (!TextUtils.isEmpty(fresh) && isNumeric(fresh)) {
                    int state = Integer.parseInt(fresh);
                    bundle.putInt("new_state", Integer.parseInt(fresh));
                    if (state == 0) {
                        SettingManager.getInstance().setPhotoNewState(-1);
                    } else if (state == 1) {
                        settingManager = SettingManager.getInstance();
                        settingManager.setPhotoNewState(99);
                    } else if (state == 2) {
                        SettingManager.getInstance().setPhotoNewState(0);
                    }
                } else {
                    settingManager = SettingManager.getInstance();
                    settingManager.setPhotoNewState(99);
                }
                ArrayList stampList = new ArrayList();
                if (new StampPaser(null).parseStampFromMap(map) != null) {
                    stampList.add(new StampPaser(null).parseStampFromMap(map));
                    bundle.putParcelableArrayList("stamp_list", stampList);
                }
            } else {
                pickFlags = 0;
            }
            // A context that is null or not a BaseActivity skips the picker, so the bundle is
            // discarded.
            if (context != null && context instanceof BaseActivity) {
                ((BaseActivity) context).pickPhotoWithBundle(new PhotoManager$PickListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onPicked(ArrayList<PhotoInfoModel> list) {
                        uploadPhotosInBackground(list);
                    }
                }, bundle, maxCount, pickFlags);
            }
        } catch (UnsupportedEncodingException e) {
            // Only the tag name decode can raise this; it is logged, and the picker is not opened.
            e.printStackTrace();
        }
    }
}
