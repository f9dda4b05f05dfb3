/*
 * Holder for one grid cell's views, filled by ViewMapUtil from the mapped layout. The adapter and
 * the download runnables toggle the four state layouts so that exactly one of them is visible at a
 * time.
 */
package com.meltavex.mini.android.chat;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(2131428355)
public class ChatBackgroundFragment$ViewHolder {
    @ViewMapping(2131301572)
    LinearLayout defaultBadge;
    @ViewMapping(2131301574)
    AutoAttachRecyclingImageView imageView;
    @ViewMapping(2131301575)
    LinearLayout downloadingLayout;
    @ViewMapping(2131301576)
    LinearLayout notDownloadedLayout;
    @ViewMapping(2131301573)
    ProgressBar progressBar;
    @ViewMapping(2131301571)
    LinearLayout selectedOverlay;
}
