/*
 * Runs a daily countdown after which stars can be claimed. It keeps elapsed seconds, the star
 * count and the claimable flag in SettingManager so progress survives restarts. checkDailyReset
 * either resumes today's countdown or wipes the old day's state and asks the server through
 * requestReceive. The StarReceiveResponse it creates writes starCount and totalSeconds back here
 * and restarts the countdown. startCountdown builds a LiveTimeCounterUtil whose StarTickUpdater
 * broadcasts each tick, and timeDownListener is told to hide, end or show the verify dialog.
 */
package com.meltavex.mini.android.live;
import com.meltavex.mini.android.live.util.LiveTimeCounterUtil$UpdateUi;

import android.app.Activity;

import com.meltavex.mini.android.live.util.LiveTimeCounterUtil;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StarDustUtils {
    /**
     * Type codes for the third argument of requestReceive. The shown code passes TYPE_VERIFY from
     * the captcha submit and a literal 0 everywhere else.
     */
    public static int TYPE_FETCH = 1;
    public static int TYPE_NONE = 0;
    public static int TYPE_RETRY = 2;
    public static int TYPE_VERIFY = 3;
    public boolean canGetStar = false;
    String codeUrl = "";
    int elapsedTime = 0;
    boolean isDialogShowing = false;
    Activity mActivity;
    public int starCount;
    TimeDownListener timeDownListener;
    private LiveTimeCounterUtil timeCounter;
    /**
     * Countdown length in seconds for the current round. While it is 0, startCountdown rereads it
     * from settings, and 0 means there is nothing to count.
     */
    int totalSeconds = SettingManager.getInstance().getStarDustSeconds();
    int tickInterval = 1000;
    /**
     * Countdown length in milliseconds handed to the counter. It starts at 300 ticks of 1000 ms,
     * that is 300000, and startCountdown overwrites it before building each counter.
     */
    int remainingTime = this.tickInterval * 300;

    public StarDustUtils(Activity activity) {
        this.elapsedTime = SettingManager.getInstance().getStarDustElapsedTime();
        this.starCount = SettingManager.getInstance().getStarDustCount();
        this.canGetStar = SettingManager.getInstance().getCanGetStar();
        this.mActivity = activity;
    }

    /**
     * Each counter gets a fresh StarTickUpdater bound to this instance, so ticks read the current
     * remainingTime, elapsedTime and totalSeconds fields.
     */
    private LiveTimeCounterUtil$UpdateUi createUpdateUi() {
        return new StarTickUpdater(this);
    }

    private void restartCounter() {
        if (this.timeCounter != null) {
            this.timeCounter.stop();
            this.timeCounter = null;
        }
        this.timeCounter = new LiveTimeCounterUtil(this.remainingTime, this.tickInterval, createUpdateUi());
    }

    /**
     * With the feature off in settings nothing happens unless z forces it. If the stored date is
     * today, the countdown resumes from the saved elapsed seconds; otherwise all progress is
     * cleared.
     */
    public final void checkDailyReset(boolean z) {
        if (!SettingManager.getInstance().isStarDustEnabled() && !z) {
            return;
        }
        String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (format.equals(SettingManager.getInstance().getStarDustDate())) {
            startCountdown(this.elapsedTime);
            return;
        }
        // A new day: clear the saved progress and ask the server again
        SettingManager.getInstance().setStarDustElapsedTime(0);
        SettingManager.getInstance().setStarDustSeconds(0);
        SettingManager.getInstance().setCanGetStar(false);
        SettingManager.getInstance().setStarDustCount(0);
        SettingManager.getInstance().setStarDustDate(format);
        this.elapsedTime = 0;
        this.canGetStar = false;
        // Plain request with flag 0 and code "0". A code-0 reply supplies the new starCount and
        // totalSeconds and starts the countdown.
        requestReceive(0, "0", 0);
    }

    /**
     * Ticks advance only the stored elapsed seconds, not the elapsedTime field. This call brings
     * the field and the claimable flag up to date before resuming.
     */
    public final void reloadState() {
        this.elapsedTime = SettingManager.getInstance().getStarDustElapsedTime();
        this.canGetStar = SettingManager.getInstance().getCanGetStar();
        startCountdown(this.elapsedTime);
    }

    /**
     * i is the claim flag (1 only from the captcha submit) and str the typed captcha. i and i2 go
     * into StarReceiveResponse as claimFlag and starAmount.
     */
    public final void requestReceive(int i, String str, int i2) {
        ServiceProvider.sendStarInLive(false, new StarReceiveResponse(this, i, i2), i, str);
    }

    public final void setTimeDownListener(TimeDownListener listener) {
        this.timeDownListener = listener;
    }

    /**
     * i is the number of seconds already elapsed. Example with totalSeconds 300: i 120 gives
     * remainingTime 180000 ms, a new counter and hide(). i 300 gives 0 ms, and because i is not 0,
     * end() fires if settings say a star is claimable. i 0 with nothing left does nothing.
     */
    public final void startCountdown(int i) {
        if (this.totalSeconds == 0) {
            this.totalSeconds = SettingManager.getInstance().getStarDustSeconds();
        }
        // No countdown runs without a duration or when no stars are left to claim.
        if (this.totalSeconds == 0 || this.starCount == 0) {
            return;
        }
        this.remainingTime = (this.totalSeconds - i) * this.tickInterval;
        if (this.remainingTime > 0 || i == 0 || this.totalSeconds == 0) {
            if (this.remainingTime > 0) {
                // The old counter is stopped first so two counters never tick into the same
                // fields.
                if (this.timeCounter != null) {
                    this.timeCounter.stop();
                    this.timeCounter = null;
                }
                this.timeCounter = new LiveTimeCounterUtil(this.remainingTime, this.tickInterval, createUpdateUi());
                if (this.timeDownListener != null) {
                    this.timeDownListener.hide();
                    return;
                }
                return;
            }
            return;
        }
        if (SettingManager.getInstance().getCanGetStar() && this.timeDownListener != null) {
            this.timeDownListener.end();
        }
    }

    /**
     * With no counter running this does nothing.
     */
    public final void stopCounter() {
        if (this.timeCounter != null) {
            this.timeCounter.stop();
            this.timeCounter = null;
        }
    }

    /**
     * UI callbacks. hide fires when a countdown starts or a reply completes, end when the
     * countdown reaches zero, and showDialog gets the starAmount of the request that needed a
     * captcha.
     */
    public interface TimeDownListener {
        void end();

        void hide();

        void showDialog(int i);
    }
}
