/*
 * Collects broadcast action names in a shared stack during registration. closeAll broadcasts each
 * collected action, empties the stack and then sends three fixed finish broadcasts.
 */
package com.meltavex.mini.android.loginB;

import android.content.Intent;

import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.utils.Methods;

import java.util.Stack;

/*
 * 注册流程的一个辅助类
 * 发送已添加的Action广播以及
 * WelcomeActivity相关的广播
 */
public enum RegisterFragmentManager {
	INSTANCE;
	private static String ACTION_FINISH_RECO4UNREG = "com.meltavex.mini.android.FINISH_RECO4UNREG";;
	private static Stack<String> sActions = new Stack<String>();

	RegisterFragmentManager() {
	}

	public static void addAction(String action) {
		sActions.push(action);
	}

	private static void clear() {
		sActions.clear();
	}

	/*
	 * 逐个发送已添加的Action广播，然后清空
	 */
	public final synchronized void closeAll(boolean isRegisted) {
		// Iterating a Stack runs from bottom to top, so actions are broadcast in the order they
		// were added, not in pop order.
		for (String action : sActions) {
			Intent intent = new Intent(action);
			new StringBuilder("Actions :").append(action.toString());
			Methods.getApplication().sendBroadcast(intent);
		}
		// Emptied after the loop so the next flow starts fresh; the three fixed broadcasts go out
		// even when no action was added.
		sActions.clear();
		Methods.getApplication().sendBroadcast(new Intent(WelcomeActivity.finishLoginAction));
		Methods.getApplication().sendBroadcast(new Intent(WelcomeActivity.finishWelcomeAction));
		Methods.getApplication().sendBroadcast(new Intent(ACTION_FINISH_RECO4UNREG));
	}
}
