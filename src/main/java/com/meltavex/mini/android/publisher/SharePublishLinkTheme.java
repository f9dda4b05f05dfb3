/*
 * Publisher theme for sharing a link, either from inside the app or handed over by another app.
 * attach reads the share fields from the fragment's argument bundle and strips the location and
 * photo sections from the form. For third-app shares it also fills a preview block with thumbnail,
 * title, description and source app name. On click, getClickListener calls publishShareLink or
 * publishThirdAppShare, chosen by share type and by which of URL, image URL and thumbnail data are
 * present. attach must run before the listener fires, since the listener uses the fragment and
 * fields that attach sets.
 */
package com.meltavex.mini.android.publisher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.thirdapp.share.ThirdAppShare;
import com.meltavex.mini.android.utils.DisplayUtil;

public class SharePublishLinkTheme extends PublisherTheme {
    InputPublisherFragment fragment;
    private InputPublisherViews publisherViews;
    private String sourceText;

    private String comment;

    /**
     * Read from share_is_form_third_app. It picks the preview layout in attach and the publishing
     * branch on click, and is copied to the fragment, whose copy the click handler resets.
     */
    boolean fromThirdApp = false;
    boolean showXiang = false;
    /**
     * Share type codes compared with shareType. For a third-app share only types 1, 2, 3, 7 and 8
     * publish anything on click, and typeUnused also makes hasShareContent false.
     */
    private static int typeUnused = 0;
    private static int typeWebPage = 1;
    private static int typeMusic = 2;
    private static int typeVideo = 3;
    private static int typeImageText = 7;
    private static int typeApp = 8;

    int shareType = 0;
    String shareUrl;
    String title;
    String description;
    String imageUrl;
    String thumbLocalPath;
    /**
     * attach sets this to 1 for third-app shares and 0 otherwise, whatever share_flag held.
     */
    int shareFlag;
    int appId;
    byte[] thumbData;
    int from;
    String messageKey;
    /**
     * Shared by all instances. attach sets it from ThirdAppShare.appName, falling back to UnKnown
     * when that is empty, and third-app publishes send it.
     */
    public static String appName;
    public static String appUrl;
    /** Icon URL of the sharing app, from the third_app_share_appname_appIcon broadcast. */
    public static String appIconUrl;
    private String content;
    private String extInfo;
    /**
     * Preview image source: imageUrl when set, else thumbLocalPath, else empty. It is used only
     * when thumbData is null.
     */
    private String thumbSource = "";
    private String pendingTag;

    /**
     * Returns null for null or empty data; otherwise the result of BitmapFactory, which is null
     * for bytes it cannot decode.
     */
    private static Bitmap decodeThumb(byte[] data) {
        Bitmap thumb = null;
        if (data != null && data.length != 0) {
            thumb = BitmapFactory.decodeByteArray(data, 0, data.length);
        }

        return thumb;
    }

    /**
     * True when at least one thumbnail source exists and a share type is set. For example, only
     * imageUrl set with shareType 1 gives true, and the same with shareType 0 gives false.
     */
    private boolean hasShareContent() {
        return (thumbData != null || !TextUtils.isEmpty(thumbLocalPath) || !TextUtils.isEmpty(imageUrl))
                && shareType != typeUnused;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void attach(InputPublisherFragment fragment) {
        publisherViews = fragment.views;
        this.fragment = fragment;
        publisherViews.photoIconView.setVisibility(View.VISIBLE);
        publisherViews.mCheckBox.setVisibility(View.VISIBLE);

        // Without arguments only the photo icon and checkbox are shown and every field keeps its
        // default, so fromThirdApp stays false.
        Bundle args = fragment.args;
        if (args == null) {
            return;
        }

        fromThirdApp = args.getBoolean("share_is_form_third_app", false);
        showXiang = args.getBoolean("share_is_show_xiang", false);
        shareUrl = args.getString("share_url");
        title = args.getString("share_title");
        content = args.getString("share_content");
        thumbLocalPath = args.getString("share_thumb_local_path");
        imageUrl = args.getString("share_thumb_image_url");

        from = args.getInt("share_from", 0);
        shareFlag = args.getInt("share_flag", 0);
        appId = args.getInt("share_app_id", 0);
        shareType = args.getInt("share_type", 0);
        comment = args.getString("share_comment");
        String sdkVersion = args.getString("share_sdk_version");
        description = args.getString("share_description");
        args.getString("share_ext_info");
        appUrl = args.getString("share_app_url");
        thumbData = args.getByteArray("share_thumb_data");
        messageKey = args.getString("share_messageKey");

        this.fragment.fromThirdApp = fromThirdApp;
        appName = ThirdAppShare.appName;

        if(TextUtils.isEmpty(appName)){
             appName="UnKnown";
        }
        if (!TextUtils.isEmpty(comment)) {
            this.fragment.views.contentEditText.setText(comment);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            thumbSource = imageUrl;
        } else if (!TextUtils.isEmpty(thumbLocalPath)) {
            thumbSource = thumbLocalPath;
        }
        publisherViews.inputContainer.removeView(publisherViews.locationRootLayout);
        publisherViews.bottomDividerView.setVisibility(View.INVISIBLE);

        publisherViews.inputContainer.removeView(publisherViews.photoGroupLayout);
        publisherViews.mCheckBox.setVisibility(View.GONE);
        // Non-empty share_content is shown as the share title. When imageUrl is set, a 200x200
        // image is loaded from it; otherwise the image view is hidden.
        if (!TextUtils.isEmpty(content)) {
            publisherViews.extraDividerView.setVisibility(View.VISIBLE);
            publisherViews.shareTitleView.setText(content);
            if (!TextUtils.isEmpty(imageUrl)) {
                publisherViews.shareImageView.setVisibility(View.VISIBLE);
                LoadOptions options = LoadOptions.defaultOption();
                options.stubImage = 2131232818;
                options.imageOnFail = 2131232819;
                options.setSize(200, 200);
                publisherViews.shareImageView.loadImage(imageUrl, options, null);
            } else {
                publisherViews.shareImageView.setVisibility(View.GONE);
            }
        }

        // The thumbnail comes from thumbData first, then thumbSource. The whole thumbnail
        // container is hidden when hasShareContent is false.
        if (fromThirdApp) {
            shareFlag = 1;

            publisherViews.videoLayout.setVisibility(View.VISIBLE);
            if (hasShareContent()) {
                if (thumbData != null) {
                    publisherViews.videoThumbImageView.setImageBitmap(decodeThumb(thumbData));
                } else if (!TextUtils.isEmpty(thumbSource)) {
                    LoadOptions options = new LoadOptions();
                    options.imageOnFail = 2131231763;
                    options.stubImage = 2131231763;
                    options.setSize(260, 260);
                    publisherViews.videoThumbImageView.loadImage(thumbSource, options, null);
                } else {
                    publisherViews.videoContainer.setVisibility(View.GONE);
                }

                // Image-text and app shares get their own overlay icon; every other type hides it.
                if (shareType == typeImageText) {
                    publisherViews.videoPlayIconView.setImageDrawable(
                            fragment.getHostActivity().getResources().getDrawable(2131231489));
                } else if (shareType == typeApp) {
                    publisherViews.videoPlayIconView.setImageDrawable(fragment.getHostActivity().getResources().getDrawable(2131231539));
                } else {
                    publisherViews.videoPlayIconView.setVisibility(View.GONE);
                }
            } else {
                publisherViews.videoContainer.setVisibility(View.GONE);
            }

            publisherViews.videoTitleView.setText(title);
            publisherViews.videoDurationView.setText(description);

            // Without a description the duration line is hidden and the title gets a 30dp top
            // margin instead.
            if (TextUtils.isEmpty(description)) {
                publisherViews.videoDurationView.setVisibility(View.GONE);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) publisherViews.videoTitleView
                        .getLayoutParams();
                params.topMargin = DisplayUtil.dipToPx(30.0F);
                publisherViews.videoTitleView.setLayoutParams(params);
            }

            sourceText = "来自：" + appName;
            publisherViews.videoSizeView.setText(sourceText);

        } else {
            // In-app shares reset shareFlag and appId to 0, whatever the arguments held.
            shareFlag = 0;
            appId = 0;
        }
    }

    @Override
    public final View.OnClickListener getClickListener() {
        // Hides the keyboard, publishes, then clears the fragment's fromThirdApp. In-app shares
        // always call publishShareLink with zero flag and app id and null message key and app
        // fields.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.hideKeyboard();
                if (!fromThirdApp) {
                    fragment.publishShareLink(showXiang, title, description, shareUrl,
                            imageUrl, 0,0,null,null,null);
                } else {
                    // Web pages always post a link. Music uses shareUrl, then imageUrl as the
                    // link, then falls back to publishThirdAppShare with the local thumbnail path
                    // and raw bytes. Video, image-text and app post a link only when imageUrl is
                    // set; typeUnused and unlisted types publish nothing.
                    if (shareType == typeWebPage) {
                        fragment.publishShareLink(showXiang, title, description, shareUrl,
                                imageUrl, shareFlag,appId,messageKey,appName,appUrl);
                    } else if (shareType == typeMusic) {
                        if (!TextUtils.isEmpty(shareUrl)) {
                            fragment.publishShareLink(showXiang, title, description, shareUrl,
                                    imageUrl, shareFlag,appId,messageKey,appName,appUrl);
                        } else if (!TextUtils.isEmpty(imageUrl)) {
                            fragment.publishShareLink(showXiang, title, description, imageUrl,
                                    imageUrl, shareFlag,appId,messageKey,appName,appUrl);
                        } else {
                            fragment.publishThirdAppShare(showXiang, title, description, shareUrl, from,
                                    thumbLocalPath, shareFlag, appId, thumbData,shareType,messageKey,appName,appUrl);
                        }

                    } else if (shareType == typeVideo
                            || shareType == typeImageText
                            || shareType == typeApp) {
                        if (!TextUtils.isEmpty(imageUrl)) {
                            fragment.publishShareLink(showXiang, title, description, shareUrl,
                                    imageUrl, shareFlag,appId,messageKey,appName,appUrl);
                        } else {
                            fragment.publishThirdAppShare(showXiang, title, description, shareUrl, from,
                                    thumbLocalPath, shareFlag, appId, thumbData,shareType,messageKey,appName,appUrl);
                        }
                    }
                }
                // Runs after every click, including types that published nothing.
                fragment.fromThirdApp = false;
            }
        };
    }
}
