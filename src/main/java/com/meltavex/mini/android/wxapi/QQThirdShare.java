/*
 * Posts a ShareModel to QQ or to QZone through the Tencent SDK. init must run first, because it
 * stores the host WXEntryActivity and creates the static Tencent instance that both share methods
 * read. shareToQQ and shareToQzone each check that the QQ app is installed and set the static
 * isQQShare flag. They then fill a Bundle of SDK parameters by model type and hand it to the SDK
 * with a QQThirdShare$QQListener, which reads shareModel and activity back from this object. Link
 * targets come from buildShareUrl and titles from getShareTitle, and local images come from
 * cropping, scaling and saving bitmaps.
 */
package com.meltavex.mini.android.wxapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.livetv.LiveAnswerAction;
import com.meltavex.mini.android.photo.RenrenPhotoUtil;
import com.meltavex.mini.android.publisher.BitMapUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QQThirdShare implements ShareInterface {
    private static String TAG = "QQThirdShare";
    /**
     * 用于第三方应用与QQ通信的交互接口
     */
    private QQShare qqShare;
    private QzoneShare qzoneShare;
    /**
     * 腾讯对象单例
     */
    private static Tencent mTencent;
    /**
     * 用于接收分享完成后的回调
     */
    private IUiListener listener;

    /**
     * QQ的分享参数
     */
    private Bundle qqParams;

    /**
     * QQ空间的分享参数
     */
    private Bundle qzoneParams;
    /**
     * 分享的host
     */
    WXEntryActivity activity;

    /**
     * Each share method overwrites this, and the listener reads it when the SDK calls back. A
     * second share started before that callback replaces what the first callback sees.
     */
    ShareModel shareModel;

    /**
     * 当前是否是qq分享回调
     */
    public static boolean isQQShare = false;

    /**
     * Each of these two labels is both the prefix of the listener's toast texts and the from value
     * that buildShareUrl appends, so changing one changes both.
     */
    public static String shareTypeQQ = "QQ";
    public static String shareTypeQzone = "QQ空间";

    /**
     * Needs init to have run, since it dereferences activity and mTencent. isQQShare is set to
     * true before the listener is built, so the callbacks are labelled QQ.
     */
    public final void shareToQQ(final ShareModel model) {
        shareModel = model;

        //记录当前分享的目标
        isQQShare = true;

        // If QQ is missing, the host activity is finished, a toast is shown and nothing is sent,
        // so no listener callback follows.
        if (!isAppInstalled(activity, "com.tencent.mobileqq")) {
            activity.finish();
            Methods.showToast("对不起,请先安装QQ再分享", true);
            return;
        }
        qqShare = new QQShare(activity, mTencent.getQQToken());

        // 分享消息的参数设置
        qqParams = new Bundle();
        // Short video types go out as the SDK's audio type, live answer results as a pure image
        // and everything else as the default link share; for example, type "stv" gives
        // SHARE_TO_QQ_TYPE_AUDIO.
        if ("stv".equals(model.getType()) || "shortvedioh5?".equals(model.getType())) {
            qqParams.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_AUDIO);
        } else if ("live_answer_die".equals(model.getType()) || "live_answer_win".equals(model.getType())) {
            qqParams.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        } else {
            qqParams.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        }
        // 分享内容的所属应用名称
        qqParams.putString(QQShare.SHARE_TO_QQ_APP_NAME, "乐友");
        // Live answer shares render their result bitmap locally, crop it square, save it as a
        // temporary JPEG and pass the file path. Other types pass a remote image URL, or the
        // default icon when the compressed URL is null.
        if ("live_answer_die".equals(model.getType())) {
            Bitmap bitmap = LiveAnswerAction.getBitmap();
            String path = BitMapUtil.saveBitmapToTempJpg(ThirdImageUtils.cropToSquare(bitmap));
            qqParams.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, path);
        } else if ("live_answer_win".equals(model.getType())) {
            Bitmap bitmap = LiveAnswerAction.renderResultBitmap(model.getTitle());
            String path = BitMapUtil.saveBitmapToTempJpg(ThirdImageUtils.cropToSquare(bitmap));
            qqParams.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, path);
        } else {
            qqParams.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, model.getCompressUrl() == null ? "http://static.example/share/default_icon.png" : model.getCompressUrl());
        }
        // Image-only shares carry no link, title or summary, so both live answer types skip this
        // block.
        if (!"live_answer_die".equals(model.getType()) && !"live_answer_win".equals(model.getType())) {
            String targetUrl;
            // Short video types already hold a complete link and use it unchanged. Every other
            // type goes through buildShareUrl with the QQ label, which also appends the psig.
            if ("short_video_share".equals(model.getType()) || "short_video_tag".equals(model.getType())) {
                targetUrl = model.getShareUrl();
            } else {
                targetUrl = buildShareUrl(model, true);
            }
            // 这条分享消息被好友点击后的跳转URL。
            qqParams.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
            // 分享内容的标题。
            qqParams.putString(QQShare.SHARE_TO_QQ_TITLE, getShareTitle(model));
            // 分享内容的摘要。
            if (!TextUtils.isEmpty(model.getDescription())) {
                qqParams.putString(QQShare.SHARE_TO_QQ_SUMMARY, model.getDescription());
            } else {
                // Without a description, only shortvedioh5? gets a stock summary; other types put
                // no summary key at all.
                if ("shortvedioh5?".equals(model.getType())) {
                    qqParams.putString(QQShare.SHARE_TO_QQ_SUMMARY, "我在乐友分享了一个好玩的视频");
                }
            }
        }
        listener = new QQThirdShare$QQListener(this);
        //直接分享
        qqShare.shareToQQ(activity, qqParams, listener);
    }

    /**
     * Does nothing; sharing is started through shareToQQ or shareToQzone.
     */
    @Override
    public void share(ShareModel share) {
    }

    @Override
    public void onResume() {

    }

    /**
     * Must run before either share method. The cast throws ClassCastException if the fragment's
     * host is not a WXEntryActivity. mTencent is static, so each call replaces the instance every
     * QQThirdShare object uses.
     */
    @Override
    public void init(WXEntryFragment entry) {
        activity = (WXEntryActivity) entry.getActivity();
        // 腾讯对象单例，在分享及调用API中需要这个对象
        mTencent = Tencent.createInstance(ThirdConstant.qqAppId, activity.getApplicationContext());
    }

    /**
     * Like shareToQQ, this needs init first. It sets isQQShare to false before the listener is
     * created, so the callbacks are labelled with the QZone name.
     */
    public final void shareToQzone(final ShareModel model) {
        shareModel = model;
        isQQShare = false;

        // QZone sharing is also gated on the QQ package, with the same early exit.
        if (!isAppInstalled(activity, "com.tencent.mobileqq")) {
            activity.finish();
            Methods.showToast("对不起,请先安装QQ再分享", true);
            return;
        }

        qzoneShare = new QzoneShare(activity, mTencent.getQQToken());

        qzoneParams = new Bundle();
        listener = new QQThirdShare$QQListener(this);

        // Live answer results are sent through QQShare as an image share carrying
        // SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN, not through QzoneShare.
        if ("live_answer_die".equals(model.getType()) || "live_answer_win".equals(model.getType())) {
            QQShare qqShare = new QQShare(activity, mTencent.getQQToken());
            qzoneParams.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
            // 分享内容的所属应用名称
            qzoneParams.putString(QQShare.SHARE_TO_QQ_APP_NAME, "乐友");
            // The enclosing check admits only the two types handled below, so path is always
            // reassigned before use.
            String path = "";
            if ("live_answer_die".equals(model.getType())) {
                Bitmap bitmap = LiveAnswerAction.getBitmap();
                path = BitMapUtil.saveBitmapToTempJpg(ThirdImageUtils.cropToSquare(bitmap));
            } else if ("live_answer_win".equals(model.getType())) {
                Bitmap bitmap = LiveAnswerAction.renderResultBitmap(model.getTitle());
                path = BitMapUtil.saveBitmapToTempJpg(ThirdImageUtils.cropToSquare(bitmap));
            }
            qzoneParams.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, path);
            qzoneParams.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN);
            qqShare.shareToQQ(activity, qzoneParams, listener);
        } else {
            //分享到QQ空间
            qzoneParams.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            qzoneParams.putString(QzoneShare.SHARE_TO_QQ_TITLE, getShareTitle(model));
            qzoneParams.putString(QzoneShare.SHARE_TO_QQ_IMAGE_URL, model.getShareUrl());
            // A null or empty description is replaced by a single space, so a summary value is
            // always put.
            qzoneParams.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, TextUtils.isEmpty(model.getDescription()) ? " " : model.getDescription());
            String targetUrl;
            // This follows the same rule as shareToQQ, except that buildShareUrl receives the
            // QZone label.
            if ("short_video_share".equals(model.getType()) || "short_video_tag".equals(model.getType())) {
                targetUrl = model.getShareUrl();
            } else {
                targetUrl = buildShareUrl(model, false);
            }
            // 这条分享消息被好友点击后的跳转URL。
            qzoneParams.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
            ArrayList<String> arrayList = new ArrayList<String>();
            // Starts as the compressed URL, or the default icon when that is null; the live video
            // cover below may replace it with a local file path.
            String imageUrl = model.getCompressUrl() == null ? "http://static.example/share/default_icon.png" : model.getCompressUrl();
            // 对视频分享到QQ空间展示封面
            if (model.getCompressUrl() != null && model.getType() != null && model.getType().equals("live_video") && model.getBitmap() != null) {
                Bitmap bitmap = model.getBitmap();
                Bitmap topBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.welcome_mask_pics);
                bitmap = ThirdImageUtils.cropToSquare(bitmap);
                bitmap = ThirdImageUtils.scaleBitmap(bitmap, topBitmap.getWidth() * 5 / 2, topBitmap.getHeight() * 5 / 2, true);
                bitmap = ThirdImageUtils.overlayCentered(bitmap, topBitmap);
                // The file name joins ownerId, sourceId and the current milliseconds; for example,
                // 12, 34 and 1000 give "12341000.jpg". If saving returns null, the remote URL is
                // kept.
                String path = RenrenPhotoUtil.saveBitmap(bitmap, "" + model.getOwnerId() + model.getSourceId() + System.currentTimeMillis() + ".jpg");
                if (path != null) {
                    imageUrl = path;
                }
            }
            // The image goes in as a one-element list.
            arrayList.add(imageUrl);
            qzoneParams.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, arrayList);
            qzoneShare.shareToQzone(activity, qzoneParams, listener);
        }
    }

    /**
     * Builds the link opened when the shared message is clicked, then appends a psig. With no
     * shareUrl, the link is assembled from type, ownerId and sourceId. With a shareUrl, only a
     * from parameter is added, joined with & for topic, chart and H5redp and with ? for all other
     * types.
     */
    private static String buildShareUrl(ShareModel share, boolean isShareToQq) {
        String type = share.getType();
        String url;
        StringBuffer urlContent = new StringBuffer();

        String from = isShareToQq ? shareTypeQQ : shareTypeQzone;

        if (TextUtils.isEmpty(share.getShareUrl())) {
            // Card and scheduled-live links point at the owner's card page and carry no from
            // parameter.
            if (type != null && (type.equals("card") || type.equals("liveScheduled"))) {
                urlContent.append(ThirdConstant.homeUrl);
                urlContent.append(share.getOwnerId());
                urlContent.append("/card");
            } else if (type != null && type.equals("live_video")) {
                urlContent.append(ThirdConstant.liveRoomUrl);
                urlContent.append(share.getOwnerId());
                urlContent.append("/");
                urlContent.append(share.getSourceId());
                urlContent.append("?from=");
                urlContent.append(from);
                urlContent.append("&from_uid=");
                urlContent.append(Variables.user_id);
            } else if (type != null && type.equals("shortvedioh5?")) {
                urlContent.append(ThirdConstant.outShareUrl);
                urlContent.append(type);
                urlContent.append("ugcId=");
                urlContent.append(share.getSourceId());
                urlContent.append("&userId=");
                urlContent.append(Variables.user_id);
            } else {
                // Other types follow type/owner/source?from=label; for example, type photo, owner
                // 12, source 34 and QQ give outShareUrl + "photo/12/34?from=QQ".
                urlContent.append(ThirdConstant.outShareUrl);
                urlContent.append(type);
                urlContent.append("/");
                urlContent.append(share.getOwnerId());
                urlContent.append("/");
                urlContent.append(share.getSourceId());
                urlContent.append("?from=");
                urlContent.append(from);
            }

            url = urlContent.toString();
        } else {
            if ("topic".equals(type) || "chart".equals(type) || "H5redp".equals(type)) {
                url = share.getShareUrl() + "&from=" + from;
            } else {
                url = share.getShareUrl() + "?from=" + from;
            }

        }

        //添加psig签名
        String sig_key = "PSIG_SALT_PLACEHOLDER";

        // The psig is the first 9 characters of the MD5 hex of owner, source and key joined by &.
        // For example, owner 12 and source 34 hash "12&34&" followed by the key.
        String content = share.getOwnerId() + "&" + share.getSourceId() + "&" + sig_key;
        String psig = DigestUtils.md5Hex(content);
        psig = psig.substring(0, 9);
        // With sourceId 0, psig is added with "?" when the URL has no query yet, except for H5redp.
        // Otherwise it is added with "&".
        if (share.getSourceId() == 0) {

            if (!"H5redp".equals(type) && url.indexOf('?') == -1) {
                url += "?psig=" + psig;
            } else {
                url += "&psig=" + psig;
            }

        } else {
            url += "&psig=" + psig;
        }

        return url;
    }

    /**
     * 检测本机是否安装了指定包名的应用
     */
    private static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, which the
            // catch turns into false. GET_UNINSTALLED_PACKAGES also lets it find packages that
            // were removed but kept their data.
            pm.getApplicationInfo(uri, PackageManager.GET_UNINSTALLED_PACKAGES);
            installed = true;

        } catch (PackageManager.NameNotFoundException e) {

            installed = false;
        }
        return installed;
    }

    /**
     * Applies the same crop, 2.5-times scaling and centred mask overlay that shareToQzone uses for
     * live video covers.
     */
    private Bitmap addWatermark(Bitmap bitmap) {
        Bitmap squareBitmap = ThirdImageUtils.cropToSquare(bitmap);
        Bitmap topBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.welcome_mask_pics);

        squareBitmap = ThirdImageUtils.scaleBitmap(squareBitmap, topBitmap.getWidth() * 5 / 2, topBitmap.getHeight() * 5 / 2, true);
        return ThirdImageUtils.overlayCentered(squareBitmap, topBitmap);
    }

    private void closeActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The title must be non-null, since equals is called on it. An empty title becomes the default
     * text. Otherwise the text is cut two characters before its first newline: "Hello\nWorld",
     * with the newline at 5, becomes "Hel", and a newline at index 0 or 1 gives an empty string.
     */
    private static String getShareTitle(ShareModel share) {
        String share_title = share.getTitle();
        if (share_title.equals("")) {
            share_title = "分享照片 来自乐友";
        } else {
            int index = share_title.indexOf('\n');
            if (index != -1) {
                share_title = share_title.substring(0, Math.max(0, index - 2));
            }
        }
        // The card type wraps the possibly cut title, and flash_chat uses the current user name
        // instead. Live_video-prefixed and liveScheduled types take the raw title, and other types
        // take any non-empty raw title. So the newline cut lasts only for card, and the default
        // text only for card and for other non-live types with an empty title.
        if (share.getType() != null && share.getType().equals("card")) {
            share_title = "分享 " + share_title + " 的名片";
        } else if (share.getType() != null && share.getType().equals("flash_chat")) {
            share_title = Variables.user_name + "邀你来乐友一起\"闪\"";
        } else {
            if (!TextUtils.isEmpty(share.getType()) &&
                    (share.getType().startsWith("live_video") || share.getType().equals("liveScheduled"))) {
                share_title = share.getTitle();
            } else if (!TextUtils.isEmpty(share.getTitle())) {
                share_title = share.getTitle();
            }
        }

        return share_title;
    }

    /**
     * Without a bitmap, this returns the compressed URL, which may be null. With a bitmap, it
     * saves the same masked square as the QZone cover and falls back to the compressed URL if
     * saving returns null.
     */
    private String getShareImagePath(ShareModel share) {
        String path = null;
        if (share.getBitmap() == null) {
            path = share.getCompressUrl();
        } else {
            Bitmap bitmap = share.getBitmap();
            Bitmap topBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.welcome_mask_pics);
            bitmap = ThirdImageUtils.cropToSquare(bitmap);
            bitmap = ThirdImageUtils.scaleBitmap(bitmap, topBitmap.getWidth() * 5 / 2, topBitmap.getHeight() * 5 / 2, true);
            bitmap = ThirdImageUtils.overlayCentered(bitmap, topBitmap);
            path = RenrenPhotoUtil.saveBitmap(bitmap, "" + share.getOwnerId() + share.getSourceId() + System.currentTimeMillis() + ".jpg");
            if (path == null) {
                path = share.getCompressUrl();
            }
        }
        return path;
    }
}
