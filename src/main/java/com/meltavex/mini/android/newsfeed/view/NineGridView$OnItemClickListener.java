package com.meltavex.mini.android.newsfeed.view;

import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;

/**
 * 图片点击事件监听接口
 * 
 */
public interface NineGridView$OnItemClickListener {
	/**
	 * 选中监听
	 * 
	 * @param view
	 * @param position
	 * @param newsfeed
	 */
	void onItemClick(final View view, final int position, final NewsfeedEvent newsfeed);
}
