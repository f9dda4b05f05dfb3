/*
 * Sets up photo posts: attach shows the bottom divider and the photo and topic icons and wires the
 * topic icon to insert a topic pair. The main listener publishes the photos, and onStart refreshes
 * the grid through fragment, which attach sets.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;

public class PhotoPublisherTheme extends PublisherTheme {

    InputPublisherViews views;
    InputPublisherFragment fragment;

    /**
     * Called by the publish listener after the fragment is marked to finish.
     */
    static void resetSettings() {
        SettingManager.getInstance().setLastPublishId(-99L);
        SettingManager.getInstance().setLastPublishTime(0L);
    }

    @Override
    public final void attach(InputPublisherFragment fragment) {
        views = fragment.views;
        this.fragment = fragment;


        views.bottomDividerView.setVisibility(View.VISIBLE);
        views.photoIconView.setVisibility(View.VISIBLE);
        views.topicIconView.setVisibility(View.VISIBLE);

        views.topicIconView.setOnClickListener(new PhotoPublisherTheme$1(this));
    }

    @Override
    public final View.OnClickListener getClickListener() {
        return new PhotoPublisherTheme$2(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.refreshPhotoGrid();
    }
}
