/*
 * Handles touches on the popup. Each touch event closes the popup if it is open and resets the
 * title arrow. The event is reported as handled only when it falls inside popupContainer.
 */
package com.meltavex.mini.android.gallery;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

// 处理PopupWindow的触摸事件
class AlbumPopupTouchListener implements View.OnTouchListener {
    private GalleryActivity activity;

    AlbumPopupTouchListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This runs for every touch event passed in, not only the first one of a gesture.
        if (activity.dismissAlbumPopup()) {
            // 箭头向下
            activity.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    activity.getResources().getDrawable(R.drawable.arrow_down_icon), null);
        }
        // 判断事件发生在指定的View内
        return Methods.isTouchInsideView(activity.popupContainer, event);
    }
}
