/*
 * Runs on the UI thread with a detail response and fills the screen from it. A JsonObject that
 * passes the error check is parsed into the fragment's detail data. A package is built from that
 * data only when none came from a running download, and its status is set first from local files
 * and then from the status passed in the arguments. Pictures, icon, name, VIP badge, author and
 * description are then applied to the views. A failed response shows the server's error message
 * and swaps the content for the error image.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.os.Environment;

import com.meltavex.mini.android.ui.emotion.gifemotion.GifData;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifParser;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.File;
import android.view.View;

class BigEmotionDetailFragment$3$1 implements Runnable {
    private BigEmotionDetailFragment$3 response;
    private JsonValue jsonValue;
    private INetRequest request;

    BigEmotionDetailFragment$3$1(BigEmotionDetailFragment$3 response, JsonValue jsonValue, INetRequest request) {
        this.response = response;
        this.jsonValue = jsonValue;
        this.request = request;
    }

    @Override
    public void run() {
        // Any other JSON value is dropped here, before the progress bar is dismissed, so nothing
        // on screen changes.
        if (!(this.jsonValue instanceof JsonObject)) {
            return;
        }

        if (this.response.fragment.isProgressBarShowing()) {
            this.response.fragment.dismissProgressBar();
        }
        JsonObject jsonObject = (JsonObject) this.jsonValue;
        // Methods.noError judges the request and the body together; the else branch reads
        // error_msg from the same object.
        if (Methods.noError(request, jsonObject)) {
            this.response.fragment.mGifDetailData = GifParser.parseGifDetail(jsonObject);
            // An offline package closes this screen and tells the user it can no longer be
            // downloaded.
            if (!this.response.fragment.mGifDetailData.online) {
                this.response.fragment.getBaseActivity().popFragment();
                Methods.showToast("该表情已下线，不可以下载", false);
            }

            // A package taken from an existing download task in onAnimationStart keeps its own
            // status and progress; only a freshly built package goes through the local-file check
            // below.
            if (this.response.fragment.mEmotionPkg == null) {
                this.response.fragment.mEmotionPkg = BigEmotionDetailFragment.toEmotionPkg(this.response.fragment.mGifDetailData);
                Methods.logInfo("emotionqbb", "getDetail mEmotionPkg: " + String.valueOf(this.response.fragment.mEmotionPkg));
                // The folder name is the text between the last slash and the last ".zip" in the
                // download URL, e.g. ".../emo/pack7.zip" gives "pack7" and a folder pack7 under
                // .big_emotion on external storage. Without a slash before ".zip", emotionDir
                // stays null and the status is not touched.
                int lastSlashIndex = this.response.fragment.mEmotionPkg.downloadUrl.lastIndexOf("/");
                int zipIndex = this.response.fragment.mEmotionPkg.downloadUrl.lastIndexOf(".zip");
                String emotionDir = null;
                if (lastSlashIndex != -1 && zipIndex != -1 && lastSlashIndex < zipIndex) {
                    String emotionCode = this.response.fragment.mEmotionPkg.downloadUrl.substring(lastSlashIndex + 1, zipIndex);
                    emotionDir = Environment.getExternalStorageDirectory() + "/ExampleApp/.big_emotion/" + emotionCode;
                }

                if (emotionDir != null) {
                    File emotionFile = new File(emotionDir);
                    // Status becomes downloaded (0) only when the folder is listed in
                    // GifData.syncEmotionNames and is also a directory holding at least one file.
                    if (GifData.syncEmotionNames.contains(emotionDir) && emotionFile.isDirectory()
                        && emotionFile.listFiles() != null && emotionFile.listFiles().length > 0) {
                        this.response.fragment.mEmotionPkg.mStatus = 0;
                    }
                }

                // A status passed in the arguments (anything but -1) wins over the local-file
                // result.
                if (this.response.fragment.mEmotionStatus != -1) {
                    this.response.fragment.mEmotionPkg.mStatus = this.response.fragment.mEmotionStatus;
                }

                if (this.response.fragment.mEmotionPkg != null) {
                    Methods.logInfo("emotionqbb", "getDetail mEmotionPkg: " + String.valueOf(this.response.fragment.mEmotionPkg));
                    this.response.fragment.updateView();
                }
            }

            // The picture list and header fields are refreshed on every successful response,
            // whether or not the package was just built.
            this.response.fragment.mPicList = this.response.fragment.mGifDetailData.pictures;
            Methods.logInfo("emotionqbb", "mPicList: " + String.valueOf(this.response.fragment.mPicList));

            this.response.fragment.mIconImage.loadImage(this.response.fragment.mGifDetailData.tinyThumbUrl);
            this.response.fragment.mNameText.setText(this.response.fragment.mGifDetailData.name);
            this.response.fragment.setTitle(this.response.fragment.mGifDetailData.name);
            if (this.response.fragment.mGifDetailData.vipOnly) {
                this.response.fragment.mVipIcon.setVisibility(View.VISIBLE);
            } else {
                this.response.fragment.mVipIcon.setVisibility(View.GONE);
            }

            // A null or empty list leaves the adapter's previous data in place.
            if (this.response.fragment.mPicList != null && this.response.fragment.mPicList.size() > 0) {
                this.response.fragment.mThumbAdapter.setData(this.response.fragment.mPicList);
            }

            this.response.fragment.mAuthorText.setText("作者： " + this.response.fragment.mGifDetailData.author);
            Methods.logInfo("emotionqbb", "mGifDetailData.author: " + this.response.fragment.mGifDetailData.author);
            this.response.fragment.mDescriptionText.setText(this.response.fragment.mGifDetailData.describeText);
        } else {
            // Failure path: toast the server's error_msg, hide the content layout and show the
            // error image.
            Methods.showToast(jsonObject.getString("error_msg"), false);
            this.response.fragment.mContentLayout.setVisibility(View.GONE);
            this.response.fragment.mErrorImage.setVisibility(View.VISIBLE);
        }
    }
}
