/*
 * Timer callback that marks its ContinuableTimer as fired and then dispatches the task. It posts
 * to the fallback activity's UI thread if that is requested and the activity exists, otherwise
 * through the handler, otherwise it runs directly on the Timer's background thread.
 */
package com.meltavex.mini.android.utils;

import com.meltavex.mini.android.service.VarComponent;

import java.util.TimerTask;

class ContinuableTimerTask extends TimerTask {
  private ContinuableTimer timer;

  ContinuableTimerTask(ContinuableTimer _timer) {
    timer = _timer;
  }

  @Override
  public void run() {
    if (timer.isActive()) {
      timer.fired = true;
      if (timer.task != null) {
        if (timer.runOnUiThread && VarComponent.getFallbackActivity() != null) {
          VarComponent.getFallbackActivity().runOnUiThread(timer.task);
        } else {
          if (timer.handler != null) {
            timer.handler.post(timer.task);
          } else {
            timer.task.run();
          }
        }
      }
    }
  }
}
