/*
 * Shares a ShareModel to Weibo through the Weibo SDK, using the WXEntryActivity that hosts the
 * fragment passed to init. init must run first, because it installs the SDK, creates the SSO and
 * share handlers and reads any stored access token. If the stored session was valid at init, share
 * sends at once; otherwise it starts SSO authorization, whose listener later calls shareToWeibo.
 * shareToWeibo builds a text object and an image object according to the model's type and hands
 * them to WbShareHandler. The WbShareCallback methods toast and finish the activity, and only
 * success also posts an EventShare.
 */
package com.meltavex.mini.android.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.event.EventShare;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import de.greenrobot.event.EventBus;

/**
 * Implements WbShareCallback so that shareHandler.doResultIntent can report the share outcome back
 * to this object.
 */
public class WEIBOShare implements ShareInterface, WbShareCallback {
    private static final String TAG = "WEIBOShare";

    /**
     * Redirect URL passed to AuthInfo in init.
     */
    private static String shareUrl = "http://www.sina.com";

    /**
     * Set only in init from the stored token, and read by share to choose between sharing directly
     * and authorizing first.
     */
    private boolean sessionValid = false;
    /**
     * Package-private so that WEIBOShare$1 and WEIBOShare$1$1 can reach the activity and replace
     * accessToken.
     */
    WXEntryActivity activity;
    Oauth2AccessToken accessToken;
    private SsoHandler ssoHandler;
    private WbShareHandler shareHandler;
    /**
     * Stored by share and read later by shareToWeibo and buildImageObject, so it has to be set
     * before the authorization callback runs.
     */
    private ShareModel shareModel;

    private static String buildShortVideoTitle(String title, int type) {
        String shareTitle = null;
        // The condition holds when the title is non-empty and differs from the placeholder text;
        // otherwise the generic short-video line is returned.
        if (!TextUtils.isEmpty(title) && !(!TextUtils.isEmpty(title) && title.equals("发布了短视频"))) {
            if (title.length() > 19) {
                title = title.substring(0, 19) + "…";
            }
            shareTitle = "超高人气短视频《" + String.format("%s", title) + "》";
        } else {
            shareTitle = "快来看超高人气短视频~";
        }
        return shareTitle;
    }

    /**
     * The result arrives asynchronously through WEIBOShare$1 once onActivityResult passes the
     * activity result to ssoHandler.authorizeCallBack.
     */
    private void startAuthorize() {
        ssoHandler.authorize(new WEIBOShare$1(this));
    }

    /**
     * The post text is the title with the link appended directly after it. The title rules match
     * buildShareText, and each later URL rule overrides the earlier ones.
     */
    private TextObject buildTextObject(final ShareModel model) {
        TextObject textObject = new TextObject();
        StringBuffer sb = new StringBuffer();
        String title = null;
        String type = model.getType();
        // For example, a 25-character title keeps its first 19 characters plus "…" and is then
        // wrapped in the short-video brackets.
        if (!TextUtils.isEmpty(type) && (type.startsWith("stv") || type.startsWith("shortvedioh5?"))) {
            title = model.getTitle();
            if (!TextUtils.isEmpty(title) && !(!TextUtils.isEmpty(title) && title.equals("发布了短视频"))) {
                if (title.length() > 19) {
                    title = title.substring(0, 19) + "…";
                }
                title = "超高人气短视频《" + String.format("%s", title) + "》";
            } else {
                title = "快来看超高人气短视频~";
            }
        } else if (!TextUtils.isEmpty(type) && type.startsWith("card")) {
            // A non-empty title only selects the fixed card text; the title itself never appears.
            if (!TextUtils.isEmpty(model.getTitle())) {
                title = "分享名片";
            } else {
                title = "快来看超高人气的名片~";
            }
        } else if (!TextUtils.isEmpty(type) && type.startsWith("live_video")) {
            title = model.getTitle();
        } else if ("liveScheduled".equals(type)) {
            // String concatenation turns a null title or description into the text "null".
            title = model.getTitle() + "," + model.getDescription();

        } else if ("short_video_tag".equals(type)) {
            title = model.getTitle();
        } else {
            title = model.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = "~";
            } else {
                // For example, a 14-character title becomes its first 10 characters plus "…"
                // inside 《》, followed by the resource string.
                if (title.length() > 10) {
                    title = title.substring(0, 10) + "…";
                }
                title = String.format("《%s》", title);

            }
            title = title + activity.getResources().getString(R.string.share_share_lee_total);

            // The type picks the noun. Any unlisted type, including null, falls through to the
            // generic ending.
            title = "快来看超高人气"
                    + ("photo".equals(type) ? "照片" :
                    "album".equals(type) ? "相册" :
                            "blog".equals(type) ? "日志" :
                                    "topic".equals(type) ? "热图集锦" :
                                            "chart".equals(type) ? "话题" :
                                                    "mphotos".equals(type) ? "组图" :
                                                            "flash_chat".equals(type) ? "闪聊" :
                                                                    "flash_chat_add".equals(type) || "short_video_share".equals(type) ? "短视频" :
                                                                            "的分享") +
                    title;
        }
        sb.append(title);
        // Default link, for example type "photo", owner 5 and source 9 gives outShareUrl +
        // "photo/5/9?from=weibo". Each if below may replace it, so the last matching rule wins.
        String url = ThirdConstant.outShareUrl + model.getType() +
                "/" + model.getOwnerId() + "/" + model.getSourceId() + "?from=weibo";
        // 有 ShareUrl 时直接用 ShareUrl 作为分享 url
        if ("AssActivity".equals(model.getType())) {
            url = !TextUtils.isEmpty(model.getShareUrl()) ? model.getShareUrl() : ThirdConstant.activityStUrl
                    + model.getSourceId();
        }
        // These types add the from parameter with "&" instead of "?".
        if ("topic".equals(model.getType()) || "chart".equals(model.getType()) || "H5redp".equals(model.getType())) {
            url = (!TextUtils.isEmpty(model.getShareUrl()) ? model.getShareUrl() : ThirdConstant.homeUrl) +
                    "&from=weibo";
        }
        // H5redp also starts with "H5", so for that type this replaces the value set just above
        // and drops the from parameter.
        if (!TextUtils.isEmpty(model.getType()) && model.getType().startsWith("H5")) {
            url = (!TextUtils.isEmpty(model.getShareUrl()) ? model.getShareUrl() : ThirdConstant.homeUrl);
        }
        if (!TextUtils.isEmpty(model.getType()) &&
                (model.getType().startsWith("card") || model.getType().startsWith("liveScheduled"))) {
            // Card and scheduled-live links point at the owner's card page under homeUrl and
            // ignore sourceId.
            url = ThirdConstant.homeUrl + model.getOwnerId() + "/" + "card?from=weibo";
        }
        if (!TextUtils.isEmpty(model.getType()) && model.getType().startsWith("live_video")) {
            url = ThirdConstant.liveRoomUrl + "/" + model.getOwnerId()
                    + "/" + model.getSourceId()
                    + "?from=weibo&from_uid=" + Variables.user_id;
        }
        // The type itself ends in "?", so "ugcId" becomes the first query parameter. For example,
        // source 9 gives outShareUrl + "shortvedioh5?ugcId=9&userId=" plus the current user id.
        if (!TextUtils.isEmpty(model.getType()) && model.getType().startsWith("shortvedioh5?")) {
            url = ThirdConstant.outShareUrl + model.getType() +
                    "ugcId=" + model.getSourceId() + "&userId=" + Variables.user_id;
        }

        // Whenever the model has a share URL and a non-empty type, that URL wins over every rule
        // above and gets "?from=weibo".
        if (!TextUtils.isEmpty(model.getType()) && !TextUtils.isEmpty(model.getShareUrl())) {
            url = model.getShareUrl() + "?from=weibo";
        }

        // Must stay after the general override so H5redp, topic and chart keep "&from=weibo"
        // instead of "?from=weibo".
        if (("H5redp".equals(model.getType()) || "topic".equals(model.getType()) || "chart".equals(model.getType()))
                && !TextUtils.isEmpty(model.getShareUrl())) {
            url = model.getShareUrl() + "&from=weibo";
        }
        // psig is the first 9 characters of DigestUtils.md5Hex over "ownerId&sourceId&" plus a fixed
        // suffix. It is always joined with "&".
        String psig = model.getOwnerId() + "&" + model.getSourceId() + "&" + "uhMIch";
        psig = DigestUtils.md5Hex(psig).substring(0, 9);
        url = url + "&psig=" + psig;

        // For these two types the raw share URL replaces everything built above, including psig.
        if ("short_video_share".equals(model.getType()) || "short_video_tag".equals(model.getType())) {
            url = model.getShareUrl();
        }

        // No separator is inserted, so the URL follows the title's last character directly.
        sb.append(url);
        textObject.text = sb.toString();
        return textObject;
    }

    /**
     * Produces the same title text as buildTextObject but returns it without a link. Each branch
     * returns early.
     */
    private String buildShareText(final ShareModel model) {
        String title = null;
        String type = model.getType();
        if (!TextUtils.isEmpty(type) && (type.startsWith("stv") || type.startsWith("shortvedioh5?"))) {
            title = model.getTitle();
            if (!TextUtils.isEmpty(title) && !(!TextUtils.isEmpty(title) && title.equals("发布了短视频"))) {
                if (title.length() > 19) {
                    title = title.substring(0, 19) + "…";
                }
                StringBuffer buffer = new StringBuffer();
                return buffer.append("超高人气短视频《")
                        .append(String.format("%s", title))
                        .append("》").toString();
            } else {
                return "快来看超高人气短视频~";
            }
        } else if (!TextUtils.isEmpty(type) && type.startsWith("card")) {
            if (!TextUtils.isEmpty(model.getTitle())) {
                return "分享名片";
            } else {
                return "快来看超高人气的名片~";
            }
        } else if (!TextUtils.isEmpty(type) && type.startsWith("live_video")) {
            return model.getTitle();
        } else if ("liveScheduled".equals(type)) {
            return model.getTitle() + "," + model.getDescription();
        } else if ("short_video_tag".equals(type)) {
            return model.getTitle();
        } else {
            title = model.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = "~";
            } else {
                if (title.length() > 10) {
                    title = title.substring(0, 10) + "…";
                }
                title = String.format("《%s》", title);
            }
            // The resource string is appended after the wrapped title, and the type noun is added
            // in front of both.
            title = title + activity.getResources().getString(R.string.share_share_lee_total);
            StringBuffer sb = new StringBuffer();
            sb.append("快来看超高人气");
            sb.append("photo".equals(type) ? "照片" :
                    "album".equals(type) ? "相册" :
                            "blog".equals(type) ? "日志" :
                                    "topic".equals(type) ? "热图集锦" :
                                            "chart".equals(type) ? "话题" :
                                                    "mphotos".equals(type) ? "组图" :
                                                            "flash_chat".equals(type) ? "闪聊" :
                                                                    "flash_chat_add".equals(type) || "short_video_share".equals(type) ? "短视频" :
                                                                            "的分享");
            sb.append(title);
            return sb.toString();
        }
    }

    /**
     * Returns "~" for an empty title; otherwise it cuts the title to 10 characters plus "…" and
     * wraps it in 《》.
     */
    private static String wrapTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return "~";
        }
        if (title.length() > 10) {
            title = title.substring(0, 10) + "…";
        }
        return String.format("《%s》", title);
    }

    /**
     * The type argument only picks the branch. The source bitmap always comes from the shareModel
     * field.
     */
    private ImageObject buildImageObject(final String type) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(type) && (type.startsWith("stv") || type.startsWith("live_video") || type.startsWith("shortvedioh5?"))) {
            // 短视频、视频直播：叠加播放按钮
            bitmap = ThirdImageUtils.cropToSquare(shareModel.getBitmap());
            Bitmap playBtn = BitmapFactory.decodeResource(this.activity.getResources(),
                    R.drawable.common_play_btn);
            // The thumbnail is scaled against four times the play button's width and height before
            // the button is drawn at its center; for example, a 40x40 button gives 160x160.
            bitmap = ThirdImageUtils.scaleBitmap(bitmap, playBtn.getWidth() * 4, playBtn.getHeight() * 4, true);
            bitmap = ThirdImageUtils.overlayCentered(bitmap, playBtn);
        } else if ("flash_chat_add".equals(type)) {
            bitmap = BitmapFactory.decodeResource(this.activity.getResources(),
                    R.drawable.third_flashchatadd);
        } else {
            bitmap = ThirdImageUtils.cropToSquare(shareModel.getBitmap());
        }
        // A null bitmap, such as when the model has no image to crop, falls back to the app logo,
        // and the logo is not compressed.
        if (bitmap == null) { // 没有图片时使用默认图片
            bitmap = BitmapFactory.decodeResource(this.activity.getResources(),
                    R.drawable.common_logo);
        } else {
            bitmap = ThirdImageUtils.compressToBitmap(bitmap, 5120.0F); // 压缩图片
        }

        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }


    /**
     * The intent Weibo returns after a share has to be passed here; only then can the onWbShare*
     * callbacks run.
     */
    public final void handleResultIntent(Intent intent) {
        shareHandler.doResultIntent(intent, this);
    }

    @Override
    public final void init(WXEntryFragment activity) {
        // Assumes the fragment's host is a WXEntryActivity; any other host throws
        // ClassCastException.
        this.activity = (WXEntryActivity) activity.getActivity();
        AuthInfo authInfo = new AuthInfo(this.activity,
                ThirdConstant.weiboAppKey, shareUrl,
                "email,direct_messages_read,direct_messages_write," + "friendships_groups_read,"
                        + "friendships_groups_write," + "statuses_to_me_read,follow_app_official_microblog," +
                        "" + "invitation_write");
        // The SDK is installed before SsoHandler and WbShareHandler are created from the same
        // activity.
        WbSdk.install(this.activity, authInfo);
        ssoHandler = new SsoHandler(this.activity);
        shareHandler = new WbShareHandler(this.activity);
        // Registers with the Weibo app before any share call; progress color and token loading
        // follow.
        shareHandler.registerApp();
        shareHandler.setProgressColor(0xff33b5e5);
        // When no token is stored, accessToken is null and sessionValid stays false.
        accessToken = AccessTokenKeeper.readAccessToken(this.activity);
        sessionValid = accessToken != null && accessToken.isSessionValid();
    }

    @Override
    public final void onResume() {

    }

    public final void shareToWeibo() {
        // Guards both direct calls and the call from the authorization callback when no model was
        // stored.
        if (shareModel == null) {
            return;
        }
        WeiboMultiMessage multiMessage = new WeiboMultiMessage();
        multiMessage.textObject = buildTextObject(shareModel);
        multiMessage.imageObject = buildImageObject(shareModel.getType());
        shareHandler.shareMessage(multiMessage, true);
    }

    @Override
    public final void share(final ShareModel model) {
        this.shareModel = model;
        // Without the Weibo app installed, share shows a toast, finishes the activity and stops,
        // although the model stays stored.
        if (!shareHandler.isWbAppInstalled()) {
            Methods.showToast("对不起，请先安装微博再分享", false);
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        // The session check uses the flag computed at init, not the current accessToken.
        if (sessionValid) {
            shareToWeibo();
        } else {
            startAuthorize();
        }
    }

    /**
     * Passes straight through to share, so the same install and session checks apply.
     */
    public final void shareFromCaller(final ShareModel shareModel) {
        share(shareModel);
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does nothing before init has created ssoHandler; otherwise the handler receives the
        // result and can notify the WEIBOShare$1 listener.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onWbShareSuccess() {
        // Only a successful share posts EventShare(true); cancel and failure just toast and
        // finish.
        EventBus.getDefault().post(new EventShare(true));
        Methods.showToast("微博分享成功", true);
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onWbShareCancel() {
        Methods.showToast("微博分享取消", true);
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onWbShareFail() {
        Methods.showToast("微博分享失败", true);
        if (activity != null) {
            activity.finish();
        }
    }
}
