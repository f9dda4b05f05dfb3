/*
 * Holds a shared video comment: it extends ShareCommentModel with public fields for the video's
 * cover and image URLs, title, description, duration, ids, kind and enabled flag. The constructor
 * sets all of these fields once.
 */
package com.meltavex.mini.android.video;

import android.text.SpannableString;

import com.meltavex.mini.android.comment.ShareCommentModel;

public class VideoShareCommentModel extends ShareCommentModel {
  public long    duration;
  public String  coverUrl;
  public String  imageUrl;
  public long    videoId;
  public long    userId;
  public String  title;
  public String  description;
  public int     type;
  public boolean enabled;
  public int     mVideoSupport;

  public VideoShareCommentModel(String feedId, String content, int type, Boolean isRetweet,
      SpannableString text, long time, int privacy, int numberLike, int replyLikeCount,
      String source, String headUrl, int mVideoSupport, String coverUrl, String imageUrl,
      String title, String description, int replyCount, long duration, long userId, long videoId,
      int videoType, boolean enabled, int likeStatus) {
    // Most feed data goes to ShareCommentModel, with fixed zeros in its third and ninth arguments.
    // The video fields are then copied as given, and the field type is taken from videoType, not
    // from the type parameter.
    super(feedId, content, 0, isRetweet, text, time, privacy, numberLike, 0, source, headUrl,
        likeStatus);
    this.mVideoSupport = mVideoSupport;
    this.coverUrl = coverUrl;
    this.imageUrl = imageUrl;
    this.title = title;
    this.description = description;
    this.duration = duration;
    this.userId = userId;
    this.videoId = videoId;
    this.type = videoType;
    this.enabled = enabled;
  }

  public final void setVideoSupport(int videoSupport) {
  }

  public final void setTitle(String title2) {
  }

  public final void setType(int video_share) {
  }
}
