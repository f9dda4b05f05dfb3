/*
 * Handles taps on the cover-options list of a UserFragment2 by sending each list position to a
 * different cover action and logging a statistics event first. Position 0 starts a gallery pick
 * for the cover, 1 opens the camera with code 102, 2 opens the dynamic-background web page, and 3
 * shows the loading view and requests photographer data handled by the fragment's
 * photographerResponse. Positions outside 0 to 3 do nothing.
 */
package com.meltavex.mini.android.profile;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.webview.HeadDecorateWebViewFragment;

class UserFragment2$31 implements AdapterView.OnItemClickListener {
    private UserFragment2 fragment;

    UserFragment2$31(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            StatisticsManager.logPhotographerPlan("1", "");
            // Only on the user's own profile does the gallery open; on someone else's profile
            // position 0 only logs.
            if (fragment.isSelf) {
                Methods.stopSoundIfNotFinished();
                // The upload is marked with 304 before the gallery opens.
                fragment.profileUpload.markUploadFromCover(304);
                fragment.profileUpload.openGalleryForCover();
            }
        } else if (position == 3) {
            // The loading view is made visible before the request starts, so it shows for the
            // whole wait.
            fragment.loadingView.setVisibility(View.VISIBLE);
            StatisticsManager.logPhotographerPlan("3", "");
            ServiceProvider.getPhotographer(1, 1, fragment.photographerResponse, false);
        } else if (position == 1) {
            StatisticsManager.logPhotographerPlan("2", "");
            UserFragment2.openCameraFor(fragment, 102);
        } else if (position == 2) {
            StatisticsLog.VIPCOVERCLICK.log().setExtra1("1").commit();
            HeadDecorateWebViewFragment.openUrl(fragment.getHostActivity(), "动态背景",
                    "https://i.app.example/clientcenter/background/getAll");
        }
    }
}
