/*
 * Holds the text views shared by feed row binders, which subclasses look up and fill when they
 * bind a row.
 */
package com.meltavex.mini.android.feed.view;

import android.widget.TextView;

public abstract class CampusBaseFeedView {

	//标题
	protected TextView titleText;   
	//用户姓名
	protected TextView nameText;
	//发帖时间
	protected TextView schoolText;
	//回复数量
	protected TextView replyCountText;
	//模块
	protected TextView moduleText;
}
