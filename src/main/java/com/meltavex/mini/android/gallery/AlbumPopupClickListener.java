/*
 * Toggles the album popup from the title: it opens the popup below the title, sized to the album
 * list, or closes it if it is showing. Opening does nothing until albums are loaded.
 */
package com.meltavex.mini.android.gallery;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.DisplayUtil;

// Title相册popup窗口
class AlbumPopupClickListener implements View.OnClickListener {
    private GalleryActivity activity;

    AlbumPopupClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.albumPopup.setFocusable(true);
        if (activity.albumPopup != null) {
            if (!activity.albumPopup.isShowing()) {
                // With no albums loaded, the popup stays closed and the arrow is not changed.
                if (activity.albumItems == null || activity.albumItems.size() <= 0) {
                    return;
                }
              
                // The adapter is set again on each open, so the list rebuilds from the current
                // albumItems.
                activity.albumListView.setAdapter(activity.albumAdapter);
                activity.titleView.setCompoundDrawablePadding(DisplayUtil.dipToPx(5.0F));
                activity.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        activity.getResources().getDrawable(R.drawable.arrow_up_icon),
                        null);
                // The popup width is two grid item widths.
                activity.albumPopup.setWidth(activity.itemWidth * 2);
                // 每个item的高度为60
                int maxHeight = DisplayUtil.dipToPx(60.0F);
                // The height is the smaller of all rows at 60dp each and half of the screen minus
                // 100dp. For example, with 180 px rows, 5 rows, a 1920 px screen and a 300 px
                // margin, it is min(900, 810) = 810.
                int maxHeightPx = Math.min(
                        maxHeight * activity.albumAdapter.getCount(),
                        (activity.screenHeight - DisplayUtil.dipToPx(100.0F)) / 2);
                activity.albumPopup.setHeight(maxHeightPx);
                // The horizontal offset centres the popup under the title; for example, a 300 px
                // title and a 500 px popup give 150 - 250 = -100.
                activity.albumPopup.showAsDropDown(activity.titleView, activity.titleView.getWidth() / 2
                        - activity.albumPopup.getWidth() / 2, DisplayUtil.dipToPx(15.0F));
            } else {
                activity.albumPopup.dismiss();
            }
        }
    }

}
