/*
 * Backs every ViewPager page with one of two VideoInfoView instances chosen by position parity, so
 * neighbouring pages always use different views. instantiateItem detaches the parity's view,
 * rebinds it to the item at that position, records the position and re-adds it. destroyItem
 * removes the view only when it still shows the position being destroyed. Pages of the same parity
 * share one view, so only one of them can be shown at a time.
 */
package com.meltavex.mini.android.video.play.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.video.play.entity.ShortVideoItem;
import com.meltavex.mini.android.video.play.view.VideoInfoView;

import java.util.List;

/**
 * 视频播放页面的adapter，给viewpager用
 * 
 */
public class VideoPageAdapter extends PagerAdapter {

    private BaseActivity activity;
    /**
     * Indexed by position % 2.
     */
    private VideoInfoView[] infoViews = new VideoInfoView[2];
    /** The position each shared view currently shows, by parity. */
    private int[] boundPositions = { -1, -1 };
    private List<ShortVideoItem> items;

    /**
     * Both views are created here; init replaces them with new instances and leaves boundPositions
     * unchanged.
     */
    private VideoPageAdapter(BaseActivity activity, List<ShortVideoItem> items) {
	this.activity = activity;
	this.items = items;
	infoViews[0] = new VideoInfoView(this.activity);
	infoViews[1] = new VideoInfoView(this.activity);
    }

    private void init() {
	infoViews[0] = new VideoInfoView(activity);
	infoViews[1] = new VideoInfoView(activity);
    }

    private void bindItem(int position) {
	VideoInfoView infoView = infoViews[position % 2];
	infoView.setData(items.get(position), activity);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
	// The page key returned by instantiateItem is the view itself.
	return view == object;
    }

    @Override
    public int getCount() {
	return items != null ? items.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
	View view = infoViews[position % 2];
	// Skips views already rebound elsewhere: after instantiateItem(4) reuses page 2's view,
	// destroyItem(2) finds boundPositions[0] is 4 and leaves it attached.
	if (boundPositions[position % 2] == position) {
	    container.removeView(view);
	    boundPositions[position % 2] = -1;
	}
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
	VideoInfoView view = infoViews[position % 2];
	// A view can have only one parent, so it is detached before rebinding and re-adding, even when
	// it is already a child of this container.
	container.removeView(view);
	bindItem(position);
	boundPositions[position % 2] = position;
	container.addView(view);
	return view;
    }

}
