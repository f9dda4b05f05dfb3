/*
 * Fill step of the combo bar, run every 5 ms on its own Timer. Each tick grows the bar and redraws
 * it. Once the bar reaches the point that matches the combo count, the step starts the drain
 * countdown and stops its Timer.
 */
package com.meltavex.mini.android.live.giftShow;

import java.util.Timer;
import java.util.TimerTask;

class LiveGiftAnimView$1 extends TimerTask {
    private LiveGiftAnimView view;
    private int count;
    private int level;
    private int delaySecond;
    private Timer timer;

    LiveGiftAnimView$1(LiveGiftAnimView view, int count, int level, int delaySecond, Timer timer) {
        this.view = view;
        this.count = count;
        this.level = level;
        this.delaySecond = delaySecond;
        this.timer = timer;
    }

    @Override
    public void run() {
        this.view.cancelCountdown();
        int width = this.view.width;
        float step = 5.0f;
        // Target is the count's share of the current level's span: width 300, level 2 (6 to 66)
        // and count 36 give 300*30/60 = 150. Level must be at least 1.
        int target = (width * (this.count - LiveGiftAnimView.comboLevels[this.level - 1])) / (LiveGiftAnimView.comboLevels[this.level] - LiveGiftAnimView.comboLevels[this.level - 1]);
        if (((float) target) < this.view.progressWidth) {
            target = this.view.width;
        }
        if (this.level > 1) {
            step = 1.0f;
        }
        this.view.progressWidth += step;
        if (this.view.progressWidth >= ((float) target) || this.view.isStopped) {
            this.view.startCountdown(this.delaySecond);
            this.timer.cancel();
            this.timer.purge();
            return;
        }
        this.view.index = this.level;
        this.view.postInvalidate();
    }
}
