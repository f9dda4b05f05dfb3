/*
 * Runnable that applies a finished photo-list request, choosing its branch by rigion. For -1, the
 * first load, it fades out a visible loading bar, shows the bottom bar half a second later and
 * binds the photos. For 0 (head) and 1 (tail) it merges the filtered id, URL and list data through
 * appendPhotos, then clears the matching isLoadingPrev or isLoadingNext flag.
 */
package com.meltavex.mini.android.photo;

import android.view.animation.AnimationUtils;

import java.util.List;

import com.meltavex.mini.android.R;
import android.view.View;
import android.view.View;

class RenrenPhotoActivity$2 implements Runnable {
    final RenrenPhotoActivity activity;
    private List filterAidList;
    private List filterUidList;
    private List filterVpieList;
    private int position;
    private List resultId;
    private List resultUrl;
    /**
     * Branch selector for run: -1 first load, 0 head page, 1 tail page.
     */
    private int rigion;

    RenrenPhotoActivity$2(RenrenPhotoActivity renrenPhotoActivity, int rigion, List filterAidList, List filterUidList, List filterVpieList, List resultUrl, List resultId, int position) {
        this.activity = renrenPhotoActivity;
        this.rigion = rigion;
        this.filterAidList = filterAidList;
        this.filterUidList = filterUidList;
        this.filterVpieList = filterVpieList;
        this.resultUrl = resultUrl;
        this.resultId = resultId;
        this.position = position;
    }

    @Override
    public void run() {
        switch (this.rigion) {
            case -1:
                // The null test comes first, so a missing loading bar skips the fade instead of
                // throwing.
                if (!(this.activity.loadingBar == null || this.activity.loadingBar.getVisibility() != View.VISIBLE)) {
                    this.activity.loadingBar.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.footer_disappear));
                    this.activity.loadingBar.setVisibility(View.GONE);
                }
                this.activity.bottomBar.postDelayed(new RenrenPhotoActivity$2$1(this), 500);
                this.activity.bindPhotos();
                new StringBuilder("request current success, currentHead=").append(this.activity.dataHolder.firstPage)
                        .append(",currentTail=").append(this.activity.dataHolder.lastPage);
                return;
            case 0:
                // The head branch passes the position given to the constructor, while the tail
                // branch passes 0 instead.
                this.activity.appendPhotos(this.position, this.filterAidList, this.filterUidList, this.filterVpieList, this.resultUrl, this.resultId, this.rigion);
                this.activity.isLoadingPrev = false;
                new StringBuilder("request Head success, currentHead=").append(this.activity.dataHolder.firstPage);
                return;
            case 1:
                // rigion itself is passed on, so appendPhotos receives which end the data belongs
                // to.
                this.activity.appendPhotos(0, this.filterAidList, this.filterUidList, this.filterVpieList, this.resultUrl, this.resultId, this.rigion);
                this.activity.isLoadingNext = false;
                new StringBuilder("request Tail success, currentTail=").append(this.activity.dataHolder.lastPage);
                return;
            // Any rigion other than -1, 0 or 1 is ignored and leaves both loading flags unchanged.
            default:
                return;
        }
    }
}
