/*
 * Shares a ShareModel to Weibo through one of two paths. init must run first, with a fragment
 * attached to a WXEntryActivity. It registers with the Weibo share SDK, stores the result of bJy
 * as weiboInstalled, builds the auth objects and loads any stored access token. share then either
 * hands weiboShareAPI a multi-message of text plus image bytes, or posts text and a bitmap through
 * StatusesAPI with the access token, running authorize first when no valid token is held. Both
 * paths take their text from buildShareText, and the current model is kept in a field that the
 * image helpers read.
 */
package com.meltavex.mini.android.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.exception.WeiboHttpException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.utils.Utility;

public class WEIBOShare implements ShareInterface {
    private static final String TAG = "WEIBOShare";
    WXEntryActivity activity;
    WXEntryFragment fragment;
    private StatusesAPI statusesAPI;
    private SsoHandler ssoHandler;
    private WeiboAuth weiboAuth;
    private IWeiboShareAPI weiboShareAPI;
    private ShareModel shareModel;
    /**
     * Set from the stored token in init and set true by the auth success callback. shareToWeibo
     * resets it to false when no valid token can be found, so between those points it can disagree
     * with the token.
     */
    boolean authorized = false;
    /**
     * Written only in init; it fixes which of the two share paths share takes for the life of this
     * object.
     */
    private boolean weiboInstalled = false;
    /**
     * Replaced by the parsed token in the auth onComplete callback. shareToWeibo reloads it from
     * AccessTokenKeeper when it is null or its session is not valid.
     */
    Oauth2AccessToken accessToken;
    /**
     * Redirect address handed to WeiboAuth together with the app key and the scope list.
     */
    private static String redirectUrl = "https://api.weibo.com/oauth2/default.html";

    @Override
    public void init(WXEntryFragment fragment) {
        this.fragment = fragment;
        // The cast throws ClassCastException if the host activity is of another type. getActivity
        // must not be null, so the fragment has to be attached before init is called.
        activity = (WXEntryActivity) fragment.getActivity();
        weiboShareAPI = WeiboShareSDK.aw(activity, ThirdConstant.WEIBO_APP_KEY);
        // Hands the launching intent to the SDK with the activity as handler; handleIntent repeats
        // the same call for intents that arrive later.
        weiboShareAPI.a(activity.getIntent(), activity);
        weiboInstalled = weiboShareAPI.bJy();
        if (weiboInstalled) {
            weiboShareAPI.bJB();
        }
        // The scope argument is one comma-separated string built by concatenation, with no
        // trailing comma.
        weiboAuth = new WeiboAuth(activity, ThirdConstant.WEIBO_APP_KEY,
                redirectUrl,
                "email,"
                        + "direct_messages_read,"
                        + "direct_messages_write,"
                        + "friendships_groups_read,"
                        + "friendships_groups_write,"
                        + "statuses_to_me_read,"
                        + "follow_app_official_microblog," + "invitation_write");
        ssoHandler = new SsoHandler(activity, weiboAuth);
        accessToken = AccessTokenKeeper.readAccessToken(activity);
        // A token counts only when it is non-null and its session is valid. Otherwise the flag
        // stays false, so the first share on the token path goes through authorize.
        if (accessToken != null && accessToken.isSessionValid()) {
            authorized = true;
        } else {
            authorized = false;
        }
    }

    /**
     * Depends on init having set weiboShareAPI and activity; calling it earlier dereferences a
     * null field.
     */
    public void handleIntent(Intent intent) {
        weiboShareAPI.a(intent, activity);
    }

    public boolean isAuthorized() {
        return authorized;
    }

    @Override
    public void share(ShareModel shareModel) {
        // weiboInstalled false leads to the token-based StatusesAPI path; true leads to the SDK
        // message path.
        if (!weiboInstalled) {
            shareToWeibo(shareModel);
        } else {
            sendImageMessage(shareModel);
        }
    }

    @Override
    public void authorize(final AuthCallback callback) {
        // Every listener outcome finishes the host activity when it is non-null. On error and on
        // completion the callback runs before finish, so any work the callback starts, such as a
        // retried share, begins while the activity is finishing.
        ssoHandler.b(new WeiboAuthListener() {
            @Override
            public void a(WeiboException e) {
                e.printStackTrace();
                callback.onAuthFailed();
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onComplete(Bundle values) {
                // 从 Bundle 中解析 Token
                accessToken = Oauth2AccessToken.O(values);
                if (accessToken.isSessionValid()) {
                    // 保存 Token
                    AccessTokenKeeper.writeAccessToken(activity, accessToken);
                    callback.onAuthSuccess();
                } else {
                    callback.onAuthFailed();
                }
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public void onCancel() {
                // Cancel shows a toast but calls neither callback method, so a caller waiting in
                // shareToWeibo gets no success or failure notice.
                Methods.showToast("微博授权取消", true);
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * A null model does nothing. The model is stored before anything else because getBitmap reads
     * the bitmap from this.shareModel, not from the argument.
     */
    public void shareToWeibo(final ShareModel shareModel) {
        if (shareModel != null) {
            this.shareModel = shareModel;
            if (authorized) {
                // The in-memory token is trusted only while valid; otherwise the stored copy is
                // tried.
                if (accessToken == null || !accessToken.isSessionValid()) {
                    accessToken = AccessTokenKeeper.readAccessToken(activity);
                }
                // If there is still no valid token, the flag is cleared and the method re-enters
                // itself once. The second call lands in the else branch and calls authorize, so
                // this does not loop.
                if (accessToken == null || !accessToken.isSessionValid()) {
                    authorized = false;
                    shareToWeibo(shareModel);
                    return;
                }
                // A new StatusesAPI is bound to the current token for each share. The text comes
                // from buildShareText and the image from getBitmap.
                statusesAPI = new StatusesAPI(accessToken);
                statusesAPI.a(buildShareText(shareModel), getBitmap(shareModel.getType()), null, null,
                        new RequestListener() {
                            @Override
                            public void a(WeiboException e) {
                                fragment.dismissProgress();
                                // An HTTP error clears only the stored token, so the next init
                                // starts unauthorized; the in-memory token and flag are left as
                                // they are. This branch does not finish the activity.
                                if (e instanceof WeiboHttpException) {
                                    AccessTokenKeeper.clear(activity);
                                    e.printStackTrace();
                                    Methods.showToast("微博异常", false);
                                } else {
                                    Methods.showToast("网络无法连接，请检查您的网络", true);
                                    // For any other error, the activity is finished only when the
                                    // model's finish flag is positive.
                                    if (shareModel.getFinishFlag() > 0) {
                                        activity.finish();
                                    }
                                }
                            }

                            @Override
                            public void onComplete(String response) {
                                fragment.dismissProgress();
                                // On success the order is: hide progress, report completion
                                // through ThirdShareUtil, show the toast, then finish if the
                                // finish flag is positive.
                                ThirdShareUtil.onShareComplete(shareModel);
                                Methods.showToast(activity.getResources().getString(R.string.share_success), true);
                                if (shareModel.getFinishFlag() > 0) {
                                    activity.finish();
                                }
                            }
                        });
            } else {
                // On success the flag is set and the same model is shared again. onComplete has
                // already stored the valid token in accessToken, so the validity check passes on
                // re-entry. Failure only shows a toast.
                authorize(new AuthCallback() {

                    @Override
                    public void onAuthSuccess() {
                        authorized = true;
                        shareToWeibo(shareModel);
                    }

                    @Override
                    public void onAuthFailed() {
                        Methods.showToast("微博授权异常", false);
                    }

                });
            }
        }
    }

    /**
     * Passes activity results to the SSO handler. The null check covers calls that come in before
     * init has built it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        if (ssoHandler != null) {
            ssoHandler.e(requestCode, resultCode, i);
        }
    }

    private WebpageObject buildWebpageObject() {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.kns = Utility.bJX();
        if (TextUtils.isEmpty(shareModel.getTitle())) {
            mediaObject.title = activity.getString(R.string.share_app_name);
        } else {
            mediaObject.title = shareModel.getTitle();
        }
        if (TextUtils.isEmpty(shareModel.getDescription())) {
            mediaObject.description = activity.getString(R.string.share_app_name);
        } else {
            mediaObject.description = shareModel.getDescription();
        }
        mediaObject.ak(getBitmap(shareModel.getType()));
        return mediaObject;
    }

    /**
     * Video-like types ("stv", "live_video" or "shortvedioh5?" prefixes) get the shared image
     * scaled and overlaid with the play icon. Other types use the shared image as is.
     */
    private Bitmap getBitmap(String type) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(type) && (type.startsWith("stv") || type.startsWith("live_video") || type
                .startsWith("shortvedioh5?"))) {
            //+Play+圖標
            Bitmap bitmap1 = ThirdImageUtils.toBitmap(shareModel.getBitmap());
            Bitmap playIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.video_icon_fullscreen_play);
            // The target size is four times the icon's size. For example, a 40x40 play icon gives
            // a 160x160 scaled image before the icon is added.
            bitmap = ThirdImageUtils.addIcon(ThirdImageUtils.scaleBitmap(bitmap1, playIcon.getWidth() * 4, playIcon.getHeight() * 4, true), playIcon);
        } else {
            bitmap = ThirdImageUtils.toBitmap(shareModel.getBitmap());
        }
        if (bitmap != null) {
            // Compression runs only on a non-null bitmap, with a size argument of 5 * 1024. If no
            // bitmap results, the app icon resource is decoded in its place.
            bitmap = ThirdImageUtils.compressBitmap(bitmap, 5 * 1024);
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_app_icon);
        }
        return bitmap;
    }

    /**
     * 第三方应用发送请求及协议
     */
    private void sendImageMessage(ShareModel shareModel) {
        // Stored for the same reason as on the token path: the helpers read the bitmap from the
        // field.
        this.shareModel = shareModel;
        // 初始化消息
        ImageObject imageObject;
        WeiboMultiMessage weiboMessage;
        imageObject = new ImageObject();
        weiboMessage = new WeiboMultiMessage();
        TextObject textObject = buildTextObject(shareModel);
        weiboMessage.knC = textObject;
        String type = shareModel.getType();
        // Bytes are first built from the plain shared bitmap and replaced only for "stv" and
        // "shortvedioh5?" types. Unlike getBitmap, "live_video" gets no play icon here, and the
        // smaller play icon resource is used.
        byte[] bytes = ThirdImageUtils.compressToBytes(ThirdImageUtils.toBitmap(this.
                shareModel.getBitmap()), 5 * 1024);
        if (!TextUtils.isEmpty(type) && (type.startsWith("stv") || type.startsWith("shortvedioh5?"))) {
            //+Play+圖標
            Bitmap bitmap1 = ThirdImageUtils.toBitmap(this.
                    shareModel.getBitmap());
            Bitmap playIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.video_icon_fullscreen_play_small);
            Bitmap bitmap = ThirdImageUtils.addIcon(ThirdImageUtils.scaleBitmap(bitmap1, playIcon.getWidth() * 4, playIcon.getHeight() * 4, true), playIcon);
            bytes = ThirdImageUtils.compressToBytes(bitmap, 5 * 1024);
        }
        // When compression produced nothing, "flash_chat_add" falls back to its own drawable and
        // every other type falls back to the app icon.
        if (bytes == null) {
            if ("flash_chat_add".equals(type)) {
                bytes = ImageUtil.bitmapToBytes(BitmapFactory.decodeResource(activity.getResources(), R.drawable.flash_chat_add));
            } else {
                bytes = ImageUtil.bitmapToBytes(BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_app_icon));
            }
        }
        imageObject.knw = bytes;
        weiboMessage.knB = imageObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The transaction id is the current time in milliseconds as text, so two requests built in
        // the same millisecond share an id.
        request.knM = String.valueOf(System.currentTimeMillis());
        request.knP = weiboMessage;

        // 发送请求消息到微博，唤起微博分享界面
        boolean isSuccess = weiboShareAPI.a(request);
        if (!isSuccess) {
            Methods.showToast("微博API调用异常", true);
        }
    }

    private TextObject buildTextObject(ShareModel shareModel) {
        TextObject textObject = new TextObject();
        textObject.text = buildShareText(shareModel);
        return textObject;
    }


    /**
     * Builds the post text as a content sentence followed directly by a share link. For example,
     * type "photo" with title "Sunset" gives "快来看超高人气照片《Sunset》" plus the app name string, then
     * the link.
     */
    private String buildShareText(ShareModel shareModel) {
        StringBuffer stringBuffer = new StringBuffer();
        String content;
        String type = shareModel.getType();
        // Default content is the formatted title plus the app name. Types that match no branch
        // below keep this text unchanged.
        content = formatTitle(shareModel.getTitle()) + activity.getResources().getString(R.string.share_app_name);
        if ("photo".equals(type)) {
            content = String.format("快来看超高人气%s", "照片") + content;
        } else if ("album".equals(type)) {
            content = String.format("快来看超高人气%s", "相册") + content;
        } else if ("blog".equals(type)) {
            content = String.format("快来看超高人气%s", "日志") + content;
        } else if ("topic".equals(type)) {
            content = String.format("快来看超高人气%s", "热图集锦") + content;
        } else if ("chart".equals(type)) {
            content = String.format("快来看超高人气%s", "话题") + content;
        } else if ("mphotos".equals(type)) {
            content = String.format("快来看超高人气%s", "组图") + content;
        } else if (!TextUtils.isEmpty(type) && type.startsWith("stv")) {
            content = buildShortVideoTitle(shareModel.getTitle(), 19);
        } else if (!TextUtils.isEmpty(type) && type.startsWith("shortvedioh5?")) {
            content = buildShortVideoTitle(shareModel.getTitle(), 19);
        } else if (!TextUtils.isEmpty(type) && type.startsWith("card")) {
            content = buildCardTitle(shareModel.getTitle());
        } else if (!TextUtils.isEmpty(type) && type.startsWith("live_video")) {
            content = shareModel.getTitle();
        } else if ("liveScheduled".equals(type)) {
            // In the text "liveScheduled" must match exactly, while the link chain below accepts
            // any type that starts with it.
            content = shareModel.getTitle() + "," + shareModel.getDescription();
        } else if ("flash_chat".equals(type)) {
            content = String.format("快来看超高人气%s", "闪聊") + content;
        } else if ("flash_chat_add".equals(type)) {
            content = String.format("快来看超高人气%s", "短视频") + content;
        } else if ("short_video_share".equals(type)) {
            content = String.format("快来看超高人气%s", "短视频") + content;
        }

        stringBuffer.append(content);

        //分享WEB地址
        final String rootUrl;
        final String shareURL;
        // Picks the base link by type prefix. The final else also covers a null or empty type,
        // which then appears as the text "null" or an empty path segment.
        if (!TextUtils.isEmpty(shareModel.getType()) && shareModel.getType().startsWith("stv")) {
            rootUrl = ThirdConstant.SHARE_URL + shareModel.getType() + "/" + shareModel.getUserId()
                    + "/" + shareModel.getSourceId() + "?from=weibo";
        } else if (!TextUtils.isEmpty(shareModel.getType()) && shareModel.getType().startsWith("shortvedioh5?")) {
            // The type itself ends with "?", so appending "ugcId=" starts the query. For example,
            // sourceId 7 gives SHARE_URL + "shortvedioh5?ugcId=7&userId=" + the current user id.
            rootUrl = ThirdConstant.SHARE_URL + shareModel.getType() + "ugcId=" + shareModel.getSourceId() + "&userId=" + Variables.user_id;
        } else if (!TextUtils.isEmpty(shareModel.getType()) && (shareModel.getType().startsWith("card")
                || shareModel.getType().startsWith("liveScheduled"))) {
            rootUrl = ThirdConstant.CARD_URL + shareModel.getUserId() + "/card?from=weibo";
        } else if (!TextUtils.isEmpty(shareModel.getType()) && shareModel.getType().startsWith("live_video")) {
            rootUrl = ThirdConstant.LIVE_URL + "/" + shareModel.getUserId() + "/"
                    + shareModel.getSourceId() + "?from=weibo&from_uid=" + Variables.user_id;
        } else if (!TextUtils.isEmpty(shareModel.getType()) && shareModel.getType().startsWith("H5")) {
            // H5 types use the model's share URL, or a fixed default link when it is empty.
            rootUrl = !TextUtils.isEmpty(shareModel.getShareUrl()) ? shareModel.getShareUrl() : "http://www.sns.example";
        } else if ("topic".equals(shareModel.getType()) || "chart".equals(shareModel.getType())) {
            rootUrl = !TextUtils.isEmpty(shareModel.getShareUrl()) ? shareModel.getShareUrl() + "&from=weibo"
                    : "http://www.sns.example&from=weibo";
        } else if ("AssActivity".equals(shareModel.getType())) {
            rootUrl = !TextUtils.isEmpty(shareModel.getShareUrl()) ? shareModel.getShareUrl()
                    : "http://st.sns.example/activity/" + shareModel.getSourceId();
        } else {
            rootUrl = ThirdConstant.SHARE_URL + shareModel.getType() + "/" + shareModel.getUserId() + "/"
                    + shareModel.getSourceId() + "?from=weibo";
        }
        // When both type and share URL are non-empty, the share URL plus "?from=weibo" replaces
        // every rootUrl choice above. rootUrl is used only when one of them is empty.
        if (!TextUtils.isEmpty(shareModel.getType()) && !TextUtils.isEmpty(shareModel.getShareUrl()))
            shareURL = shareModel.getShareUrl() + "?from=weibo";
        else
            shareURL = rootUrl;
        // The signature is the first nine characters of DigestUtils.rT applied to userId, "&",
        // sourceId and a fixed suffix. It is added after "&", so the link is expected to already
        // carry a query.
        String psig = DigestUtils.rT(shareModel.getUserId() + "&" + shareModel.getSourceId() + "&PSIG_SALT_PLACEHOLDER").substring(0, 9);
        String shareURLpsig = shareURL + "&psig=" + psig;

        // "short_video_share" ends with the raw share URL, with no from parameter and no
        // signature.
        if ("short_video_share".equals(shareModel.getType())) {
            shareURLpsig = shareModel.getShareUrl();
        }
        // Content and link are joined with no separator between them.
        stringBuffer.append(shareURLpsig);
        return stringBuffer.toString();

    }

    private String buildShareTitle(ShareModel shareModel) {

        String content;
        String type = shareModel.getType();
        content = formatTitle(shareModel.getTitle()) + activity.getResources().getString(R.string.share_app_name);
        if ("photo".equals(type)) {
            content = String.format("快来看超高人气%s", "照片") + content;
        } else if ("album".equals(type)) {
            content = String.format("快来看超高人气%s", "相册") + content;
        } else if ("blog".equals(type)) {
            content = String.format("快来看超高人气%s", "日志") + content;
        } else if ("topic".equals(type)) {
            content = String.format("快来看超高人气%s", "热图集锦") + content;
        } else if ("chart".equals(type)) {
            content = String.format("快来看超高人气%s", "话题") + content;
        } else if ("mphotos".equals(type)) {
            content = String.format("快来看超高人气%s", "组图") + content;
        } else if (!TextUtils.isEmpty(type) && type.startsWith("stv")) {
            content = buildShortVideoTitle(shareModel.getTitle(), 19);
        } else if (!TextUtils.isEmpty(type) && type.startsWith("shortvedioh5?")) {
            content = buildShortVideoTitle(shareModel.getTitle(), 19);
        } else if (!TextUtils.isEmpty(type) && type.startsWith("card")) {
            content = buildCardTitle(shareModel.getTitle());
        } else if (!TextUtils.isEmpty(type) && type.startsWith("live_video")) {
            content = shareModel.getTitle();
        } else if ("liveScheduled".equals(type)) {
            content = shareModel.getTitle() + "," + shareModel.getDescription();
        } else if ("flash_chat".equals(type)) {
            content = String.format("快来看超高人气%s", "闪聊") + content;
        } else if ("flash_chat_add".equals(type)) {
            content = String.format("快来看超高人气%s", "短视频") + content;
        } else if ("short_video_share".equals(type)) {
            content = String.format("快来看超高人气%s", "短视频") + content;
        }

        return content;

    }

    /**
     * Titles longer than titleCount are cut and end with "…". With titleCount 19, a 25-character
     * title keeps its first 19 characters and the result is wrapped as 超高人气短视频《…》.
     */
    private static String buildShortVideoTitle(String title, int titleCount) {
        String content;
        title = TextUtils.isEmpty(title) ? "" : title;
        // The condition reduces to: title is non-empty and not equal to "发布了短视频". An empty title
        // or that exact text gives the fixed generic line instead.
        if (!TextUtils.isEmpty(title) && !(!TextUtils.isEmpty(title) && title.equals("发布了短视频"))) {
            if (title.length() > titleCount) {
                content = String.format("%s", title.substring(0, titleCount) + "…");
            } else {
                content = String.format("%s", title);
            }

            content = "超高人气短视频《" + content + "》";
        } else {
            content = "快来看超高人气短视频~";
        }
        return content;
    }

    /**
     * Only emptiness matters here: a non-empty title yields "分享名片" without including the title
     * itself.
     */
    private static String buildCardTitle(String title) {
        String content;
        title = TextUtils.isEmpty(title) ? "" : title;
        if (TextUtils.isEmpty(title)) {
            content = "快来看超高人气的名片~";
        } else {
            content = "分享名片";
        }
        return content;
    }

    /**
     * An empty or null title yields "~". Titles over 10 characters are cut, so "ABCDEFGHIJKL"
     * becomes "《ABCDEFGHIJ…》". Shorter titles are simply wrapped in 《》.
     */
    private static String formatTitle(String title) {
        String content;
        if (TextUtils.isEmpty(title)) {
            content = "~";
        } else if (title.length() > 10) {
            content = String.format("《%s》", title.substring(0, 10) + "…");
        } else {
            content = String.format("《%s》", title);
        }
        return content;
    }

    private byte[] buildImageBytes(String type) {
        Bitmap bitmap;
        byte[] bytes = ThirdImageUtils.compressToBytes(ThirdImageUtils.toBitmap(this.
                shareModel.getBitmap()), 5 * 1024);
        if (!TextUtils.isEmpty(type) && (type.startsWith("stv") || type.startsWith("shortvedioh5?"))) {
            //+Play+圖標
            Bitmap bitmap1 = ThirdImageUtils.toBitmap(this.
                    shareModel.getBitmap());
            Bitmap playIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.video_icon_fullscreen_play_small);
            bitmap = ThirdImageUtils.addIcon(ThirdImageUtils.scaleBitmap(bitmap1, playIcon.getWidth() * 4, playIcon.getHeight() * 4, true), playIcon);
            bytes = ThirdImageUtils.compressToBytes(bitmap, 5 * 1024);
        }
        if (bytes == null) {
            if ("flash_chat_add".equals(type)) {
                bytes = ImageUtil.bitmapToBytes(BitmapFactory.decodeResource(activity.getResources(), R.drawable.flash_chat_add));
            } else {
                bytes = ImageUtil.bitmapToBytes(BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_app_icon));
            }
        }
        return bytes;
    }
}
