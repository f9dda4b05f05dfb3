/*
 * A one-shot countdown that runs a Runnable after a delay in milliseconds and can be paused,
 * resumed or ended before then. delay holds the time still remaining: pausing subtracts what has
 * elapsed, so resuming schedules only the rest. Each scheduling creates a new java.util.Timer
 * whose ContinuableTimerTask reads the package-private fields fired, task, handler and
 * runOnUiThread to choose where the Runnable runs.
 */
package com.meltavex.mini.android.utils;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class ContinuableTimer implements ResumableTimer {
  private static String TAG = "ContinuableTimer";

  boolean                       fired;

  Handler                       handler;

  boolean                       runOnUiThread;
  private boolean               started;
  // 结束标识
  private boolean               mEnded;
  // 暂停标识
  private boolean               mPaused;
  // 结束时长
  private long                  delay;

  private long  startTime; // 启动时间

  private Timer mTimer;

  Runnable task;

  /**
   * The Runnable goes to the UI thread when a fallback activity is available.
   */
  public ContinuableTimer(Runnable runnable, int i) {
    this(runnable, i, true);
  }

  private ContinuableTimer(Runnable runnable, int i, Handler handler) {
    init(runnable, i, false, handler);
  }

  private ContinuableTimer(Runnable runnable, int i, boolean z) {
    init(runnable, i, true, null);
  }

  private void init(Runnable runnable, int i, boolean z, Handler handler) {
    task = runnable;
    delay = i;
    runOnUiThread = z;
    this.handler = handler;
  }

  private TimerTask createTimerTask() {
    return new ContinuableTimerTask(this);
  }

  /**
   * Once the task has fired, the timer has been ended, or the remaining delay is zero or below,
   * pause, resume, end and the internal start and cancel steps all do nothing.
   */
  final boolean isActive() {
    return !mEnded && !fired && delay > 0;
  }

  private void cancelTimer() {
    if (isActive() && mTimer != null) {
      // Nulling mTimer after cancel lets startTimer schedule again. The remaining delay then drops
      // by the time since startTime: 5000 ms paused 2000 ms after scheduling leaves 3000 for the
      // next schedule.
      mTimer.cancel();
      mTimer = null;
      // 重置结束时长
      delay -= System.currentTimeMillis() - startTime;
    }
  }

  private void startTimer() {
    if (isActive() && mTimer == null) {
      mTimer = new Timer();
      mTimer.schedule(new ContinuableTimerTask(this), delay);
      startTime = System.currentTimeMillis();
    }
  }

  @Override
  public final boolean canResume() {
    return started;
  }

  @Override
  public final boolean canPause() {
    return started && isActive();
  }

  /**
   * Despite the name, this returns the remaining milliseconds: the full stored delay while not
   * started or while paused, the live countdown while scheduled, and 0 once inactive.
   */
  @Override
  public final long getElapsedTime() {
    if (isActive()) {
      if (fired) {
        return 0;
      }
      if (!started || mPaused || mEnded) {
        return delay;
      }
      return delay - (System.currentTimeMillis() - startTime);
    }
    return 0;
  }

  @Override
  public final boolean isRunning() {
    return started && !mEnded;
  }

  @Override
  public final void end() {
    if (isActive()) {
      cancelTimer();
      mEnded = true;
    }
  }

  @Override
  public final boolean isPaused() {
    return mPaused;
  }

  @Override
  public final void pause() {
    if (isActive()) {
      mPaused = true;
      cancelTimer();
    }
  }

  @Override
  public final void resume() {
    if (isActive()) {
      mPaused = false;
      startTimer();
    }
  }

  @Override
  public final void start() {
    if (!started) {
      started = true;
      startTimer();
    }
  }
}
