/*
 * Handler for the confirm dialog's publish-later button. It stores the publish arguments when
 * built, and its click calls onPublishFinished(false), which reports status 2 to the callback URL,
 * closes the publisher and shows a toast.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.utils.json.JsonObject;

class VideoPublisherTheme$4 implements View.OnClickListener {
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

    VideoPublisherTheme$4(VideoPublisherTheme videoPublisherTheme, String fromStep, String[] tags, String title, String desc, String isOrigin, int category, String videoPath, JsonObject jsonObject, String thumbPath) {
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
        // False selects the later-publish path, yet the product task is still started by
        // onPublishFinished.
        this.theme.onPublishFinished(false);
    }
}
