/*
 * A single callback that receives the SubtitleItem the user picked.
 */
package com.meltavex.mini.android.video.edit;

import com.meltavex.mini.android.video.entity.SubtitleItem;

/**
 * 字幕的回调
 * 返回当前选中的字幕信息
 */
public interface ISubtitleSelectedOnClick {

	public void onSubtitleSelected(SubtitleItem subitem);
}
