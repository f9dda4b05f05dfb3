/*
 * Holder for join-request rows (message type 1). The adapter gets it from
 * ViewMapUtil.obtainPairWithView, which it calls with this class; each field carries a numeric
 * ViewMapping value. The class value and the contentText and actionArea values differ from
 * ViewHolder; the other field values match.
 */
package com.meltavex.mini.android.lbsgroup.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.chat.view.MessageHeadView;
import com.meltavex.mini.utils.ViewMapping;

@ViewMapping(2131427738)
public class LBSGroupSysMsgAdapter$JoinGroupViewHoler {
	@ViewMapping(2131299229)
	MessageHeadView headView;

	@ViewMapping(2131299235)
	TextView nameText;

	@ViewMapping(2131299236)
	TextView timeText;

	@ViewMapping(2131299234)
	TextView contentText;

	@ViewMapping(2131299230)
	View actionArea;

	@ViewMapping(2131299226)
	View buttonContainer;

	@ViewMapping(2131299227)
	Button agreeButton;

	@ViewMapping(2131299228)
	Button refuseButton;
}
