/*
 * Holds a group activity reminder and converts it to and from a '#'-separated string and a Parcel.
 * toString writes six fields, and parse reads the first five back into type, title, content,
 * groupId and activityId, leaving groupName as it was. writeToParcel pairs with the reader in
 * CREATOR, so both must keep the same field order.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meltavex.mini.android.utils.Logger;

public class CalendarData implements Parcelable{
	public long groupId;
	public long activityId;
	public long type;
	public String title;
	public String content;
	public String groupName; 
	public static final Parcelable.Creator<CalendarData> CREATOR = new CalendarData$1();
	
	private Logger<CalendarData> logger = new Logger<CalendarData>(
			this);
	/**
	 *
	 * 返回解析后的是否成功的标志
	 *
	 * @param calendarDatastring

	 */
	public final boolean parse(String calendarDatastring){

		// Text with no '#' sets nothing and returns false; a null argument throws
		// NullPointerException here.
		if(calendarDatastring.contains("#")){

			String st ="#";

			int firstsub=calendarDatastring.indexOf(st);

			String string =calendarDatastring.substring(0, firstsub);
			logger.logDebug(" st "+string);
			// A non-numeric type field makes parse return false before any field is assigned.
			if(TextUtils.isDigitsOnly(string)){
				type=Long.valueOf(string).longValue();

				// Fields are taken in the order type, title, content, group id, activity id; each
				// indexOf finds the next '#' in the text that remains.
				String laststring = calendarDatastring.substring(firstsub+1);
				logger.logDebug(" laststring1  "+laststring);
				int secondsub = laststring.indexOf(st);

				// If a later '#' is missing, indexOf returns -1 and substring throws
				// StringIndexOutOfBoundsException instead of returning false.
				title=laststring.substring(0, secondsub);
				logger.logDebug(" title  "+title);
				laststring = laststring.substring(secondsub+1);
				logger.logDebug(" laststring2  "+laststring);
				secondsub = laststring.indexOf(st);
				content=laststring.substring(0,secondsub);
				logger.logDebug(" content  "+content);
				laststring = laststring.substring(secondsub + 1);
				secondsub = laststring.indexOf(st);
				String gidStr = laststring.substring(0, secondsub);
				logger.logDebug(" gid  "+gidStr);
				laststring = laststring.substring(secondsub + 1);
				secondsub = laststring.indexOf(st);
				// Example: "3#Hike#Bring water#42#7#Club" gives type 3, title Hike, content Bring
				// water, groupId 42 and activityId 7. The activity id must be followed by '#', and
				// nothing after that fifth '#' is read.
				String aidStr = laststring.substring(0, secondsub);
				logger.logDebug(" aid  "+gidStr);
				// Type, title and content are already assigned at this point, so a false return
				// can still leave them changed.
				if (TextUtils.isDigitsOnly(gidStr) && TextUtils.isDigitsOnly(aidStr)) {
					groupId = Long.valueOf(gidStr).longValue();
					activityId = Long.valueOf(aidStr).longValue();
                    return true;
                }
			}

		}
		return false;
	}
	@Override
	public String toString(){
		// Writes groupName after the activity id, so the id is always followed by the '#' that
		// parse needs.
		String calendarDatastring=type+"#"+title+"#"+content+"#"+groupId+"#"+activityId+"#"+groupName;
		logger.logDebug(calendarDatastring);
		return calendarDatastring;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Must match CalendarData$1.createFromParcel: three longs, then three strings, in this
		// order.
		dest.writeLong(groupId);
		dest.writeLong(activityId);
		dest.writeLong(type);
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(groupName);
	}
}
