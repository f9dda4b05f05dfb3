/*
 * Processes the activity-detail reply. On success it copies the activity fields into the fragment,
 * rebuilds the participant list and schedules a header repaint with the joined count. A general
 * error shows a toast, and any other error posts ActivityMissingTask. On every outcome, including
 * a reply that is not an object, it then ends a pending pull-to-refresh and hides the progress
 * bar.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class DetailResponseHandler implements INetResponse
{
	final LbsGroupActivityDetailFragment fragment;
	DetailResponseHandler(LbsGroupActivityDetailFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void response(INetRequest req, JsonValue res)
	{
		if (res instanceof JsonObject)
		{
			// The list is cleared before the error check, so a failed reply also leaves
			// participants empty. The grid only shows this after the next header repaint.
			fragment.participants.clear();
			int count = 0;
			JsonObject json = (JsonObject) res;
			if (Methods.noError(req, json))
			{
				fragment.beginTime = json.getString("begin_time");
				fragment.state = (int) json.getNum("state");
				fragment.userState = (int) json.getNum("user_state");
				fragment.summary = json.getString("summary");
				if (TextUtils.isEmpty(fragment.summary))
				{
					// Uses the same placeholder text that onCreateView uses for an empty summary.
					fragment.summary = "\u672a\u586b\u5199\u6d3b\u52a8\u4ecb\u7ecd";
				}
				fragment.subject = json.getString("subject");
				fragment.location = json.getString("location");
				if (TextUtils.isEmpty(fragment.location))
				{
					// Uses the same placeholder text that onCreateView uses for an empty location.
					fragment.location = "\u65e0";
				}
				fragment.remindMinutes = (int) json.getNum("remind_time");
				fragment.creatorHeadUrl = json.getString("creator_head_url");
				fragment.creatorName = json.getString("creator_name");
				fragment.creatorId = json.getNum("creator_id");

				JsonObject memberObj = json.getJsonObject("activity_member_list_join");
				if (memberObj != null)
				{
					// The headcount is the server's count value and is shown as is, not derived
					// from the array length. It stays 0 when the member object is absent.
					count = (int) memberObj.getNum("count");

					JsonArray array = memberObj.getJsonArray("activity_member_list");
					// A missing array skips the loop, and null entries are skipped inside it.
					for (int i = 0; array != null && i < array.size(); i++)
					{
						JsonObject entry = (JsonObject) array.get(i);
						if (entry != null)
						{

							String url = entry.getString("user_head_url");
							long userid = entry.getNum("user_id");
							String name = entry.getString("user_name");
							// Each entry keeps the full member list here. filterParticipants trims
							// it to six later.
							fragment.participants.add(new AdapterItem(fragment, userid, url, name));
						}
					}
				}
				// This runs even without a member object, so the header still repaints with a
				// count of 0.
				fragment.updateHeadCount(count);
			}
			else if (Methods.isGeneralError(json))
			{
				Methods.showToast(R.string.came_error, false);
			}
			else
			{
				fragment.runOnUiThread(new ActivityMissingTask(this));
			}
		}

		// onRefresh sets this flag. Clearing it here completes the pull-down on error paths as
		// well.
		if (fragment.refreshing)
		{
			fragment.refreshing = false;
			fragment.listView.refreshComplete();
		}
		// Posted after every reply, so the progress bar started in onCreateView always gets
		// hidden.
		fragment.runOnUiThread(new ListStopTask(this));
	}
}
