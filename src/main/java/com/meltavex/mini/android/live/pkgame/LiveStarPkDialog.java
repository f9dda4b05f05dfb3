/*
 * A dialog that lets the user start or stop random matching against another live room, then polls
 * the server for the outcome. A successful start request animates the match button narrower. When
 * that animation ends, the stop button appears, the two icon animations run and a Timer begins
 * polling every 3 seconds. A successful stop request, or any final poll result, returns the views
 * to idle through resetState. The volatile isMatching flag is shared by the UI thread and the
 * Timer thread and gates both polling and result handling, while outcomes, cancellation and
 * showing are reported to the listener given to the constructor.
 */
package com.meltavex.mini.android.live.pkgame;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A single onClick serves all three clickable views, telling them apart by resource id.
 */
public class LiveStarPkDialog extends Dialog implements View.OnClickListener {
    /**
     * Created fresh by startPolling, and cancelled and set back to null by resetState, so it is
     * null while idle.
     */
    Timer timer;
    TimerTask timerTask;
    LiveStarPkDialog$DialogListenerI listener;
    int liveId;
    Activity activity;
    private View rootView;
    ImageView leftIcon;
    ImageView rightIcon;
    private TextView statusText;
    TextView matchButton;
    View stopButton;
    /**
     * Set only when the user opens the standings view from this dialog; a cancel or a final result
     * closes it if it is still showing.
     */
    LiveStarPkMyStandingsDialog myStandingsDialog;
    private int startWidth;
    /**
     * Set true when the narrowing animation starts and false by resetState or onMatchResult;
     * volatile because the Timer thread reads it on every tick.
     */
    volatile boolean isMatching = false;
    private int endWidth;

    /**
     * The layout is inflated here, so the click handlers and the idle state (match button visible,
     * stop button gone, idle status text) exist before show; onCreate only attaches the
     * already-built view.
     */
    public LiveStarPkDialog(Activity activity, int liveId, LiveStarPkDialog$DialogListenerI listener) {
        super(activity, 2131820979);
        this.activity = activity;
        this.liveId = liveId;
        this.listener = listener;
        this.rootView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(2131428347, null);
        this.rootView.findViewById(2131299925).setOnClickListener(this);
        this.matchButton = (TextView) this.rootView.findViewById(2131301978);
        this.matchButton.setOnClickListener(this);
        this.matchButton.setVisibility(View.VISIBLE);
        this.stopButton = this.rootView.findViewById(2131301540);
        this.stopButton.setOnClickListener(this);
        this.stopButton.setVisibility(View.GONE);
        this.leftIcon = (ImageView) this.rootView.findViewById(2131299755);
        this.rightIcon = (ImageView) this.rootView.findViewById(2131299756);
        this.statusText = (TextView) this.rootView.findViewById(2131302772);
        setStatusText(false);
    }

    /**
     * Animates the match button width from 150 dp down to 85 dp over 500 ms, converting each
     * animated dp value to pixels and requesting a new layout; the cast requires the button's
     * parent to give it FrameLayout params.
     */
    private void animateMatchButton() {
        final ValueAnimator ofInt = ValueAnimator.ofInt(150, 85);
        ofInt.setDuration(500);
        ofInt.setTarget(this.matchButton);
        ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int intValue = ((Integer) ofInt.getAnimatedValue()).intValue();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) matchButton.getLayoutParams();
                layoutParams.width = DisplayUtil.dipToPx(intValue);
                matchButton.requestLayout();
            }
        });
        ofInt.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                LiveStarPkDialog.this.matchButton.setVisibility(View.GONE);
                LiveStarPkDialog.this.stopButton.setVisibility(View.VISIBLE);
                ((AnimationDrawable) LiveStarPkDialog.this.leftIcon.getBackground()).start();
                ((AnimationDrawable) LiveStarPkDialog.this.rightIcon.getBackground()).start();
                LiveStarPkDialog.this.setStatusText(true);
                // Polling starts only once the button swap and icon animations are in place.
                LiveStarPkDialog.this.startPolling();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
                // Setting the flag at animation start means a cancel during the animation already
                // reports matching as in progress.
                LiveStarPkDialog.this.isMatching = true;
            }
        });
        ofInt.start();
    }

    /**
     * Rebinds the same views and listeners as the constructor and puts them back in the idle
     * presentation.
     */
    private void initView() {
        this.rootView.findViewById(2131299925).setOnClickListener(this);
        this.matchButton = (TextView) this.rootView.findViewById(2131301978);
        this.matchButton.setOnClickListener(this);
        this.matchButton.setVisibility(View.VISIBLE);
        this.stopButton = this.rootView.findViewById(2131301540);
        this.stopButton.setOnClickListener(this);
        this.stopButton.setVisibility(View.GONE);
        this.leftIcon = (ImageView) this.rootView.findViewById(2131299755);
        this.rightIcon = (ImageView) this.rootView.findViewById(2131299756);
        this.statusText = (TextView) this.rootView.findViewById(2131302772);
        setStatusText(false);
    }

    // i == 0 starts matching, i == 1 stops it
    private synchronized void requestMatch(final int i) {
        // The response is posted to the activity's UI thread because the handler touches views,
        // and synchronized covers only issuing the request, not this later callback. A response
        // failing Methods.noError changes nothing. A result other than 1 shows a failure toast
        // picked by the action, while 1 starts the narrowing animation for a start or returns to
        // idle for a stop.
        ServiceProvider.requestStarPkMatch((INetResponse) new INetResponse() {
            @Override
            public final void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
                LiveStarPkDialog.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JsonObject jsonObject = (JsonObject) jsonValue;
                        if (Methods.noError(iNetRequest, jsonObject, false)) {
                            int result = (int) jsonObject.getLong("result");
                            String str = i == 0 ? "开始匹配失败" : "停止匹配失败";
                            if (result != 1) {
                                Methods.showToast(str, false);
                            } else if (i == 0) {
                                LiveStarPkDialog.this.animateMatchButton();
                            } else if (i == 1) {
                                LiveStarPkDialog.this.resetState();
                            }
                        }
                    }
                });
            }
        }, (long) this.liveId, i, false);
    }

    @Override
    public void onClick(View view) {
        // The match button sends a start request, the stop button a stop request, and the third
        // view closes this dialog and opens the standings dialog.
        switch (view.getId()) {
            case 2131301978:
                requestMatch(0);
                return;
            case 2131299925:
                // dismiss rather than cancel, so the cancel listener, and with it
                // listener.onDialogCancel, does not run when switching to standings.
                dismiss();
                // A new standings dialog is built on each click and receives this dialog,
                // replacing any earlier reference.
                this.myStandingsDialog = new LiveStarPkMyStandingsDialog(this.activity, this);
                this.myStandingsDialog.show();
                return;
            case 2131301540:
                requestMatch(1);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.rootView);
        // Touching outside cancels the dialog, which runs the cancel listener below.
        setCanceledOnTouchOutside(true);
        // On cancel, a still-visible standings dialog is closed and the host learns whether
        // matching was in progress; the Timer is not stopped here, so polling continues after the
        // dialog is gone.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (LiveStarPkDialog.this.myStandingsDialog != null && LiveStarPkDialog.this.myStandingsDialog.isShowing()) {
                    LiveStarPkDialog.this.myStandingsDialog.dismiss();
                }
                LiveStarPkDialog.this.listener.onDialogCancel(LiveStarPkDialog.this.isMatching);
            }
        });
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                LiveStarPkDialog.this.listener.onDialogShown();
            }
        });
    }

    @Override
    public void show() {
        // Window attributes are applied after super.show: full portrait screen width and a fixed
        // 170 dp height.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = Variables.screenWidthForPortrait;
        attributes.height = DisplayUtil.dipToPx(170.0f);
        attributes.gravity = 80;
        getWindow().setAttributes(attributes);
    }

    /**
     * Returns to idle. isMatching is cleared first so any later tick skips its request, then the
     * task and Timer are cancelled and the buttons swapped back. Both icon animations stop, the
     * 150 dp width that animateMatchButton shrank is restored and the idle status text returns.
     * When timer and task are already null, those steps are skipped.
     */
    final void resetState() {
        this.isMatching = false;
        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }
        if (this.timer != null) {
            this.timer.purge();
            this.timer.cancel();
            this.timer = null;
        }
        this.matchButton.setVisibility(View.VISIBLE);
        ((AnimationDrawable) this.leftIcon.getBackground()).stop();
        ((AnimationDrawable) this.rightIcon.getBackground()).stop();
        this.stopButton.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.matchButton.getLayoutParams();
        layoutParams.width = DisplayUtil.dipToPx(150.0f);
        this.matchButton.requestLayout();
        setStatusText(false);
    }

    /**
     * true shows the prompt to tap again to pause matching; false shows the note that the system
     * matches a friend at random.
     */
    final void setStatusText(boolean z) {
        this.statusText.setText(z ? "再次点击暂停匹配..." : "*由系统随机匹配好友");
    }

    // Polls the match result every 3 seconds while matching
    private void startPolling() {
        // Any previous Timer is cancelled before a new one replaces it.
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = new Timer();
        // Each tick runs on the Timer's background thread and sends a request only while
        // isMatching is true, so ticks after matching ends do nothing until resetState cancels the
        // Timer.
        this.timerTask = new TimerTask() {
            @Override
            public void run() {
                if (LiveStarPkDialog.this.isMatching) {
                    ServiceProvider.getStarPkMatchResult((INetResponse) new INetResponse() {
                        @Override
                        public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                            JsonObject jsonObject = (JsonObject) jsonValue;
                            if (Methods.noError(iNetRequest, jsonObject, false)) {
                                // A missing result reads as 0; a response failing the error check
                                // leaves polling running, and every value other than 2 is handed
                                // to onMatchResult on the UI thread.
                                final int i = (int) jsonObject.optLong("result", 0);
                                // result 2: no outcome yet, keep polling
                                if (i != 2) {
                                    LiveStarPkDialog.this.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LiveStarPkDialog.this.onMatchResult(i, jsonObject);
                                        }
                                    });
                                }
                            }
                        }
                    }, LiveStarPkDialog.this.liveId, false);
                }
            }
        };
        // The first run is immediate (delay 0), then one every 3000 ms.
        this.timer.schedule(this.timerTask, 0, 3000);
    }

    /**
     * The isMatching guard makes a final result count once. Example: two responses with result 1
     * are both posted before the first runs; the first clears isMatching and reports, the second
     * returns at once.
     */
    private void onMatchResult(int i, JsonObject jsonObject) {
        if (!this.isMatching) {
            return;
        }
        this.isMatching = false;
        if (this.myStandingsDialog != null && this.myStandingsDialog.isShowing()) {
            // Its dismiss listener is cleared first, so dismissing it here does not fire that
            // listener.
            this.myStandingsDialog.setOnDismissListener(null);
            this.myStandingsDialog.dismiss();
        }
        // dismiss, not cancel, so no onDialogCancel is reported for an outcome.
        dismiss();
        resetState();
        ((AnimationDrawable) this.leftIcon.getBackground()).stop();
        ((AnimationDrawable) this.rightIcon.getBackground()).stop();
        this.stopButton.setVisibility(View.GONE);
        // Only result 1 is a success, reporting the matched userId and roomId (0 when absent); any
        // other value, including 0 for a missing result, is treated as a failure.
        switch (i) {
            case 1:
                Methods.showToast("匹配成功！", false);
                this.listener.onMatched((int) jsonObject.optLong("userId", 0), (int) jsonObject.optLong("roomId", 0));
                return;
            default:
                this.listener.onMatchFailed();
                Methods.showToast("匹配失败，请稍后再试~", false);
                return;
        }
    }
}
