/*
 * Handles the finish-task reply; a result of 0 marks the helper's task finished, which stops
 * checkTimeUp from sending more finish requests. Any other result leaves taskFinished false, so a
 * later check sends the request again.
 */
package com.meltavex.mini.android.live.blackActivity;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

class FinishTaskResponse
  extends INetResponseWrapper
{
  private CollegeActivityHelper helper;

  FinishTaskResponse(CollegeActivityHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public final void onSuccessResponse(INetRequest request, JsonObject json) {
    if ((int)json.getLong("result") == 0) {
      this.helper.taskFinished = true;
      String tag = CollegeActivityHelper.TAG;
      return;
    }
    String tag = CollegeActivityHelper.TAG;
  }
}
