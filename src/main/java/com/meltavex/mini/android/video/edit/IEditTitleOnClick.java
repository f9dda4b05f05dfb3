/*
 * Receives back and confirm taps, as forwarded by ChartTimeEditManager's click handler.
 */
package com.meltavex.mini.android.video.edit;

/**
 * 统一提供编辑标题栏返回和确认两个button的响应事件
 */
public interface IEditTitleOnClick {

	public void onBackClick();

	public void onConfirmClick();
	
}
