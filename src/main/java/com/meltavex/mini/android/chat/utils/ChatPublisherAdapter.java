/*
 * Pages through a fixed list of prebuilt views with a PagerAdapter. instantiateItem attaches the
 * view at a position to the container and returns that view as the page key. isViewFromObject
 * matches pages by identity, and destroyItem removes the view again. The constructor keeps the
 * given list, and its size is the page count.
 */
package com.meltavex.mini.android.chat.utils;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ChatPublisherAdapter extends PagerAdapter {
	private List<View> pageViews;

	public ChatPublisherAdapter(List<View> pageViews) {
		super();
		this.pageViews = pageViews;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pageViews.get(position));
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = pageViews.get(position);
		// 页面可能仍挂在旧的父容器上，先将其移除
		if (view.getParent() != null) {
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
		}
		container.addView(view);
		// The view itself serves as the page key, which is what lets isViewFromObject match a page
		// by identity.
		return pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

}
