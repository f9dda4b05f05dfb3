/*
 * Draws a PK match bar with scores, a status line and a timed punishment stage. setPkStatus
 * switches among idle (0), match (1), punish-pending (2) and hidden (any other value), and records
 * that value as the status. startPunish starts a Timer that sends one message a second to
 * PunishCountdownHandler, which counts punishSeconds down and calls showPunishResult once the
 * count drops below zero. That method waits three seconds, resets the bar, notifies the listener
 * and hides the layout. Child views are bound in onFinishInflate, so the layout must be inflated
 * from XML before other methods run.
 */
package com.meltavex.mini.android.live.pkgame;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;

import java.util.Timer;
import java.util.TimerTask;

class LivePkBarLayout extends FrameLayout
{
    TextView punishCountdownText;
    private TextView leftLabel;
    private TextView rightLabel;
    private RelativeLayout pkInfoLayout;
    private TextView myScoreText;
    private TextView opponentScoreText;
    private TextView idleText;
    LivePkBarView pkBar;
    public TextView statusText;
    public ImageView punishIcon;
    private TextView punishLabel;
    /**
     * Set to 1 after a punishment ends; it is kept apart from status, which is what getStatus
     * reports.
     */
    public int phase;
    FrameLayout punishPanel;
    View punishTargetView;
    LivePkBarLayout$PunishEndI punishEndListener;

    /**
     * Seconds left in the punishment: startPunish writes it, and PunishCountdownHandler decrements
     * it once per tick.
     */
    volatile int punishSeconds = 180;
    int punishType;
    Timer timer;
    /**
     * Holds -1 until setPkStatus runs, and again after resetStatus.
     */
    private int status = -1;
    private int pkCountdownSeconds;
    /**
     * Built during field initialisation with the no-argument Handler constructor, so it delivers
     * on the Looper of the thread that constructs the layout.
     */
    Handler handler = new PunishCountdownHandler(this);

    public LivePkBarLayout(Context context)
    {
        super(context, null);
    }

    public LivePkBarLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
    }

    public LivePkBarLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Swaps the punish panel for a game-over icon, then restores the view after 3000 ms. The
     * restore deselects the target, resets the bar, and calls punishEndListener, which startPunish
     * must have set. It then calls setPkStatus(3), whose default branch hides the whole layout.
     */
    void showPunishResult(final View view)
    {
        punishPanel.setVisibility(View.GONE);
        punishIcon.setVisibility(View.VISIBLE);
        punishIcon.setImageResource(R.drawable.ico_live_game_over);

        postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (view != null)
                {
                    view.setSelected(false);
                }
                punishIcon.setVisibility(View.GONE);
                pkBar.resetPosition();
                punishEndListener.onPunishEnd();
                setPkStatus(3);
                phase = 1;
                statusText.setBackgroundResource(0);
                statusText.setText("");
                // Punishment type 1 also sends the stop_tog_live broadcast.
                if (punishType == 1)
                {
                    getContext().sendBroadcast(new Intent("stop_tog_live"));
                }
            }
        }, 3000);

    }

    private void showIdleState()
    {
        pkInfoLayout.setVisibility(View.GONE);
        pkBar.setVisibility(View.GONE);
        idleText.setVisibility(View.VISIBLE);
    }

    private void showPkState()
    {
        pkInfoLayout.setVisibility(View.VISIBLE);
        pkBar.setVisibility(View.VISIBLE);
        idleText.setVisibility(View.GONE);
        punishPanel.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        // Clears the win and loss images and restores the side labels that animateHighlight
        // blanks.
        leftLabel.setBackgroundResource(0);
        rightLabel.setBackgroundResource(0);

        leftLabel.setText("我方");
        rightLabel.setText("对方");
    }

    private void showPunishPending()
    {
        showPkState();
        statusText.setText("即将进入惩罚时间");
    }

    final void showCountdownSeconds(int i)
    {
        SpannableStringBuilder builder = LivePkUtils
                .buildCountdownText(i);
        statusText.setText(builder);
    }

    /**
     * Shows the punish panel and starts the one-second countdown, whose first tick fires at once.
     * A timer that is already running is reused, so a repeat call only replaces the seconds, type,
     * target and listener.
     */
    public final void startPunish(String punishName, View punishTargetView, int punishSeconds, int punishType, LivePkBarLayout$PunishEndI optionItemViewStatusInterface)
    {
        this.punishTargetView = punishTargetView;
        this.punishType = punishType;
        this.punishSeconds = punishSeconds;
        pkInfoLayout.setVisibility(View.VISIBLE);
        punishPanel.setVisibility(View.VISIBLE);
        punishLabel.setText("惩罚 :" + punishName);
        punishLabel.setSelected(true);
        punishLabel.setFocusable(true);
        statusText.setVisibility(GONE);
        idleText.setVisibility(GONE);
        punishEndListener = optionItemViewStatusInterface;
        if (timer == null)
        {
            timer = new Timer();
            timer.schedule(new TimerTask()
            {

                @Override
                public void run()
                {
                    Message message = Message.obtain();
                    handler.sendMessage(message);
                }
            }, 0, 1000);
        }
    }

    public final void setScores(int myScore, int opponentScore)
    {
        // Concatenating with an empty string makes setText receive text rather than an int, which
        // it would read as a resource id.
        myScoreText.setText("" + myScore);
        opponentScoreText.setText("" + opponentScore);
        pkBar.animateToScores(myScore, opponentScore);
    }

    public final int getStatus()
    {
        return status;
    }

    public final void stopTimer()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    public final void resetStatus()
    {
        this.status = -1;
    }

    /**
     * Gives the winner's side the success image and the loser's side the failure image, then
     * scales the winner's label to 1.5 and back over two seconds.
     */
    public final void animateHighlight(boolean ownerWin)
    {
        leftLabel.setText("");
        rightLabel.setText("");
        TextView label;
        if (ownerWin)
        {
            label = leftLabel;
            leftLabel.setBackgroundResource(R.drawable.ico_live_pk_success);
            rightLabel.setBackgroundResource(R.drawable.ico_live_pk_failure);
        }
        else
        {
            label = rightLabel;
            leftLabel.setBackgroundResource(R.drawable.ico_live_pk_failure);
            rightLabel.setBackgroundResource(R.drawable.ico_live_pk_success);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(

                ObjectAnimator.ofFloat(label, "scaleX", 1f, 1.5f, 1f),
                ObjectAnimator.ofFloat(label, "scaleY", 1f, 1.5f, 1f));
        animatorSet.setDuration(2000);
        animatorSet.start();
    }

    public final void setPkStatus(int targetPhase)
    {
        switch (targetPhase)
        {
            case 0:
                setVisibility(View.VISIBLE);
                showIdleState();
                break;
            case 1:
                setVisibility(View.VISIBLE);
                showPkState();
                break;
            case 2:
                setVisibility(View.VISIBLE);
                showPunishPending();
                break;
            default:
            {
                pkBar.resetPosition();
                punishPanel.setVisibility(View.GONE);
                setVisibility(View.GONE);
                break;
            }
        }
        // Stored after the switch, so getStatus returns the requested value even for values above
        // 2, which only hide the layout.
        status = targetPhase;
    }

    /**
     * Shows the given second now and at most two following values, one and two seconds later, and
     * counts no further. For example, 5 shows 5, then 4, then 3; 1 shows 1 then 0; 0 shows only 0;
     * a negative value shows nothing.
     */
    public final void startCountdown(int seconds)
    {
        pkCountdownSeconds = seconds;
        if (pkCountdownSeconds < 0)
        {
            return;
        }
        showCountdownSeconds(pkCountdownSeconds);
        pkCountdownSeconds--;
        if (pkCountdownSeconds < 0)
        {
            return;
        }

        // Copied into a final local so each posted runnable keeps its own value while the field
        // goes on decreasing.
        final int remaining = pkCountdownSeconds;
        postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                showCountdownSeconds(remaining);
            }
        }, 1000);
        pkCountdownSeconds--;
        if (pkCountdownSeconds < 0)
        {
            return;
        }

        final int remainingTOO = pkCountdownSeconds;
        postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                showCountdownSeconds(remainingTOO);
            }
        }, 2000);
    }

    /**
     * Binds each child by id; the other methods rely on these fields being set.
     */
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        leftLabel = (TextView) findViewById(R.id.pk_status_left);
        rightLabel = (TextView) findViewById(R.id.pk_status_right);
        pkInfoLayout = (RelativeLayout) findViewById(R.id.pk_info_layer);
        myScoreText = (TextView) findViewById(R.id.pk_my_score);
        opponentScoreText = (TextView) findViewById(R.id.pk_opponent_score);
        idleText = (TextView) findViewById(R.id.pk_status_idle);
        pkBar = (LivePkBarView) findViewById(R.id.pk_bar);
        statusText = (TextView) findViewById(R.id.pk_status);
        punishIcon = (ImageView) findViewById(R.id.pk_punish);
        punishPanel = (FrameLayout) findViewById(R.id.pk_punish_panel);
        punishCountdownText = (TextView) findViewById(R.id.pk_punish_countdown_text);
        punishLabel = (TextView) findViewById(R.id.pk_punish_label);
    }

}
