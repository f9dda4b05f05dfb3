/*
 * Single-instance registry of broadcast actions pushed during registration. broadcastAll sends one
 * Intent for each stored action, in push order, and then clears the stack. It then sends three
 * fixed finish actions for the welcome, login and recommend-friends screens.
 */
package com.meltavex.mini.android.loginfree.register;

import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.loginfree.RecommendFriendsFragment;
import com.meltavex.mini.android.loginfree.WelcomeActivity;

import java.util.Stack;

public enum RegisterFragmentManager {
	INSTANCE(0);

	private static Stack<String> actions = new Stack<String>();

	RegisterFragmentManager(int value) {
	}

	public static void addAction(String action) {
		actions.push(action);
	}

	public final synchronized void broadcastAll(boolean b) {
		for (String action : actions) {
			Intent intent = new Intent(action);
			RenrenApplication.getContext().sendBroadcast(intent);
		}
		// The stack is cleared after sending, so a later call does not send these actions again.
		actions.clear();
		RenrenApplication.getContext().sendBroadcast(new Intent(WelcomeActivity.finishWelcomeAction));
		RenrenApplication.getContext().sendBroadcast(new Intent(WelcomeActivity.finishLoginAction));
		RenrenApplication.getContext().sendBroadcast(
				new Intent(RecommendFriendsFragment.FINISH_ACTION));
	}
}
