/*
 * Holder for every system-message row except join requests. The adapter gets it from
 * ViewMapUtil.obtainPairWithView, using this class's ViewMapping values. The class value and the
 * contentText and actionArea values differ from JoinGroupViewHoler; the other field values are the
 * same.
 */
package com.meltavex.mini.android.lbsgroup.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.chat.view.MessageHeadView;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(2131428523)
public class LBSGroupSysMsgAdapter$ViewHolder {
	@ViewMapping(2131299229)
	MessageHeadView headView;

	@ViewMapping(2131299235)
	TextView nameText;

	@ViewMapping(2131299236)
	TextView timeText;

	@ViewMapping(2131299233)
	TextView contentText;

	@ViewMapping(2131299231)
	View actionArea;

	@ViewMapping(2131299226)
	View buttonContainer;

	@ViewMapping(2131299227)
	Button agreeButton;

	@ViewMapping(2131299228)
	Button refuseButton;
}
