/*
 * A search item whose updateItem clears its match state: one false flag per character of the
 * name's pinyin, and anyMatched reset.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.ui.base.BaseSearchItem;
import com.meltavex.mini.utils.PinyinUtils;

public class MessageHistoryForSearch extends BaseSearchItem {
	@Override
	public final void updateItem() {
		// For example, a pinyin string of 5 characters gives a matched array of length 5, all
		// false.
		matched = new boolean[PinyinUtils.toPinyin(name).length()];
		anyMatched = false;
	}
}
