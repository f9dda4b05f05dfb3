/*
 * Handler for the confirm dialog's confirm button, built with the same publish arguments as the
 * publish-later handler. Its click calls onPublishFinished(true), which appends status=0 to the
 * callback URL, closes the publisher and starts the product task without a toast.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.utils.json.JsonObject;

class VideoPublisherTheme$6 implements View.OnClickListener {
    private String fromStep;
    private String[] tags;
    private String title;
    private String desc;
    private String isOrigin;
    private int category;
    private String videoPath;
    private JsonObject jsonObject;
    private String thumbPath;
    private VideoPublisherTheme theme;

    VideoPublisherTheme$6(VideoPublisherTheme videoPublisherTheme, String fromStep, String[] tags, String title, String desc, String isOrigin, int category, String videoPath, JsonObject jsonObject, String thumbPath) {
        this.theme = videoPublisherTheme;
        this.fromStep = fromStep;
        this.tags = tags;
        this.title = title;
        this.desc = desc;
        this.isOrigin = isOrigin;
        this.category = category;
        this.videoPath = videoPath;
        this.jsonObject = jsonObject;
        this.thumbPath = thumbPath;
    }

    @Override
    public void onClick(View view) {
        this.theme.onPublishFinished(true);
    }
}
