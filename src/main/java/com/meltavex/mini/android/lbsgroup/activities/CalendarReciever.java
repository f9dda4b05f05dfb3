/*
 * Receives the reminder alarm broadcast and posts a notification that opens the group chat, but
 * only when the reminder is still stored in the renrenCalendar preferences. onReceive ignores
 * other actions, reads the CalendarData extra and looks up its entry by RenCalendar.buildKey. The
 * entry is removed before the notification is shown, so a second alarm for the same key posts
 * nothing unless the entry is stored again.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.notificationManager.NotificationHelper;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Logger;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

public class CalendarReciever extends BroadcastReceiver {
	private NotificationHelper notificationHelper;
	
	private void showNotification(Context context, CalendarData calendarData) {
		// The intent opens TerminalIAcitvity, and its extras name ChatContentFragment and pass the
		// group id, group name and GROUP session type as the fragment arguments.
		Intent intent = new Intent(context, TerminalIAcitvity.class);

		Bundle bundle = new Bundle();
		bundle.putLong("sessionId",
				calendarData.groupId);
		bundle.putString("sessionName", calendarData.groupName);
		bundle.putString("sessionType",
				MessageSource.GROUP.name());
		bundle.putString("actionType",
				ChatAction.NORMAL_MESSAGE.name());

		intent.putExtra("the_show_fragment",
				ChatContentFragment.class.toString().split(" ")[1]);
		bundle.putBoolean("is_finish_activity_with_ainm", true);
		intent.putExtra("the_fragment_args", bundle);
		intent.putExtra("the_selected_tab", -1);
		intent.putExtra("is_start_activity_with_ainm", true);
		intent.putExtra("is_start_activity_forresult", false);

		// The notification's title comes from the alarm's CalendarData rather than from the stored
		// string.
		String titleString = calendarData.title;
		boolean isAccepted = true;
		boolean showToast = true;

		getNotificationHelper(context)
				.showNotification(
						200,
						2131232976,
						2131232975,
						"群活动提醒啦，亲，赶紧去看一下啊",
						"群活动提醒啦，亲，赶紧去看一下啊",
						titleString, showToast, isAccepted, intent,
						257);
	}


	private NotificationHelper getNotificationHelper(Context context) {
		// Created lazily on first use and then reused by later notifications from this receiver
		// instance.
		if (notificationHelper == null) {
			notificationHelper = new NotificationHelper(context);
		}
		return notificationHelper;
	}


	private Logger<CalendarReciever> logger = new Logger<CalendarReciever>(this);
	@Override
	public void onReceive(Context context, Intent intent) {
		logger.logDebug("onReceive "+intent);
		logger.logDebug("onReceive ----->>>>>  "+intent.getStringExtra("test"));
		if("com.meltavex.mini.android.AlARM".equals(intent.getAction())){
			// If the extra is missing, cd is null and the following log line throws
			// NullPointerException.
			CalendarData cd=intent.getParcelableExtra("calendarData");
			SharedPreferences sp = RenrenApplication.getContext().getSharedPreferences("renrenCalendar", Context.MODE_PRIVATE);
			logger.logDebug("onReceive "+cd.groupName);
			logger.logDebug("onReceive groupid "+cd.groupId);
			String saveKey = RenCalendar.buildKey(cd);
			// A reminder deleted from preferences before its alarm fires produces no notification.
			if(sp.contains(saveKey)){
				String et=sp.getString(saveKey, "");
				CalendarData ncd=new CalendarData();
				ncd.parse(et);
				// commit writes the removal synchronously before the notification is posted.
				sp.edit().remove(saveKey).commit();
				showNotification(context, cd);
			}
		}

	}
}
