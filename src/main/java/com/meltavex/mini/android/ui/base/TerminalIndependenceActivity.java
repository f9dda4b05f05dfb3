/*
 * Static launchers that open TerminalIndependenceActivity through TerminalIAcitvity$WrapIntent.
 * The three shortcut methods fill in defaults and route to startWithMap. That method builds the
 * wrapped intent, points it at this class and starts it either normally or for a result.
 */
package com.meltavex.mini.android.ui.base;

import android.content.Context;
import android.os.Bundle;

import com.meltavex.mini.android.ui.newui.TerminalIAcitvity$WrapIntent;

import java.util.HashMap;

public class TerminalIndependenceActivity extends
		com.meltavex.mini.android.ui.newui.TerminalIAcitvity {
	public static void startWithBundle(Context context, Class clazz,
			Bundle args, boolean showTitle, boolean isStartForResult,
			int requetCode) {
		// A null map and tab -1 are passed for this launch.
		startWithMap(context, clazz, null, args, -1, true,
				isStartForResult, requetCode);
	}

	public static void startWithMap(Context context, Class clazz,
			HashMap map, Bundle args, int tabNum, boolean showTitle,
			boolean isStartForResult, int requetCode) {
		TerminalIAcitvity$WrapIntent intent = new TerminalIAcitvity$WrapIntent(context, clazz, args, map)
				.setSelectedTab(tabNum);
		// Points the underlying intent at this activity, whatever class WrapIntent set on it.
		intent.getIntent().setClass(context, TerminalIndependenceActivity.class);
		if (isStartForResult) {
			intent.showForResult(requetCode);
		} else {
			intent.show();
		}
	}

	public static void startWithMapAndBundle(Context context,
			Class clazz, HashMap map, Bundle args, boolean showTitle,
			boolean isStartForResult, int requetCode) {
		// Starts without a result request, passing false and -1 onward.
		startWithMap(context, clazz, map, args, -1, true, false,
				-1);
	}

	public static void startWithFlags(Context context, Class clazz,
			boolean showTitle, boolean isStartForResult, int requetCode) {
		// Neither a map nor args are sent, only the target class.
		startWithMap(context, clazz, null, null, -1, true,
				isStartForResult, requetCode);
	}

}
