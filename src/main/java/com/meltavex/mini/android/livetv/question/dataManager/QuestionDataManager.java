/*
 * Lazily created singleton that reads the current live trivia question and room id from stored
 * settings and submits the user's answer to the server. Options travel as indexes 0 to 4 and are
 * turned into the letters a to e only when the request is built. The reply is handled
 * asynchronously by QuestionDataManager$1.
 */
package com.meltavex.mini.android.livetv.question.dataManager;

import com.meltavex.mini.android.livetv.LiveAnswerAction;
import com.meltavex.mini.android.livetv.question.model.AnswerModel;
import com.meltavex.mini.android.livetv.question.model.QuestionModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;

public class QuestionDataManager
{
  private static QuestionDataManager instance = null;
  private ArrayList<AnswerModel> answers;

  public QuestionDataManager()
  {
    new ArrayList<AnswerModel>();
  }

  public static QuestionDataManager getInstance()
  {
    // The unlocked check skips the lock once the instance exists, and the second check inside the
    // lock stops two threads that both saw null from each creating one.
    if (instance == null)
    {
      synchronized (QuestionDataManager.class)
      {
        if (instance == null)
          instance = new QuestionDataManager();
      }
    }
    return instance;
  }

  public static QuestionModel getCurrentQuestion()
  {
    return LiveAnswerAction.parseQuestionModel(SettingManager.getInstance().getLiveAnswerQuestion());
  }

  public static long getCurrentRoomId()
  {
    return SettingManager.getInstance().getLiveAnswerRoomId();
  }

  /**
   * Inverse of optionLetter: "c" gives 2, while any other string, including an upper-case letter
   * or null, gives -1.
   */
  public static int indexOfOption(String option)
  {
    if ("a".equals(option))
      return 0;
    if ("b".equals(option))
      return 1;
    if ("c".equals(option))
      return 2;
    if ("d".equals(option))
      return 3;
    if ("e".equals(option))
      return 4;
    return -1;
  }

  private static String optionLetter(int index)
  {
    if (index == 0)
      return "a";
    if (index == 1)
      return "b";
    if (index == 2)
      return "c";
    if (index == 3)
      return "d";
    if (index == 4)
      return "e";
    // An index outside 0 to 4 gives an empty letter.
    return "";
  }

  public final void submitAnswer(long questionId, int optionIndex, int answerIndex)
  {
    QuestionDataManager$1 callback = new QuestionDataManager$1(this, answerIndex);
    ServiceProvider.answerTriviaQuestion(questionId, answerIndex, optionLetter(optionIndex), Variables.user_id, false, callback);
  }
}
