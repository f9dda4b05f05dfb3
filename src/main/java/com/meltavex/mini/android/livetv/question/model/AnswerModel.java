/*
 * Serializable display state of one answer option: position, highlight and chosen flags, progress
 * and count text.
 */
package com.meltavex.mini.android.livetv.question.model;

import java.io.Serializable;

public class AnswerModel
  implements Serializable
{
  private long answerId;
  public String countText;
  public int position;
  private int userCount;
  public boolean highlighted = false;
  public int mProgress = 0;
  public boolean chosen = false;
  /** Users who chose this answer, as the answer broadcast counts them. */
  public int votes;

  private static void reset()
  {
  }

  private void setCountText(int count)
  {
    if (count == 0)
    {
      this.countText = "";
      return;
    }
    // A nonzero count becomes the count followed by 人, so 12 gives "12人"; a count of zero clears
    // the text.
    this.countText = (count + "人");
  }
}
