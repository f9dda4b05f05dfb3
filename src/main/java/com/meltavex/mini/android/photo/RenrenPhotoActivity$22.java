/*
 * Shows a share count on the photo screen. When count is nonzero, it sets shareCountView's text,
 * makes that view and infoLayout1 visible, and switches bottomBar to the not-scrollbar background.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.R;
import android.view.View;

class RenrenPhotoActivity$22 implements java.lang.Runnable
{
    private RenrenPhotoActivity activity;
    private int count;
    
    RenrenPhotoActivity$22(final RenrenPhotoActivity activity, final int count) {
        this.activity = activity;
        this.count = count;
    }
    
    @Override
    public void run() {
        // A zero count returns early and leaves every view as it was.
        if (this.count == 0) {
            return;
        }
        this.activity.shareCountView.setText(new StringBuilder().append(this.count).toString());
        this.activity.shareCountView.setVisibility(View.VISIBLE);
        this.activity.infoLayout1.setVisibility(View.VISIBLE);
        this.activity.bottomBar.setBackgroundResource(R.drawable.common_icon_photoview_notscrollbar_padding_bg);
    }
}
