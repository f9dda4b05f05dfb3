/*
 * Comment-list counterpart to the gift and like models, with a static request factory.
 */
package com.meltavex.mini.android.comment.model;

import com.meltavex.mini.net.INetRequest;

public class CommentModel extends BaseCommentModel
{
  public CommentModel()
  {
  }

  public static INetRequest createRequest()
  {
    return null;
  }
}
