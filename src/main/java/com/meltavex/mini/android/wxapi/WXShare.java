/*
 * Sends share messages to WeChat through its SDK, either to a chat session or to the Moments
 * timeline, and passes WeChat intents to the SDK for the entry activity. init must run first. It
 * stores the entry activity, creates and registers the API handle, and sets the two readiness
 * flags that shareToSession and shareToMoments check before doing anything. Each share builds a
 * WXMediaMessage from a ShareModel. Image shares render a watermarked bitmap, while web-page
 * shares build a link from the model's type and owner and source ids, add a from marker and a psig
 * signature, then pick title, description and thumbnail by type. For untitled photos on Moments,
 * photo tags and chart names are fetched first and stored as the model's share source, which the
 * title builder then quotes.
 */
package com.meltavex.mini.android.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.livetv.LiveAnswerAction;
import com.meltavex.mini.android.newsfeed.model.PhotoTagItem;
import com.meltavex.mini.android.photo.tag.AtTag;
import com.meltavex.mini.android.photo.tag.CommentTag;
import com.meltavex.mini.android.photo.tag.GetTagListHelper;
import com.meltavex.mini.android.photo.tag.GetTagListHelper$TagLoadCompleteListener;
import com.meltavex.mini.android.publisher.BitMapUtil;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.tencent.mm.sdk.modelmsg.SendAuth$Req;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Implements ShareInterface for WeChat; one instance is bound to one entry activity through init,
 * and every share or intent call uses the handle created there.
 */
public class WXShare implements ShareInterface {
    private static final String TAG = "WXShare";
    /**
     * Lowest value of getWXAppSupportAPI() that init accepts; below it wxSupportsApi stays false
     * and shares are refused.
     */
    private static int minSdkVersion = 553779201;
    private static String shareTextFormat = "快来看超高人气%s";
    private static String shareTitleCache;
    private static String shareDescriptionCache;
    /**
     * Values for the from= query parameter: fromWeixin marks links sent to a chat, fromMoments
     * marks links posted to the timeline.
     */
    private static String fromWeixin = "weixin";
    private static String fromMoments = "pengyouquan";
    /**
     * Set by init from the fragment's activity; used as the context for resources, views and
     * UI-thread posts, and finished when WeChat is not ready.
     */
    WXEntryActivity entryActivity;
    private ShareModel shareModel;
    /**
     * Handle created in init with the application context; every sendReq and handleIntent goes
     * through it, so any share before init fails.
     */
    private IWXAPI wxApi;
    /**
     * Both flags must be true for isWxReady; wxInstalled itself already requires API support from
     * the first check in init.
     */
    private boolean wxInstalled;
    private boolean wxSupportsApi;
    private WXEntryFragment entryFragment;

    /**
     * Builds a throwaway API handle on the given activity, registers the app id, and returns true
     * only when WeChat is installed and supports the API; it touches no instance state.
     */
    private static boolean isWxAppAvailable(Activity activity) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, null);
        iwxapi.registerApp(ThirdConstant.wxAppId);
        return iwxapi.isWXAppInstalled() && iwxapi.isWXAppSupportAPI();
    }

    @Override
    public final void init(WXEntryFragment entryFragment) {
        // The cast requires the fragment to be hosted by a WXEntryActivity; any other host throws
        // ClassCastException here.
        this.entryActivity = (WXEntryActivity)entryFragment.getActivity();
        // This first handle only feeds the install check and is not kept.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this.entryActivity, null);
        iwxapi.registerApp(ThirdConstant.wxAppId);
        wxInstalled = iwxapi.isWXAppInstalled() && iwxapi.isWXAppSupportAPI();

        // The kept handle is created on the application context, registered, and given the
        // activity's launch intent, so a request or response carried by that intent is delivered
        // to the entry activity as the event handler.
        this.wxApi = WXAPIFactory.createWXAPI(entryActivity.getApplicationContext(), ThirdConstant.wxAppId, false);
        this.wxApi.registerApp(ThirdConstant.wxAppId);
        this.wxApi.handleIntent(this.entryActivity.getIntent(), this.entryActivity);
        new StringBuilder("initWX isInstallWX = ").append(wxInstalled);
        // wxSupportsApi is only ever set to true here; if the reported level is lower it keeps its
        // default false and isWxReady fails.
        if (wxApi.getWXAppSupportAPI() >= minSdkVersion) {
            wxSupportsApi = true;
        }

    }

    @Override
    public final void onResume() {
        // Each resume sends a WeChat login request for the snsapi_userinfo scope; the state string
        // comes back unchanged with the response.
        SendAuth$Req req = new SendAuth$Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test_example";
        this.wxApi.sendReq(req);
    }

    public final void shareToSession(ShareModel shareModel) {
        // When WeChat is missing or too old, the user gets a toast and the entry activity closes,
        // so nothing is built or sent.
        if (!isWxReady()) {
            Methods.showToast("对不起，请先安装微信再分享", false);
            if (this.entryActivity != null) {
                this.entryActivity.finish();
            }
            return;
        }
        String type = shareModel.getType();
        String url = "";
        StringBuffer sb = new StringBuffer();
        new StringBuilder("Share_url = ").append(shareModel.getShareUrl()).append(" type = ").append(shareModel.getType())
                .append(" Source_id = ").append(shareModel.getSourceId()).append("getPrivacyLevel = ").append(shareModel.getPrivacyLevel());
        // With no explicit share URL the link is assembled from the type. Example for type album,
        // owner 5, source 7: outShareUrl followed by album/5/7?from=weixin. The type shortvedioh5?
        // carries its own '?', so it yields outShareUrl + shortvedioh5?ugcId=7&userId= and the
        // current user id.
        if (TextUtils.isEmpty(shareModel.getShareUrl())) {
            // On this chat path, card and scheduled-live links point at the owner's card page and
            // get no from parameter.
            if (type.equals("card") || type.equals("liveScheduled")) {
                sb.append(ThirdConstant.homeUrl);
                sb.append(shareModel.getOwnerId());
                sb.append("/card");
            } else if (type.equals("live_video")) {
                sb.append(ThirdConstant.liveRoomUrl);
                sb.append(shareModel.getOwnerId());
                sb.append("/");
                sb.append(shareModel.getSourceId());
                sb.append("?from=");
                sb.append(this.fromWeixin);
                sb.append("&from_uid=");
                sb.append(Variables.user_id);
            } else if (type.equals("shortvedioh5?")) {
                sb.append(ThirdConstant.outShareUrl);
                sb.append(type);
                sb.append("ugcId=");
                sb.append(shareModel.getSourceId());
                sb.append("&userId=");
                sb.append(Variables.user_id);
            } else {
                sb.append(ThirdConstant.outShareUrl);
                sb.append(type);
                sb.append("/");
                sb.append(shareModel.getOwnerId());
                sb.append("/");
                sb.append(shareModel.getSourceId());
                sb.append("?from=");
                sb.append(this.fromWeixin);
            }
            url = sb.toString();
        } else {
            // A given share URL gets from=weixin joined with '&' for the topic, chart and H5redp
            // types and with '?' for all other types.
            if ("topic".equals(type) || "chart".equals(type) || "H5redp".equals(type)) {
                url = shareModel.getShareUrl() + "&from=" + this.fromWeixin;
            } else {
                url = shareModel.getShareUrl() + "?from=" + this.fromWeixin;
            }
        }
        new StringBuilder("之前url = ").append(url);
        // The psig is the first 9 hex characters of DigestUtils.md5Hex over "ownerId&sourceId"
        // plus the fixed salt suffix. For owner 5 and source 7 the input is "5&7&" followed by the
        // suffix. The digest must be at least 9 characters long or substring throws.
        String str1 = shareModel.getOwnerId() + "&" + shareModel.getSourceId() + "&YOUR_PSIG_SALT";
        String str2 = DigestUtils.md5Hex(str1).substring(0, 9);
        // The separator depends on sourceId. With sourceId 0 the psig is joined with '?' when the
        // URL has no query yet, except for H5redp. Any other sourceId uses '&'.
        if (shareModel.getSourceId() == 0) {
            if (!"H5redp".equals(type) && url.indexOf('?') == -1) {
                url = url + "?psig=" + str2;
            } else {
                url = url + "&psig=" + str2;
            }
        } else {
            url = url + "&psig=" + str2;
        }
        
        // Short-video types replace the whole link with the raw share URL, dropping the from
        // marker and psig added above.
        if ("short_video_share".equals(shareModel.getType()) || "short_video_tag".equals(shareModel.getType())) {
            url = shareModel.getShareUrl();
        }
        new StringBuilder("content = ").append(str1).append("psig = ").append(str2);
        new StringBuilder("之后url = ").append(url);
        // Filled by exactly one of the two branches below before it is wrapped in the request.
        WXMediaMessage msg = new WXMediaMessage();
        // Live-answer types take their bitmap from LiveAnswerAction, replacing whatever bitmap the
        // model held, before the image branch reads it.
        if ("live_answer_die".equals(type)) {
            shareModel.setBitmap(LiveAnswerAction.getBitmap());
        }
        if ("live_answer_win".equals(type)) {
            shareModel.setBitmap(LiveAnswerAction.renderResultBitmap(shareModel.getTitle()));
        }
        // By Java precedence this reads as (photo that is not a GIF) OR either live-answer type;
        // these go out as images, and everything else, GIF photos included, as a web page.
        if ("photo".equals(type) && !shareModel.getCompressUrl().endsWith(".gif") || "live_answer_die".equals(type) || "live_answer_win".equals(type)) {
            Bitmap newbit = shareModel.getBitmap();
            // The watermarked copy is what gets shared; its thumbnail is built before recycle()
            // because buildThumbData reads its pixels.
            Bitmap bitmap = addByLineWatermark(entryActivity, newbit, shareModel.getActorName());

            WXImageObject imageObject = new WXImageObject(bitmap);
            msg.thumbData = buildThumbData(type, bitmap, true);

            bitmap.recycle();
            msg.mediaObject = imageObject;
        } else {
            // Web-page branch: the title comes from buildShareTitle, and the thumbnail from the
            // model bitmap, with the regular default icon as fallback.
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            msg.title = buildShareTitle(shareModel);
            msg.thumbData = buildThumbData(type, shareModel.getBitmap(), false);
            msg.mediaObject = webpage;
            // Card descriptions join title and description and cap them at 35 characters;
            // scheduled lives use the raw description.
            if (type.equals("card")) {
                msg.description = cardDescription(shareModel.getTitle(), shareModel.getDescription(), 35);
            } else if (type.equals("liveScheduled")) {
                msg.description = shareModel.getDescription();
            } else {
                msg.description = buildDescription(shareModel);
            }

        }

        // No scene is assigned on this request, so it keeps the request class's default scene.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id that identifies this
        // request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        new StringBuilder("sendToWx sendReq checkArgs = ").append(req.checkArgs());
        wxApi.sendReq(req);
    }

    /**
     * True only after init found WeChat installed, able to use the API, and at or above
     * minSdkVersion.
     */
    private boolean isWxReady() {
        return this.wxInstalled && this.wxSupportsApi;
    }

    /**
     * Sends the model's description as a plain-text message to a chat; no readiness check is made,
     * so init must already have set wxApi.
     */
    public final void shareTextToSession(ShareModel shareModel) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = shareModel.getDescription();
        WXMediaMessage msg = new WXMediaMessage(textObj);
        msg.mediaObject = textObj;
        msg.description = shareModel.getDescription();

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        wxApi.sendReq(req);
    }

    /**
     * Same plain-text message as shareTextToSession, but posted to the Moments timeline scene.
     */
    public final void shareTextToMoments(ShareModel shareModel) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = shareModel.getDescription();
        WXMediaMessage msg = new WXMediaMessage(textObj);
        msg.mediaObject = textObj;
        msg.description = shareModel.getDescription();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.message = msg;
        wxApi.sendReq(req);
    }

    /**
     * Does nothing; sharing goes through the target-specific methods of this class.
     */
    @Override
    public final void share(ShareModel shareModel) {

    }

    /**
     * Moments share. A non-empty extra id or a live-answer type sends an image; otherwise a web
     * page is sent, possibly only after an asynchronous tag fetch.
     */
    public final void shareToMoments(ShareModel shareModel) {
        if (!isWxReady()) {
            Methods.showToast("对不起,请先安装微信再分享", false);
            if (this.entryActivity != null) {
                this.entryActivity.finish();
            }
            return;
        }
        String type = shareModel.getType();

        if ("live_answer_die".equals(type)) {
            shareModel.setBitmap(LiveAnswerAction.getBitmap());
        }
        if ("live_answer_win".equals(type)) {
            shareModel.setBitmap(LiveAnswerAction.renderResultBitmap(shareModel.getTitle()));
        }

        String url = "";
        new StringBuilder("ShareWxUrl = ").append(shareModel.getExtraId()).append("type = ").append(type)
                .append(" Source_id = ").append(shareModel.getSourceId()).append("getPrivacyLevel = ").append(shareModel.getPrivacyLevel());
        // Here the extra id is the image source: composeWatermark loads it, and the composed
        // picture is written to a temp JPEG whose path is shared.
        if (!shareModel.getExtraId().equals("") || "live_answer_die".equals(type) || "live_answer_win".equals(type)) {
            // 单图分享
            new StringBuilder("进入单图的微信分享").append(shareModel.getExtraId());
            new StringBuffer();
            Bitmap bitmap = shareModel.getBitmap();
            // A 50x50 thumbnail is scaled from the model bitmap; bitmapToThumbBytes recycles it
            // after encoding.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 50, 50, true);
            new StringBuilder().append(bitmap.getWidth()).append("*").append(bitmap.getHeight());
            WXImageObject imgObj = new WXImageObject();

            String resultUrl;
            if ("live_answer_die".equals(type) || "live_answer_win".equals(type)) {
                // Live-answer images are cropped to a square and saved without a watermark.
                Bitmap bmp = ThirdImageUtils.cropToSquare(bitmap);
                resultUrl = BitMapUtil.saveBitmapToTempJpg(bmp);
            } else {
                resultUrl = composeWatermark(entryActivity, shareModel.getExtraId(), shareModel.getActorName());
            }

            WXMediaMessage msg = new WXMediaMessage();
            // The image is passed by file path, not bytes, and points at the temp JPEG just
            // written.
            imgObj.setImagePath(resultUrl);

            msg.mediaObject = imgObj;
            msg.thumbData = bitmapToThumbBytes(thumbBmp, true);
            msg.title = buildTitle(shareModel);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            //朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;

            new StringBuilder("thumbBmp ").append(thumbBmp.getWidth()).append("*").append(thumbBmp.getHeight())
                    .append("length = ").append(msg.thumbData.length).append("resultUrl").append(resultUrl);
            // A failed checkArgs is only logged field by field; the request is still sent.
            if (!req.checkArgs()) {
                logInvalidArgs(req);
            }
            new StringBuilder("sendToWx sendReq checkArgs = ").append(req.checkArgs());
            wxApi.sendReq(req);
        } else {
            // 普通网页分享
            new StringBuilder("进入普通的微信分享").append(shareModel.getExtraId());

            WXWebpageObject webpage = new WXWebpageObject();

            StringBuffer buffer = new StringBuffer();
            // URL rules match shareToSession, except that card and scheduled-live links also get
            // ?from=pengyouquan, and a given live_video URL gets &from=pengyouquan plus from_uid.
            if (TextUtils.isEmpty(shareModel.getShareUrl())) {
                if (type.equals("card") || type.equals("liveScheduled")) {
                    buffer.append(ThirdConstant.homeUrl);
                    buffer.append(shareModel.getOwnerId());
                    buffer.append("/card");
                    buffer.append("?from=");
                    buffer.append(fromMoments);
                } else if (type.equals("live_video")) {
                    buffer.append(ThirdConstant.liveRoomUrl);
                    buffer.append(shareModel.getOwnerId());
                    buffer.append("/");
                    buffer.append(shareModel.getSourceId());
                    buffer.append("?from=");
                    buffer.append(fromMoments);
                    buffer.append("&from_uid=");
                    buffer.append(Variables.user_id);
                } else if (type.equals("shortvedioh5?")) {
                    buffer.append(ThirdConstant.outShareUrl);
                    buffer.append(type);
                    buffer.append("ugcId=");
                    buffer.append(shareModel.getSourceId());
                    buffer.append("&userId=");
                    buffer.append(Variables.user_id);
                } else{
                    buffer.append(ThirdConstant.outShareUrl);
                    buffer.append(type);
                    buffer.append("/");
                    buffer.append(shareModel.getOwnerId());
                    buffer.append("/");
                    buffer.append(shareModel.getSourceId());
                    buffer.append("?from=");
                    buffer.append(fromMoments);
                }
                url = buffer.toString();
            } else {
                if ("topic".equals(type) || "chart".equals(type) || "H5redp".equals(type)) {
                    url = shareModel.getShareUrl() + "&from=" + fromMoments;
                } else if (type.equals("live_video")) {
                    url = shareModel.getShareUrl() + "&from=" + fromMoments + "&from_uid=" + Variables.user_id;
                } else {
                    url = shareModel.getShareUrl() + "?from=" + fromMoments;
                }
            }
            webpage.webpageUrl = url;
            new StringBuilder("之前webpage.webpageUrl = ").append(webpage.webpageUrl);
            String str1 = shareModel.getOwnerId() + "&" + shareModel.getSourceId() + "&YOUR_PSIG_SALT";
            String str2 = DigestUtils.md5Hex(str1).substring(0, 9);
            webpage.webpageUrl = webpage.webpageUrl + "&psig=" + str2;
            
            if (shareModel.getSourceId() == 0) {
                if (!"H5redp".equals(type) && webpage.webpageUrl.indexOf('?') == -1) {
                    webpage.webpageUrl = webpage.webpageUrl + "?psig=" + str2;
                } else {
                    webpage.webpageUrl = webpage.webpageUrl + "&psig=" + str2;
                }
            } else {
                webpage.webpageUrl = webpage.webpageUrl + "&psig=" + str2;
            }
            if ("short_video_share".equals(shareModel.getType()) || "short_video_tag".equals(shareModel.getType())) {
                webpage.webpageUrl = shareModel.getShareUrl();
            }
            new StringBuilder("content = ").append(str1).append(" psig = ").append(str2);
            new StringBuilder("之后webpage.webpageUrl = ").append(webpage.webpageUrl);
            // This constructor sets the web page as media object; title and thumbnail are added
            // only later, in sendMessage.
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // Photo or multi-photo shares with neither a share source nor a title fetch tags first
            // so buildPhotoTitle has names to quote; all other shares are sent at once. Example: a
            // photo with empty title and empty source goes to fetchTagsThenShare.
            if (("photo".equals(type) || "mphotos".equals(type)) &&
                    ((shareModel.getShareSource() == null || "".equals(shareModel.getShareSource())) &&
                            ((shareModel.getTitle() == null) || "".equals(shareModel.getTitle())))) {
                fetchTagsThenShare(shareModel, msg);
            } else {
                sendMessage(msg, shareModel);
            }

        }

        new StringBuilder("share_wx_url").append(shareModel.getExtraId());
        new StringBuilder("head_url").append(Variables.head_url);
        new StringBuilder("user_name").append(shareModel.getActorName());
        new StringBuilder("title").append(shareModel.getTitle());
        new StringBuilder("share_model").append(shareModel.toString());
    }

    /**
     * Fills shareModel's share source from photo tags and chart names, then sends msg on the UI
     * thread. Both network listeners capture and change the same ShareModel.
     */
    private void fetchTagsThenShare(final ShareModel shareModel, final WXMediaMessage msg) {
        // Captured as finals for the anonymous listeners and reused to form the cache key
        // ownerId&sourceId.
        final long ownerId = shareModel.getOwnerId();
        final long sourceId = shareModel.getSourceId();
        final GetTagListHelper$TagLoadCompleteListener tagLoadCompleteListener =
                new GetTagListHelper$TagLoadCompleteListener() {
                    @Override
                    public void onTagsLoaded(long ownerId, long sourceId, ArrayList<AtTag> atTags,
                                             ArrayList<CommentTag> commentsTagList) {
                        PhotoTagItem photoTagItem = new PhotoTagItem();
                        // An empty tag list is treated like null and leaves the share source
                        // empty.
                        if (atTags != null && !atTags.isEmpty()) {
                            photoTagItem.atTags = atTags;
                        } else {
                            photoTagItem.atTags = null;
                        }
                        String shareSource = "";
                        if (photoTagItem.atTags != null) {
                            // Each name gets a leading space and the first space is then removed:
                            // tags Ann and Bo give "Ann Bo".
                            StringBuilder sb = new StringBuilder();
                            for (AtTag tag : photoTagItem.atTags) {
                                sb.append(" " + tag.targetName);
                            }
                            if (sb.length() > 0) {
                                sb.deleteCharAt(0);
                            }
                            shareSource = sb.toString();
                        }
                        shareModel.setShareSource(shareSource);
                    }

                    @Override
                    public void onLoadComplete() {
                        // Called on an error response; clears the share source.
                        shareModel.setShareSource("");
                    }
                };


        INetResponse photoHotListListener = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                // Successful tag responses are cached under ownerId&sourceId before parsing, so a
                // later share of the same photo skips this request.
                if (response != null) {
                    JsonObject json = (JsonObject) response;
                    if (Methods.noError(request, json)) {
                        JasonFileUtil.saveJsonWithSuffix(JasonFileUtil$JASONCACHETYPE.PHOTO_TAG_LIST, ownerId + "&" + sourceId, json);
                        GetTagListHelper.getInstance().parseTagListComplete(ownerId, sourceId, json, tagLoadCompleteListener);
                    } else {
                        if (tagLoadCompleteListener != null) {
                            tagLoadCompleteListener.onLoadComplete();
                        }
                    }
                }
            }
        };

        INetResponse photoListener = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                // sendMessage is called only from this listener, and only for a non-null response;
                // an error response still sends, just without chart names.
                if (response != null) {
                    JsonObject json = (JsonObject) response;
                    if (Methods.noError(request, json)) {
                        StringBuilder sb = new StringBuilder();
                        // Chart names are space-joined like tag names and put before any share
                        // source already set. Example: charts A and B with existing source C give
                        // "A B C".
                        JsonArray jsonArray = json.getJsonArray("photo_chartinfo_list");
                        if (jsonArray != null && jsonArray.size() > 0) {
                            int size = jsonArray.size();
                            for (int i = 0; i < size; i++) {
                                sb.append(" " + ((JsonObject) jsonArray.get(i)).getString("name"));
                            }
                            sb.deleteCharAt(0);
                            String shareSource = shareModel.getShareSource();
                            if (shareSource == null || "".equals(shareSource)) {
                                shareModel.setShareSource(sb.toString());
                            } else {
                                shareModel.setShareSource(sb.toString() + " " + shareSource);
                            }
                        }
                        // Sending is posted through runOnUiThread, which runs it at once when
                        // already on the UI thread.
                        entryActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendMessage(msg, shareModel);
                            }
                        });
                    } else {
                        entryActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sendMessage(msg, shareModel);
                            }
                        });
                    }
                }
            }
        };
        String fileName = ownerId + "&" + sourceId;
        // Without a cached tag list, the tag and chart requests go out as one batch; on a cache
        // hit only chart info is requested, so only chart names can feed the share source.
        if (JasonFileUtil.readJson(JasonFileUtil$JASONCACHETYPE.PHOTO_TAG_LIST, fileName) == null) {
            INetRequest[] requests = new INetRequest[2];
            requests[0] = ServiceProvider.getAllPhotoTagList(ownerId, sourceId, photoHotListListener, true);
            requests[1] = ServiceProvider.getPhotoChartInfoList(ownerId, sourceId, photoListener, true);
            ServiceProvider.runBatch(requests);
        } else {
            ServiceProvider.getPhotoChartInfoList(ownerId, sourceId, photoListener, false);
        }
    }


    /**
     * Last step of the web-page Moments path. The title is built here, so a share source filled by
     * fetchTagsThenShare is included, and the thumbnail falls back to the regular default icon.
     */
    private void sendMessage(WXMediaMessage msg, ShareModel shareModel) {
        msg.title = buildTitle(shareModel);
        msg.thumbData = buildThumbData(shareModel.getType(), shareModel.getBitmap(), false);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        //share to timeline
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        if (!req.checkArgs()) {
            logInvalidArgs(req);
        }

        new StringBuilder("sendToWx sendReq checkArgs = ").append(req.checkArgs());
        wxApi.sendReq(req);
    }

    /**
     * Logs which field breaks the limits checked here: a thumbnail over 32768 bytes, a title over
     * 512 characters, a description over 1024, a missing media object, a tag name over 64, an
     * action or ext over 2048.
     */
    private static void logInvalidArgs(SendMessageToWX.Req req) {
        // With no message there is nothing else to inspect.
        if (req.message == null) {
            Methods.logInfo("WXShare", "sendToWx req.message 为空");
            return;
        }
        Methods.logInfo("WXShare", "sendToWx req.message 不为空  req.message.getType() = " + req.message.getType());
        if (req.message.thumbData != null && req.message.thumbData.length > 32 * 1024) {
            Methods.logInfo("MicroMsg.SDK.WXMediaMessage", "checkArgs fail, thumbData is invalid thumbData.length = " + req.message.thumbData.length);
        }

        if (req.message.title != null && req.message.title.length() > 512) {
            Methods.logInfo("MicroMsg.SDK.WXMediaMessage", "checkArgs fail, title is invalid");
        }

        if (req.message.description != null && req.message.description.length() > 1024) {
            Methods.logInfo("MicroMsg.SDK.WXMediaMessage", "checkArgs fail, description is invalid");
        }

        if (req.message.mediaObject == null) {
            Methods.logInfo("MicroMsg.SDK.WXMediaMessage", "checkArgs fail, mediaObject is null");
        }

        if (req.message.mediaTagName != null && req.message.mediaTagName.length() > 64) {
            Methods.logInfo("MicroMsg.SDK.WXMediaMessage", "checkArgs fail, mediaTagName is too long");
        }

        if (req.message.messageAction != null && req.message.messageAction.length() > 2048) {
            Methods.logInfo("MicroMsg.SDK.WXMediaMessage", "checkArgs fail, messageAction is too long");
        }

        if (req.message.messageExt != null && req.message.messageExt.length() > 2048) {
            Methods.logInfo("MicroMsg.SDK.WXMediaMessage", "checkArgs fail, messageExt is too long");
        }
    }

    /**
     * Renders the image at originUrl onto a white canvas of the same size, draws the by-line and
     * the two icons in its lower-left corner, and returns the path of a temp JPEG of the result.
     */
    private String composeWatermark(Context context, String originUrl, String actorName) {

        // Screen width in pixels is passed to loadScaledBitmap as the target size.
        int density = context.getResources().getDisplayMetrics().widthPixels;
        Bitmap bmp = BitMapUtil.loadScaledBitmap(originUrl, density);

        Bitmap thumbQuote = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.livefeed_picture_quote);
        Bitmap thumbShare = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.livefeed_picture_share);

        Bitmap canvasBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), BitMapUtil.bitmapConfig);
        // The by-line sits 10dp from the left and 12dp above the bottom edge, the quote icon is
        // stacked just above it, and the share icon sits 15dp to the right of the quote icon's
        // width.
        Bitmap tempBitmap = createByLineBitmap(entryActivity, actorName);
        Canvas canvas = new Canvas(canvasBmp);
        // The white fill shows through any transparent pixels of the photo.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bmp, 0, 0, null);

        BitMapUtil.recycleBitmap(bmp);
        // draw by-line text
        canvas.drawBitmap(tempBitmap,
                DisplayUtil.dipToPx(10),
                canvasBmp.getHeight() - DisplayUtil.dipToPx(12) - tempBitmap.getHeight(), null);

        BitMapUtil.recycleBitmap(tempBitmap);
        // draw thumb quote
        canvas.drawBitmap(thumbQuote,
                DisplayUtil.dipToPx(10),
                canvasBmp.getHeight() - DisplayUtil.dipToPx(13)
                        - thumbQuote.getHeight()
                        - tempBitmap.getHeight(), null);

        BitMapUtil.recycleBitmap(thumbQuote);
        // draw thumb share
        canvas.drawBitmap(thumbShare, thumbQuote.getWidth()
                        + DisplayUtil.dipToPx(15),
                canvasBmp.getHeight()
                        - DisplayUtil.dipToPx(13)
                        - thumbShare.getHeight()
                        - tempBitmap.getHeight(), null);

        BitMapUtil.recycleBitmap(thumbShare);

        // save followed at once by restore leaves the canvas state as it was before the bitmap is
        // written out.
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return BitMapUtil.saveBitmapToTempJpg(canvasBmp);
    }

    /**
     * Same layout as composeWatermark, drawn over a bitmap passed in, which is recycled once
     * copied; the composed bitmap is returned in place of a file path.
     */
    private Bitmap composeWatermarkBitmap(Context context, Bitmap bmp, String actorName) {
        Bitmap thumbQuote = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.livefeed_picture_quote);
        Bitmap thumbShare = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.livefeed_picture_share);

        Bitmap canvasBmp = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), BitMapUtil.bitmapConfig);
        Bitmap tempBitmap = createByLineBitmap(entryActivity, actorName);
        Canvas canvas = new Canvas(canvasBmp);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bmp, 0, 0, null);

        BitMapUtil.recycleBitmap(bmp);
        // draw by-line text
        canvas.drawBitmap(tempBitmap,
                DisplayUtil.dipToPx(10),
                bmp.getHeight() - DisplayUtil.dipToPx(12) - tempBitmap.getHeight(), null);

        BitMapUtil.recycleBitmap(tempBitmap);
        // draw thumb quote
        canvas.drawBitmap(thumbQuote,
                DisplayUtil.dipToPx(10),
                bmp.getHeight() - DisplayUtil.dipToPx(13)
                        - thumbQuote.getHeight()
                        - tempBitmap.getHeight(), null);

        BitMapUtil.recycleBitmap(thumbQuote);
        // draw thumb share
        canvas.drawBitmap(thumbShare, thumbQuote.getWidth()
                        + DisplayUtil.dipToPx(15),
                bmp.getHeight()
                        - DisplayUtil.dipToPx(13)
                        - thumbQuote.getHeight()
                        - tempBitmap.getHeight(), null);

        BitMapUtil.recycleBitmap(thumbShare);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return canvasBmp;
    }

    private Bitmap addByLineWatermark(Context context, Bitmap bmp, String actorName) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Icons decode as ARGB_8888 so their transparency survives compositing.
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;

        Bitmap result = null;
        Bitmap tempBitmap = createByLineBitmap(entryActivity, actorName);
        Bitmap thumbQuote = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.livefeed_picture_quote, options);
        Bitmap thumbShare = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.livefeed_picture_share, options);
        // If the by-line could not be rendered, nothing is drawn and the original bmp is returned
        // unchanged.
        if (tempBitmap != null) {
            // Each overlay is halved with truncation: a 201x41 by-line becomes 100x20.
            tempBitmap = Bitmap.createScaledBitmap(tempBitmap, (int)(tempBitmap.getWidth() * 0.5),
                    (int)(tempBitmap.getHeight() * 0.5), true);
            thumbQuote = Bitmap.createScaledBitmap(thumbQuote, (int)(thumbQuote.getWidth() * 0.5),
                    (int)(thumbQuote.getHeight() * 0.5), true);
            thumbShare = Bitmap.createScaledBitmap(thumbShare, (int)(thumbShare.getWidth() * 0.5),
                    (int)(thumbShare.getHeight() * 0.5), true);

            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvasBmp = new Canvas(result);
            canvasBmp.drawBitmap(bmp, 0, 0, null);

            // draw by-line text
            canvasBmp.drawBitmap(tempBitmap, DisplayUtil.dipToPx(2),
                    result.getHeight() -tempBitmap.getHeight() - DisplayUtil.dipToPx(5),
                    null);

            // draw thumb quote
            canvasBmp.drawBitmap(thumbQuote, DisplayUtil.dipToPx(2),
                    result.getHeight() - DisplayUtil.dipToPx(6) - thumbQuote.getHeight()
                            - tempBitmap.getHeight(),
                    null);
            // draw thumb share
            canvasBmp.drawBitmap(thumbShare, thumbQuote.getWidth()
                            + DisplayUtil.dipToPx(5),
                    result.getHeight()
                            - DisplayUtil.dipToPx(6)
                            - thumbQuote.getHeight()
                            - tempBitmap.getHeight(),
                    null);
            // Only the scaled overlays are recycled here; bmp is left to the caller.
            tempBitmap.recycle();
            thumbQuote.recycle();
            thumbShare.recycle();
        }
        if (result == null) {
            return bmp;
        }
        return result;
    }

    /**
     * Renders one line "By  name" as a bitmap by laying out an off-screen TextView; a null
     * actorName falls back to the current user's name.
     */
    private static Bitmap createByLineBitmap(Context context, String actorName) {
        String content = "By  " + (actorName == null ? Variables.user_name : actorName);

        TextView textview = new TextView(context);
        textview.setTextColor(context.getResources().getColor(R.color.black_point_39));
        // setTextSize(float) takes sp, so the bitmap's pixel size follows the font scale and
        // screen density.
        textview.setTextSize(10f);
        textview.setMaxLines(1);
        textview.setText(content);
        textview.buildDrawingCache();
        textview.setDrawingCacheEnabled(true);
        // UNSPECIFIED specs let the view measure to its natural text size, and layout at exactly
        // that size gives the drawing cache its bounds.
        final int widthSpec = View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightSpec = View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textview.measure(widthSpec, heightSpec);
        // 更新这个TextView的位置，直接让它等于自己大小
        textview.layout(0, 0, textview.getMeasuredWidth(),
                textview.getMeasuredHeight());
        return textview.getDrawingCache();
    }


    /**
     * Title for the chat web-page share: fixed phrases for photo, album, topic, mphotos, card and
     * live_video types, the model title for blog, chart, H5-prefixed, liveScheduled and other
     * non-empty types, and a default phrase for an empty type.
     */
    private static String buildShareTitle(ShareModel model) {
        String type = model.getType();
        if ("photo".equals(type)) {
            return "超高人气图片";
        } else if ("album".equals(type)) {
            return "时间，就该浪费在这样的照片上";
        } else if ("blog".equals(type)) {
            return model.getTitle();
        } else if ("topic".equals(type)) {
            return "时间，就该浪费在这样的照片上";
        } else if ("chart".equals(type)) {
            return model.getTitle();
        } else if ("mphotos".equals(type)) {
            return "我分享了超高人气组图，快来看";
        } else if (!TextUtils.isEmpty(type) && type.startsWith("H5")) {
            return model.getTitle();
        } else if (!TextUtils.isEmpty(type) && type.startsWith("card")) {
            return "名片分享";
        } else if (!TextUtils.isEmpty(type) && type.equals("liveScheduled")) {
            return model.getTitle();
        } else if (!TextUtils.isEmpty(type) && type.startsWith("live_video")) {
            return "明星大咖网红校花，都在示例直播";
        } else {
            if (!TextUtils.isEmpty(type)) {
                return model.getTitle();
            } else {
                return "示例";
            }
        }
    }

    /**
     * Title for Moments messages. Album, blog, topic, chart and H5 types cut the model title to 19
     * characters; photo types go through buildPhotoTitle, short videos and cards get wrapped
     * phrases, and scheduled lives join title and description with a comma.
     */
    private String buildTitle(ShareModel model) {
        String type = model.getType();
        if ("photo".equals(type)) {
            return buildPhotoTitle(model);
        } else if ("album".equals(type)) {
            return truncateTitle(model.getTitle(), 19);
        } else if ("blog".equals(type)) {
            return truncateTitle(model.getTitle(), 19);
        } else if ("topic".equals(type)) {
            return truncateTitle(model.getTitle(), 19);
        } else if ("chart".equals(type)) {
            return truncateTitle(model.getTitle(), 19);
        } else if ("mphotos".equals(type)) {
            return buildPhotoTitle(model);
        } else if (!TextUtils.isEmpty(type) && type.startsWith("H5")) {
            return truncateTitle(model.getTitle(), 19);
        } else if (!TextUtils.isEmpty(type) && type.startsWith("stv")) {
            return shortVideoTitle(model.getTitle(), 19);
        } else if (!TextUtils.isEmpty(type) && type.startsWith("shortvedioh5?")) {
            return shortVideoTitle(model.getTitle(), 19);
        } else if (!TextUtils.isEmpty(type) && type.startsWith("card")) {
            return cardTitle(model.getTitle(), 19);
        } else if (!TextUtils.isEmpty(type) && type.startsWith("liveScheduled")) {
            return model.getTitle() + ","+ model.getDescription();
        } else if (!TextUtils.isEmpty(type) && type.startsWith("live_video")) {
            return model.getTitle();
        } else {
            if (!TextUtils.isEmpty(model.getTitle())) {
                return model.getTitle();
            } else {
                return "";
            }
        }
    }

    /**
     * Prefers the title, then the share source gathered from tags and charts, quoting either after
     * a fixed phrase. Example: an empty title with source "Ann Bo" gives the phrase followed by
     * 《Ann Bo》.
     */
    private String buildPhotoTitle(ShareModel shareModel) {
        if (shareModel.getTitle() == null || "".equals(shareModel.getTitle())) {
            if (shareModel.getShareSource() != null && !"".equals(shareModel.getShareSource())) {
                return "时间，就该浪费在这样的照片上" + quotedTitle(shareModel.getShareSource(), 10);
            }
            return "时间，就该浪费在这样的照片上";
        } else {
            return "时间，就该浪费在这样的照片上" + quotedTitle(shareModel.getTitle(), 10);
        }
    }

    /**
     * Description for the chat web-page share. Photo and mphotos fall back to fixed text when the
     * title is empty; short-video and card types reuse the title builders; other types use the
     * description only when both type and description are non-empty, else an empty string.
     */
    private String buildDescription(ShareModel model) {
        String type = model.getType();
        if ("photo".equals(type)) {
            return model.getTitle().equals("") ? "时间，就该浪费在这样的照片上" : model.getTitle();
        } else if ("album".equals(type)) {
            return truncateTitle(model.getTitle(), 10);
        } else if ("blog".equals(type)) {
            return model.getDescription();
        } else if ("topic".equals(type)) {
            return truncateTitle(model.getTitle(), 10);
        } else if ("chart".equals(type)) {
            return model.getDescription();
        } else if ("mphotos".equals(type)) {
            return model.getTitle().equals("") ? "超高人气组" : model.getTitle();
        } else if (!TextUtils.isEmpty(type) && type.startsWith("H5")) {
            return model.getDescription();
        } else if (!TextUtils.isEmpty(type) && type.startsWith("stv")) {
            return shortVideoTitle(model.getTitle(), 19);
        } else if (!TextUtils.isEmpty(type) && type.startsWith("shortvedioh5?")) {
            return shortVideoTitle(model.getTitle(), 19);
        } else if (!TextUtils.isEmpty(type) && type.startsWith("card")) {
            return cardTitle(model.getTitle(), 19);
        } else if (!TextUtils.isEmpty(type) && type.startsWith("live_video")) {
            return model.getTitle();
        } else {
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(model.getDescription())) {
                return model.getDescription();
            } else {
                return "";
            }
        }
    }


    /**
     * Video-like types get a square thumbnail scaled to 2.5 times the play icon's size, with the
     * icon centred on top. Example: a 40x40 icon gives a 100x100 thumbnail; integer math turns a
     * 41-pixel side into 102.
     */
    private byte[] buildThumbData(String type, Bitmap thumb, boolean isImage) {
        if (!TextUtils.isEmpty(type) && (type.startsWith("stv") || type.startsWith("live_video") || type.startsWith("shortvedioh5?"))) {
            Bitmap squareBitmap = ThirdImageUtils.cropToSquare(thumb);
            Bitmap play_icon = BitmapFactory.decodeResource(this.entryActivity.getResources(), R.drawable.short_video_play);
            Bitmap playIcon = ThirdImageUtils.scaleBitmap(squareBitmap, play_icon.getWidth() * 5 / 2, play_icon.getHeight() * 5 / 2, true);
            thumb = ThirdImageUtils.overlayCentered(playIcon, play_icon);
        }

        // The thumbnail is cropped to a square again and compressed with 30 as the argument; a
        // null result falls back to a bundled icon.
        byte[] data = ThirdImageUtils.compressToBytes(ThirdImageUtils.cropToSquare(thumb), 30f);
        if (data != null) {
            return data;
        } else {
            new StringBuilder("分享类型 = ").append(type);
            Bitmap thumbBmp;
            // flash_chat_add uses its own icon; otherwise image shares get the small default icon
            // and web pages the regular one.
            if ("flash_chat_add".equals(type)) {
                thumbBmp = BitmapFactory.decodeResource(this.entryActivity.getResources(), R.drawable.ic_short_share);
            } else {
                if (isImage) {
                    thumbBmp = BitmapFactory.decodeResource(this.entryActivity.getResources(), R.drawable.share_default_small_icon);
                } else {
                    thumbBmp = BitmapFactory.decodeResource(this.entryActivity.getResources(), R.drawable.share_default_icon);
                }
            }
            return ImageUtil.bitmapToBytes(thumbBmp);
        }
    }

    /**
     * Encodes the thumbnail as PNG, a lossless format for which Android ignores the quality value,
     * and recycles the source bitmap after encoding, so callers must not draw it afterwards.
     */
    private static byte[] bitmapToThumbBytes(Bitmap thumb, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        (thumb).compress(Bitmap.CompressFormat.PNG, 30, output);
        thumb.recycle();

        byte[] imageBytes = output.toByteArray();
        // Closing a ByteArrayOutputStream has no effect; the catch only covers the declared
        // checked exception.
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new StringBuilder("bmp length").append(imageBytes.length);
        return imageBytes;
    }

    /**
     * Empty or null gives "~". Longer titles are cut and get an ellipsis: with max 19, a
     * 25-character title returns its first 19 characters plus "…".
     */
    private static String truncateTitle(String title, int maxTitleLen) {
        if (TextUtils.isEmpty(title)) {
            return "~";
        }
        if (title.length() > maxTitleLen) {
            return String.format("%s", title.substring(0, maxTitleLen) + "…");
        } else {
            return String.format("%s", title);
        }
    }

    /**
     * Cuts at 10 characters, which every caller in this class passes as maxTitleLen, and wraps the
     * result in 《》; empty input gives "~" without brackets.
     */
    private static String quotedTitle(String title, int maxTitleLen) {
        if (TextUtils.isEmpty(title)) {
            return "~";
        }
        if (title.length() > 10) {
            return String.format("《%s》", title.substring(0, 10) + "…");
        } else {
            return String.format("《%s》", title);
        }
    }

    private static String plainTitle(ShareModel model) {
        return model.getTitle();
    }

    /**
     * A non-empty title that is not the stock 发布了短视频 text is cut to 19 characters and wrapped in
     * the short-video phrase; otherwise the fixed base title is returned. The cut is 19 regardless
     * of the argument, matching what callers pass.
     */
    private static String shortVideoTitle(String title, int maxTitleLen) {
        String baseTitle = "快来看超高人气短视频~";
        String finalTitle;
        if (!TextUtils.isEmpty(title) && !(!TextUtils.isEmpty(title) && title.equals("发布了短视频"))) {
            if (title.length() > 19) {
                finalTitle = String.format("%s", title.substring(0, 19) + "…");
            } else {
                finalTitle = String.format("%s", title);
            }
            baseTitle = "超高人气短视频《" + finalTitle + "》";
        }
        return baseTitle;
    }

    /**
     * An empty name gives the fixed invitation; otherwise the name, cut to 19 characters plus an
     * ellipsis when longer, is placed in the card-sharing phrase.
     */
    private static String cardTitle(String nameTitle, int maxTitleLen) {
        String content = "快来看超高人气的名片~";
        if (TextUtils.isEmpty(nameTitle)) {
            return content;
        }
        String finalTitle;
        if (nameTitle.length() > 19) {
            finalTitle = String.format("%s", nameTitle.substring(0, 19) + "…");
        } else {
            finalTitle = String.format("%s", nameTitle);
        }
        content = "分享 " + finalTitle + " 的名片";
        return content;
    }

    /**
     * Joins card and title with a newline and caps the whole at 35 characters plus an ellipsis.
     * Example: a 20-character card and a 20-character title form 41 characters, cut to 35 followed
     * by "…".
     */
    private static String cardDescription(String card, String title, int maxTitleLen) {
        String content = "快来看超高人气的名片~";
        if (TextUtils.isEmpty(card) && TextUtils.isEmpty(title)) {
            return content;
        }
        String finalTitle = card + '\n' + (TextUtils.isEmpty(title) ? "" : title);
        if (finalTitle.length() > 35) {
            finalTitle = String.format("%s", finalTitle.substring(0, 35) + "…");
        } else {
            finalTitle = String.format("%s", finalTitle);
        }
        return finalTitle;
    }

    /**
     * Passes a later intent received by the entry activity to the SDK so its callbacks reach that
     * activity; init must have run first.
     */
    public final void handleWxIntent(Intent intent) {
        this.wxApi.handleIntent(intent, this.entryActivity);
    }
}
