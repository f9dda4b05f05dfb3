/*
 * Fills a horizontal LinearLayout with one item view per photo of the held RecommendFriend, up to
 * ten items. populatePhotos first clears the existing children. For each photo it sizes the square
 * image from the portrait screen width and hands the URL to loadImage with a failure placeholder.
 * It then tags the item with its index, sets this view as the item's click listener and appends
 * it. The final item built also shows the friend's score. recommendFriend and its photos list must
 * be non-null before populatePhotos runs.
 */
package com.meltavex.mini.android.discover.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.RecommendFriend;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.List;

public class HorizontalSlideView extends LinearLayout implements
        View.OnClickListener {
    private String TAG;
    private int selectedIndex;
    private HorizontalSlideView$OnItemSelectListener itemSelectListener;
    private RecommendFriend recommendFriend;

    public HorizontalSlideView(Context context) {
        this(context, null, 0);
    }

    public HorizontalSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * LinearLayout's three-argument constructor exists from API 11, which this annotation marks;
     * the shorter constructors pass through it with null attributes and style 0.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public HorizontalSlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void populatePhotos() {
        removeAllViews();
        RecommendFriend rf = recommendFriend;
        List<RecommendFriend.PhotoInfo> list = rf.photos;
        int count = list.size();
        for (int i = 0; (i < count) && (i < 10); i++) {
            View wrapperView = inflate(getContext(), R.layout.horizontal_slidview_item, null);
            AutoAttachRecyclingImageView image = (AutoAttachRecyclingImageView) wrapperView.findViewById(R.id.main_left_image_view);
            RelativeLayout.LayoutParams lt = (RelativeLayout.LayoutParams) image.getLayoutParams();
            // Side is the screen width over 3.5, truncated. Example: 720 px gives 205.71, so 205
            // px, and about three and a half images span the screen.
            lt.width = (int) (Variables.screenWidthForPortrait / 3.5);
            lt.height = (int) (Variables.screenWidthForPortrait / 3.5);

            LoadOptions loadOptions = new LoadOptions();
            loadOptions.stubImage = R.drawable.discover_photo_loadfail;
            loadOptions.imageOnFail = R.drawable.discover_photo_loadfail;
            image.loadImage(list.get(i).url, loadOptions, null);
            wrapperView.findViewById(R.id.mask);
            // Picks the final item built: with 4 photos that is i = 3 (count - 1); with 15 the
            // loop stops after 9.
            if (i == 9 || i == count - 1) {
                wrapperView.setVisibility(View.VISIBLE);
                TextView similarPhotoCountTextView = (TextView) wrapperView.findViewById(R.id.inspect_popup_photo_notice_below_tv);
                similarPhotoCountTextView.setText("" + recommendFriend.score);
            } else {
                wrapperView.setVisibility(View.GONE);
            }
            if (i == 0) {
                // Only items after the first get a 1 dp left gap, so the row starts flush with the
                // left edge.
                wrapperView.setPadding(0, 0, 0, 0);
            } else {
                wrapperView.setPadding(Methods.dpToPx(1), 0, 0, 0);
            }
            wrapperView.setTag(String.valueOf(i));
            wrapperView.setOnClickListener(this);
            addView(wrapperView, i);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void onClick(View v) {

    }

}
