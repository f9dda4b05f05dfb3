/*
 * Positive-button handler of the calendar sync dialog. It builds a CalendarData from the
 * fragment's current activity fields, schedules a reminder through RenCalendar, then broadcasts an
 * activity refresh.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.content.Intent;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class CalendarSyncClickListener implements View.OnClickListener
{
	private LbsGroupActivityDetailFragment fragment;
	CalendarSyncClickListener(LbsGroupActivityDetailFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v)
	{
		Date beginDate = null;
		try
		{
			// beginTime must match the pattern yyyy-MM-dd HH:mm. Any other text, or a null, ends
			// in the catch with beginDate left null.
			beginDate = (new SimpleDateFormat("yyyy-MM-dd HH:mm")).parse(fragment.beginTime);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		CalendarData activity = new CalendarData();
		activity.activityId = fragment.activityId;
		activity.groupId = fragment.groupId;
		activity.title = fragment.subject;
		activity.content = fragment.summary;
		if (beginDate != null)
		{
			// The reminder instant in epoch millis is the begin time minus remindMinutes in
			// millis. For example, 30 minutes subtracts 1,800,000 ms. The product is int
			// arithmetic, so it stays exact only up to about 35,791 minutes.
			activity.type = beginDate.getTime() - fragment.remindMinutes * 60 * 1000;
		}
		else
		{
			// When the begin time cannot be parsed, the field gets 0 instead of a computed
			// instant.
			activity.type = 0;
		}
		activity.groupName = fragment.room.roomName;
		RenCalendar.getInstance().scheduleReminder(activity);
		// JoinResponseHandler and LeaveResponseHandler send the same refresh action.
		Intent refresh = new Intent("com.meltavex.activity.refresh");
		fragment.getBaseActivity().sendBroadcast(refresh);
	}
}
