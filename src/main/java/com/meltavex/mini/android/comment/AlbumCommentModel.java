/*
 * Holds an album entry's data on top of the shared comment fields: title, photo URLs, names,
 * count, times, password, tags and id arrays. The constructor maps its long argument list onto
 * these fields and turns a null names array and an HTML description into normalized values; the
 * getters and setters then read or replace them.
 */
package com.meltavex.mini.android.comment;

import android.text.Html;
import android.text.SpannableString;

public class AlbumCommentModel extends BaseCommentModel {
  
  private String albumTitle;

  private String[] photoUrls;

  private String[] names;
  
  private int count;
  
  private long updateTime;
  
  private long createTime;
  
  private String password;
 
  public String[] tags;
  
  public int[] photoIds;

  public String summary;
  
  public int[] extraIds;
  
  public int[] extraValues;
  
  private long[] userIds;
  
  public boolean flagA;
  public boolean flagB;
  
  public final void setExtra(String content) {
  }

  public AlbumCommentModel() {
  }

  public AlbumCommentModel(String headUrl, String userName, int type, Boolean isPrivate,
      SpannableString content, long stamp, int replyCount, int rank, int status, String title,
      String[] photoUrlsCache, String[] names, int count, long updateTime, String grade,
      String desc, String extra, long extraId, long userId, long time, long timeStamp,
      String password, long[] userIds,boolean flagA, boolean flagB, int sourceId, int[] extraPhotoIds, int[] extraSizes, String[] tags) {
    // The base class always receives 0 for type and status here, whatever type and status
    // arguments are passed; isPrivate, content, stamp, replyCount, rank and sourceId are
    // forwarded.
    super(headUrl, userName, 0, isPrivate, content, stamp, replyCount,
        rank, 0, sourceId);
    this.albumTitle = title;
    this.photoUrls = photoUrlsCache;
    // names has no setter, so after this substitution getNames never returns null.
    this.names = names == null ? new String[0] : names;
    this.count = count;
    // extraPhotoIds are stored in extraIds, not photoIds; photoIds is filled only through
    // setPhotoIds.
    this.extraIds = extraPhotoIds;
    this.extraValues = extraSizes;
    // A null or empty description becomes ""; any other text is parsed as HTML and only its plain
    // text is kept, so "<b>Trip</b>" is stored as "Trip".
    if(desc == null || "".equals(desc)) {
    	desc = "";
    }else {
	    desc = Html.fromHtml(desc).toString();
    }
    this.summary = desc;
    // The time argument is the creation time and timeStamp is the update time.
    this.createTime = time;
    this.updateTime = timeStamp;
    this.password = password;
    this.userIds = userIds;
    this.flagA = flagA;
    this.flagB = flagB;

      this.tags = tags;
  }
  
  public final void setLikeCount(int count) {
  }

  public final void setCommentCount(int count) {
  }

  public final void setPhotoUrls(String[] photoUrls) {
    this.photoUrls = photoUrls;
  }

  public final void setPhotoIds(int[] photoIds) {
    this.photoIds = photoIds;
  }

  public final String[] getPhotoUrls() {
    return this.photoUrls;
  }

  public final String getAlbumTitle() {
    return this.albumTitle;
  }

  public final String[] getNames() {
    return this.names;
  }

  public final int getCount() {
    return this.count;
  }

  public final long getUpdateTime() {
    return this.updateTime;
  }

  public final long[] getUserIds() {
    return this.userIds;
  }

  public final long getCreateTime() {
    return this.createTime;
  }

  public final String getPassword() {
    return this.password;
  }

}
