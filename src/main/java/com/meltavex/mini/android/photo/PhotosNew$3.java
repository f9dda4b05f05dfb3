/*
 * Runnable that shows a loaded page of photos in five lists, then finishes the load for the given
 * direction. Direction 1 clears isLoadingNext. Direction 0 refocuses the grid, moves its selection
 * and clears isLoadingPrev. Direction -1 hides the loading bar with an animation. Any other value
 * returns right after the lists are shown.
 */
package com.meltavex.mini.android.photo;

import android.view.animation.AnimationUtils;

import java.util.List;

import com.meltavex.mini.android.R;
import android.view.View;

class PhotosNew$3
implements Runnable {
    private int direction;
    private List firstList;
    private List fourthList;
    private List fifthList;
    private PhotosNew photos;
    private List secondList;
    private List thirdList;

    PhotosNew$3(PhotosNew photosNew, List firstList, List secondList, List thirdList, List fourthList, List fifthList, int direction) {
        this.photos = photosNew;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.fifthList = fifthList;
        this.direction = direction;
    }

    @Override
    public void run() {
        this.photos.showPhotoList(this.firstList, this.secondList, this.thirdList, this.fourthList, this.fifthList, this.direction);
        // Case -1 has no body and drops out of the switch into the loading-bar code below. The
        // default and the other cases return before they reach it.
        switch (this.direction) {
            default: {
                return;
            }
            case 1: {
                this.photos.isLoadingNext = false;
                StringBuilder stringBuilder = new StringBuilder("Request Back Success, currentTail=");
                stringBuilder.append(this.photos.dataHolder.lastPage);
                return;
            }
            case 0: {
                // In touch mode a plain requestFocus can be refused, so the touch-mode variant is
                // used there.
                if (this.photos.photoGrid.isInTouchMode()) {
                    this.photos.photoGrid.requestFocusFromTouch();
                } else {
                    this.photos.photoGrid.requestFocus();
                }
                // The selection jumps 15 places past the first visible item; for example, first
                // visible position 3 selects position 18.
                this.photos.photoGrid.setSelection(15 + this.photos.photoGrid.getFirstVisiblePosition());
                this.photos.isLoadingPrev = false;
                StringBuilder stringBuilder = new StringBuilder("Request Front Success, currentHead=");
                stringBuilder.append(this.photos.dataHolder.firstPage);
                return;
            }
            case -1: 
        }
        if (this.photos.loadingBar != null) {
            this.photos.loadingBar.startAnimation(AnimationUtils.loadAnimation(this.photos, R.anim.footer_disappear));
            this.photos.loadingBar.setVisibility(View.GONE);
        }
        StringBuilder stringBuilder = new StringBuilder("Request current Success,currentHead=");
        stringBuilder.append(this.photos.dataHolder.firstPage);
        stringBuilder.append(",currentTail=");
        stringBuilder.append(this.photos.dataHolder.lastPage);
    }
}
