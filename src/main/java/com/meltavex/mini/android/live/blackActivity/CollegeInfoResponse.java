/*
 * Handles the college info reply by storing the task and college fields in the helper. It then
 * posts a CollegeIconUpdater to the activity's UI thread with the reply's activityState and
 * hasUsed values.
 */
package com.meltavex.mini.android.live.blackActivity;

import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class CollegeInfoResponse
  extends INetResponseWrapper
{
  final CollegeActivityHelper helper;

  CollegeInfoResponse(CollegeActivityHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public final void onSuccessResponse(INetRequest request, JsonObject json)
  {
    String tag = CollegeActivityHelper.TAG;
    new StringBuilder("\u4fe1\u606f\uff1a").append(json.toJsonString());

    // Applied before the activity check, so the task info, including the taskId that startTask
    // needs, is kept even if the activity is gone.
    this.helper.collegeTaskInfo.applyCollegeAndTaskInfo(json);
    boolean hasUsed = json.getBool("hasUsed");
    // A missing activityState reads as -1 and falls into the updater's default branch, which hides
    // the icon.
    int activityState = (int)json.getLong("activityState", -1L);
    if ((this.helper.activityRef == null) || (this.helper.activityRef.get() == null)) {
      return;
    }
    // Posted to the UI thread because CollegeIconUpdater changes the icon view.
    this.helper.activityRef.get().runOnUiThread(new CollegeIconUpdater(this, activityState, hasUsed));
  }

  @Override
  public final void onErrorResponse(INetRequest request, JsonValue value)
  {
    super.onErrorResponse(request, value);
    // On failure the icon is hidden and tagged 0 on the UI thread, as state -1 does.
    if ((this.helper.activityRef == null) || (this.helper.activityRef.get() == null)) {
      return;
    }
    this.helper.activityRef.get().runOnUiThread(new CollegeIconUpdater(this, -1, false));
  }
}
