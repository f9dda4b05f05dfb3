/*
 * Pager adapter over a fixed list of page views, where each page's view also serves as its key
 * object.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class EmotionPageAdapter extends PagerAdapter {

	// 各页的View
	private List<View> views;

	public EmotionPageAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// With a single view the position is forced to 0, its only index.
		if (views.size() <= 1) {
			position = 0;
		}
		container.removeView(views.get(position));

	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	/*
	 * 对各部分的初始化操作
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	/*
	 * 判断View是否就是该页对象
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself, so an identity check matches a page to its key.
		return view == object;
	}

}
