/*
 * Serializable record of one answer: question id (0 by default), chosen option index, text and
 * selected indexes.
 */
package com.meltavex.mini.android.livetv.question.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AnswerData
  implements Serializable
{
  private boolean selected;
  public ArrayList<Integer> selectedIndexes;
  public String text;
  public int optionIndex;
  public long questionId;

  public AnswerData()
  {
    this.selectedIndexes = new ArrayList<>();
    this.questionId = 0L;
  }
}
