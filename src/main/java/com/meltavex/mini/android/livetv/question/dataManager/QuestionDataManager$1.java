/*
 * Handles the server reply to a submitted trivia answer. It logs the answer index the reply
 * belongs to, checks the reply for errors and reports the raw reply as the chosen-answer flow
 * event.
 */
package com.meltavex.mini.android.livetv.question.dataManager;

import com.meltavex.mini.android.livetv.LiveAnswerAction;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class QuestionDataManager$1
  implements INetResponse
{
  private QuestionDataManager manager;
  private int answerIndex;

  QuestionDataManager$1(QuestionDataManager manager, int answerIndex)
  {
    this.answerIndex = answerIndex;
  }

  @Override
  public final void onResponse(INetRequest request, JsonValue value)
  {
    Methods.writeQuestionLog("答题接口返回==" + this.answerIndex);
    JsonObject json = (JsonObject)value;
    if (Methods.noError(request, json))
      "OK".equals(json.getString("result"));
    // Reported whether or not the reply had an error, so failed submissions are traced too.
    LiveAnswerAction.reportFlowWithTime("mcs_chooseAnwser", value.toString());
  }
}
