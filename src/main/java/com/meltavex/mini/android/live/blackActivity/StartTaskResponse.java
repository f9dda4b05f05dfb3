/*
 * Handles the start-task reply; only result 0 goes on to store the returned record id and post
 * SkillStartedRunnable to the activity's UI thread. Any other result leaves the helper unchanged.
 */
package com.meltavex.mini.android.live.blackActivity;

import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

class StartTaskResponse
  extends INetResponseWrapper
{
  final CollegeActivityHelper helper;

  StartTaskResponse(CollegeActivityHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public final void onSuccessResponse(INetRequest request, JsonObject json)
  {
    // -10086 marks a missing key, so a reply without result falls to the default branch and
    // returns.
    int result = (int)json.getLong("result", -10086L);
    int recordId = (int)json.getLong("id", -10086L);
    switch (result)
    {
    case -1:
    case -2:
    case -3:
    default:
      return;
    case 0:
    }

    String tag = CollegeActivityHelper.TAG;
    // A missing or negative id keeps the earlier recordId, which starts at 0.
    if (recordId >= 0)
      this.helper.collegeTaskInfo.recordId = recordId;
    if ((this.helper.activityRef == null) || (this.helper.activityRef.get() == null)) {
      return;
    }
    this.helper.activityRef.get().runOnUiThread(new SkillStartedRunnable(this));
  }
}
