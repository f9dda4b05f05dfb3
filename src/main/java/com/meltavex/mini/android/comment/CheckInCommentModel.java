/*
 * Holds a check-in entry's text, location, HTML-stripped text, ids and flag on top of the shared
 * comment fields.
 */
package com.meltavex.mini.android.comment;

import android.text.Html;
import android.text.SpannableString;

public class CheckInCommentModel extends BaseCommentModel {

  public static int TYPE_ONE = 1;

  public static int TYPE_TWO = 2;

  public String content;

  public String location;

  public int flag;

  public String htmlText;
  /** Preformatted time shown in place of the raw check-in time when set. */
  public CharSequence timeText;
  public long checkInId;
  public long userId;

  public CheckInCommentModel(String headUrl, String userName, int type, Boolean isPrivate,
      SpannableString content, long stamp, int replyCount, int rank, int status,
      String blogTitle, String title, String grade, String location, long time, long timeStamp, long userId, long checkInId, int flag, int sourceId) {
    // The base receives 0 for type and status, whatever type and status arguments are given.
    super(headUrl, userName, 0, isPrivate, content, stamp, replyCount,
        rank, 0, sourceId);
    // This String content field hides the base SpannableString content and takes the blogTitle
    // argument.
    this.content = blogTitle;
    // A null or empty title becomes ""; otherwise it is parsed as HTML and only its plain text
    // goes into htmlText.
    if(title == null || "".equals(title)) {
      title = "";
    }else {
	    title = Html.fromHtml(title).toString();
    }
    this.htmlText = title;
    this.location = location;
    this.userId = userId;
    this.checkInId = checkInId;
    this.flag = flag;
  }

}
