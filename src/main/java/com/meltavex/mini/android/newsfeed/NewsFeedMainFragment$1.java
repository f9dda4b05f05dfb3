/*
 * Click handler for the publisher icon that NewsFeedMainFragment puts on the left of its title
 * bar. When the host activity is a NewDesktopActivity, it opens page 31 with a gallery filter mode
 * of 1 in the bundle. It then records the click on several statistics channels.
 */
package com.meltavex.mini.android.newsfeed;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.publisher.PublisherOpLog;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;

class NewsFeedMainFragment$1 implements View.OnClickListener {
    private NewsFeedMainFragment fragment;

    NewsFeedMainFragment$1(NewsFeedMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When the fragment is detached or hosted by another activity, getActivity() fails the
        // instanceof test, so nothing is opened and nothing is logged.
        if (fragment.getActivity() instanceof NewDesktopActivity) {
            NewDesktopActivity desktop = (NewDesktopActivity) fragment.getActivity();
            Bundle bundle = new Bundle();
            bundle.putInt("gallery_filter_mode", 1);
            desktop.openPage(31, bundle, 0);

            StatisticsLog.PUBLISH_PHOTO_CLICK.log().withType(1).withSource("1").commit();
            StatisticsLog.NEWPHOTOACTION.log().withAction(0).withSource("1").commit();
            StatisticsLog.PUBLISH_PHOTO.log().withSource("0").commit();
            PublisherOpLog.logCaEvent("Aa");
            StatisticsLog.PUBLISHER_BUTTON_CLICK.log().withSource("1").commit();
        }
    }
}
