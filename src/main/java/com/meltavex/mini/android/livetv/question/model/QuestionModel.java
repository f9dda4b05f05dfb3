/*
 * Serializable state of one trivia question: id, title, answer options, time left, chosen option
 * and answered and selected flags, which start false with an empty answer list.
 */
package com.meltavex.mini.android.livetv.question.model;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionModel
  implements Serializable
{
  public ArrayList<AnswerModel> answers;
  public long questionId;
  public String title;
  public boolean answered;
  public boolean selected;
  public int timeLeft;
  public int optionIndex;

  public QuestionModel()
  {
    this.answers = new ArrayList<>();
    this.answered = false;
    this.selected = false;
  }
}
