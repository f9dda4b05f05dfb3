/*
 * Handles the server reply to an image upload for a share from another app and passes the result
 * on as a queued upload task. On success it reads the img_large URL and, when shouldCreateLink is
 * set, wraps the title, description, URL and that image into a link model serialized to JSON as
 * the content; otherwise the content is null. On error it only broadcasts a failure intent keyed
 * by requestCode.
 */
package com.meltavex.mini.android.publisher;

import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.xiang.XiangPhotoInfo;
import com.meltavex.mini.android.newsfeed.xiang.XiangShareLinkModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseAdapter;
import com.meltavex.mini.utils.json.JsonObject;

public class ThirdAppShareUploadOnlyResponse extends INetResponseAdapter {

    private boolean shouldCreateLink;
    private String title;
    private String description;
    private String url;
    private String extraData;
    private String extraInfo;
    private int shareType;
    private int requestCode;
    private byte[] thumbData;
    private int shareMode;
    private String messageKey;
	private String source;

    /**
     * The data argument is kept as extraInfo and sendSource as shareMode.
     */
    public ThirdAppShareUploadOnlyResponse(boolean shouldCreateLink,
                                           String title, String description, String url, int mode,
                                           String data, String imageUrl, int shareType, int requestCode,
                                           byte[] thumbData, int sendSource, String messageKey, String source, String extraData) {
        this.shouldCreateLink = shouldCreateLink;
        this.title = title;
        this.description = description;
        this.url = url;
        this.extraInfo = data;
        this.shareType = shareType;
        this.requestCode = requestCode;
        this.shareMode = sendSource;
        this.messageKey = messageKey;
		this.source = source;
		this.extraData = extraData;
    }

    @Override
    public final void handleSuccess(INetRequest request, JsonObject response) {
        new StringBuilder("ThirdAppShareUploadOnlyResponse success:   ").append(response.toString());
        String imgLarge = response.getString("img_large");
        XiangPhotoInfo photoInfo = null;
        if (shouldCreateLink) {
            // 有大图地址时封装成XiangPhotoInfo
            if (!TextUtils.isEmpty(imgLarge)) {
                photoInfo = new XiangPhotoInfo(new String[]{imgLarge});
            }
            // In mode 2 with no URL, the uploaded image URL is written into the url field, so
            // handleShareLink also passes it on as the URL.
            if (shareMode == 2 && TextUtils.isEmpty(url)) {
                url = imgLarge;
            }
            // The link is stamped with the current time in milliseconds and gets photo info only
            // when an image URL came back.
            XiangShareLinkModel link = new XiangShareLinkModel(System.currentTimeMillis(),
                    null, title, description, url, photoInfo);
            link.toJson();
            String content = link.toJson().toString();
            handleShareLink(content, imgLarge);
        } else {
            handleShareLink(null, imgLarge);
        }
    }

    @Override
    public final void handleError(JsonObject response) {
        new StringBuilder("ThirdAppShareUploadOnlyResponse error:   ").append(response.toString());
        // The action is a fixed prefix followed by requestCode, so each request code gets its own
        // action; for requestCode 7 the action ends in "7".
        Intent intent = new Intent("android.intent.action.RENRENMESSAGERECEIVER"
                + Integer.toString(requestCode));
        intent.putExtra("code", "failed");
        // messageKey is attached only when it is non-empty.
        if (!TextUtils.isEmpty(messageKey)) {
            intent.putExtra("messageKey", messageKey);
        }
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    private void handleShareLink(String shareContent, String imgLarge) {
        String key = extraInfo;

        // A null extraInfo is sent as an empty key.
        if (key == null) {
            key = "";
        }
        ServiceProvider.queueUploadTask(shareContent, title,
                description, url, 0, imgLarge, key, shareType, requestCode,
                messageKey, source, extraData, null);
    }
}
