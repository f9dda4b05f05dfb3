/*
 * Reacts to the photo pager changing page. It records the new index and asks the activity for more
 * photos when the user nears either end of what is loaded. It then schedules a delayed handler
 * message for the new position.
 */
package com.meltavex.mini.android.photo;

import android.os.Message;
import android.support.v4.view.ViewPager;

class RenrenPhotoActivity$10 implements ViewPager.OnPageChangeListener {
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$10(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        StringBuilder stringBuilder = new StringBuilder("onPageScrollStateChanged state=");
        stringBuilder.append(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        StringBuilder stringBuilder = new StringBuilder("onPageScrolled position=");
        stringBuilder.append(position);
        stringBuilder.append(" positionOffset=").append(positionOffset);
        stringBuilder.append(" positionOffsetPixels =").append(positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        StringBuilder stringBuilder = new StringBuilder("onPageSelected ");
        stringBuilder.append(position);
        StringBuilder stringBuilder2 = new StringBuilder("onPageSelected ");
        stringBuilder2.append(position);
        this.activity.photoPager.setCurrentIndex(position);
        // z is true when the position lies before pageOffset. A head load, requestPage(0), is made
        // only if isPageWithinCount(position) and isPageAfterFirst(firstPage) also hold. If
        // isPageWithinCount fails, control falls through to the tail test.
        boolean z = position - this.activity.pageOffset < 0;
        if (z && RenrenPhotoActivity.isPageWithinCount(position)) {
            z = RenrenPhotoActivity.isPageAfterFirst(this.activity.dataHolder.firstPage);
            if (z) {
                stringBuilder2 = new StringBuilder("in to head = ");
                stringBuilder2.append(position);
                this.activity.requestPage(0);
            }
        } else if (this.activity.isNearLastPage(position) && this.activity.isWithinPhotosCount(this.activity.dataHolder.lastPage)) {
            stringBuilder2 = new StringBuilder("in to tail = ");
            stringBuilder2.append(position);
            this.activity.requestPage(1);
        }
        Message message = new Message();
        message.what = 1;
        message.arg1 = position;
        // Removing pending what=1 messages before posting debounces fast swipes. Selecting page 3
        // and then page 4 within 200 ms delivers only arg1=4.
        this.activity.handler.removeMessages(message.what);
        this.activity.handler.sendMessageDelayed(message, 200);
    }
}
