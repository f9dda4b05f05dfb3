/*
 * Runs on the UI thread after the server accepts the task start. It marks the skill started,
 * starts the timer, shows a toast with the task name and a fixed suffix, and hides the icon with
 * tag 0.
 */
package com.meltavex.mini.android.live.blackActivity;

import android.content.Context;
import android.widget.Toast;
import android.view.View;

class SkillStartedRunnable
  implements Runnable
{
  private StartTaskResponse response;

  SkillStartedRunnable(StartTaskResponse response)
  {
    this.response = response;
  }

  @Override
  public void run() {
    // Set before startTimer, and checkTimeUp needs both the flag and the times from the timer
    // before it acts.
    this.response.helper.skillStarted = true;

    this.response.helper.startTimer();

    String tag = CollegeActivityHelper.TAG;
    Toast.makeText((Context)this.response.helper.activityRef.get(), this.response.helper.collegeTaskInfo.taskName + "技能已开启", Toast.LENGTH_LONG).show();

    this.response.helper.iconView.setVisibility(View.GONE);
    this.response.helper.iconView.setTag(Integer.valueOf(0));
  }
}
