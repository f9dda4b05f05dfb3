/*
 * Coordinates a simi on/off control with a broadcast handshake: sending a toggle logs a statistic,
 * disables the row and switch, and broadcasts the requested state under the toggle action. The
 * controls come back when an intent with the usable action reaches stateReceiver, registered with
 * a filter on that action.
 */
package com.meltavex.mini.android.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.statisticsLog.StatisticsItem$Builder;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.view.SlipButton;

public class PluginCenterSimsimiConfiguration {
	private static final String TAG = "PluginCenterSimsimiConfiguration";
	private Context mContext;
	private LinearLayout controlRow;
	private TextView statusView;
	private SlipButton simiSwitch;

	private BroadcastReceiver stateReceiver = new PluginCenterSimsimiConfiguration$1(this);

	private void registerStateReceiver() {
		IntentFilter intentFilter = new IntentFilter(usableAction);
		this.mContext.registerReceiver(this.stateReceiver, intentFilter);
	}

	/**
	 * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed.
	 */
	public final void setControlsEnabled(Boolean enabled) {
		this.controlRow.setClickable(enabled);
		this.simiSwitch.setEnabled(enabled);
	}

	private static String usableAction = "action_simi_control_button_usable";
	private static String toggleAction = "action_open_or_close_simsimi";
	private static String toggleFlagKey = "open_or_close_simi_service_flag";

	private void sendSimiToggle(boolean simiServiceOn) {
		
		StatisticsItem$Builder builder = StatisticsLog.INSERT_SIMI.log().setSample(0);
		// The statistic records "1" for turning on and "2" for turning off.
		String flag = simiServiceOn ? "1"/* 代表打开 */ : "2"/* 代表关闭 */;
		builder.setExtra1(flag).commit();
		
		// Controls are disabled before the broadcast goes out, so no second toggle can be sent
		// until the usable action re-enables them.
		setControlsEnabled(false);

		Intent intent = new Intent(toggleAction);
		intent.putExtra(toggleFlagKey, simiServiceOn);

		RenrenApplication.getContext().sendBroadcast(intent);
	}
}
