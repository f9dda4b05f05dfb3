/*
 * Handles taps on the title action. An open album popup is closed first; otherwise the current
 * selection is cleared. Only when nothing is selected does the tap cancel and finish the activity.
 */
package com.meltavex.mini.android.gallery;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.R;

// 画廊Title的Action
class ActionClickListener implements View.OnClickListener {

    private GalleryActivity activity;

    ActionClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A true result from dismissAlbumPopup ends the tap here, after the title arrow is turned
        // back down.
        if (activity.dismissAlbumPopup()) { // 处于相册选择状态
            // 箭头向下
            activity.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    activity.getResources().getDrawable(R.drawable.arrow_down_icon), null);
            return;
        }
        if (activity.photoInfoList.size() > 0) { // 有选中项
            activity.clearSelection(); // 清空选中项
        } else {
            // 返回调用者一个结果码
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish(); // 关闭Activity
        }
    }

}
