/*
 * Handles the server reply to a cancel-activity request. On success it shows a toast, removes the
 * calendar reminder, and saves the cancelled activity as a chat message for the room. It then
 * finishes the hosting activity and broadcasts the cancellation with the activity's id and
 * subject. A general error shows the generic error toast; any other error leaves no visible trace.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.xmpp.node.Address;
import com.meltavex.mobile.android.network.talk.xmpp.node.Id;
import com.meltavex.mobile.android.network.talk.xmpp.node.LbsActivity;
import com.meltavex.mobile.android.network.talk.xmpp.node.Location;
import com.meltavex.mobile.android.network.talk.xmpp.node.Subject;
import com.meltavex.mobile.android.network.talk.xmpp.node.Time;

class CancelActivityResponseHandler implements INetResponse
{
	private CancelDialogYesListener owner;
	CancelActivityResponseHandler(CancelDialogYesListener owner )
	{
		this.owner = owner;
	}
	@Override
	public void response(INetRequest req, JsonValue res)
	{
		// The cast assumes the reply is a JsonObject. Any other JsonValue type throws
		// ClassCastException.
		JsonObject json = (JsonObject) res;
		if (Methods.noError(req, json))
		{
			Methods.showToast("\u53d6\u6d88\u6d3b\u52a8\u6210\u529f", false);
			Methods.log("time " + owner.owner.fragment.beginTime + "  location " + owner.owner.fragment.location);

			{
				// Builds an LbsActivity node that carries the activity id, begin time, subject and
				// address. Each child node is created before setValue is called on it.
				LbsActivity activity = new LbsActivity();
				activity.id = new Id();
				activity.time = new Time();
				activity.subject = new Subject();
				activity.location = new Location();
				activity.location.address = new Address();
				// The id goes in as the decimal string of activityId.
				activity.id.setValue(Long.toString(owner.owner.fragment.activityId));
				activity.time.setValue(owner.owner.fragment.beginTime);
				activity.subject.setValue(owner.owner.fragment.subject);
				activity.location.address.setValue(owner.owner.fragment.location);
				Methods.log("act  time " + owner.owner.fragment.beginTime + "  location "
						+ owner.owner.fragment.location);
				// Clears any reminder for this activity through RenCalendar.cancelReminder.
				owner.owner.fragment.syncToCalendar();
				ChatMessageModel.saveLbsActivityMessage(owner.owner.fragment.room, activity);

				owner.owner.fragment.getBaseActivity().finish();

				// Receivers get the action com.meltavex.lbsgroup.activity with activityid and
				// activitysubject extras.
				owner.owner.fragment.broadcastCancel(owner.owner.fragment.activityId, owner.owner.fragment.subject);

			}
		}
		else if (Methods.isGeneralError(json))
		{
			Methods.showToast(R.string.came_error, false);
		}

	}

}
