/*
 * Runs a parade of winner cards across the screen with a flower effect. showWinners resets the
 * state, clears every child except the first, sets the count text, and starts a Timer that ticks
 * every gap ms. Each tick sends a message to handler on the UI thread, which adds the next card.
 * The card slides from right to left over 7 s and removes itself when it finishes. When a card
 * finishes after every winner has been used, or after the time cap has passed, the timer is
 * cancelled, the layout hides and the flowers stop. countText is bound in onFinishInflate, so the
 * layout must be inflated from XML before showWinners is called.
 */
package com.meltavex.mini.android.livetv.question;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScatterFlowerControl;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveAnswerResultLayout extends FrameLayout {
    Context context;
    List<WinnerItem> winners;
    ScatterFlowerControl scatterFlowerControl;
    Timer timer;
    /**
     * Alternates each new card between the upper and lower row, starting with the upper one.
     */
    boolean leftSide = true;
    /**
     * Milliseconds between two cards, computed once in init.
     */
    int gap = 0;
    /**
     * Index of the next winner to add. handler advances it, and the end check in animateView reads
     * it.
     */
    int position = 0;
    /**
     * Cap on the parade, compared against gap * position in milliseconds.
     */
    int maxDurationSeconds = 30;
    /**
     * 幸运用户数文字
     */
    private TextView countText;
    /**
     * A Handler made without a Looper binds to the thread that builds the view, so timer ticks
     * from the background thread add views on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The timer keeps ticking after the last winner has been added; those extra ticks are
            // ignored here until an animation end cancels the timer.
            if (position >= winners.size()) {
                return;
            }
            addWinnerView(winners.get(position));
            position++;
        }

    };

    public LiveAnswerResultLayout(Context context) {
        super(context);
        init(context);
    }

    public LiveAnswerResultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveAnswerResultLayout(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Bold value followed by a suffix in the second result style.
     */
    private SpannableStringBuilder buildResultText(String value, String suffix) {
        SpannableString valueSpan = new SpannableString(value);
        valueSpan.setSpan(new TextAppearanceSpan(context, R.style.LiveWinnerResultText1),
                0, value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        valueSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, value.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString suffixSpan = new SpannableString(suffix);
        suffixSpan.setSpan(new TextAppearanceSpan(context, R.style.LiveWinnerResultText2),
                0, suffix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(valueSpan);
        sb.append(suffixSpan);
        return sb;
    }

    private void init(Context context) {
        this.context = context;
        // Float division followed by truncation. For example, a 1080 px screen with 120dp = 360 px
        // gives 5000 / 1440 * 360 = 1250 ms.
        gap = (int) ((5000.0f / (Variables.screenWidthForPortrait + DisplayUtil
                .dipToPx(120))) * DisplayUtil.dipToPx(120));
        scatterFlowerControl = new ScatterFlowerControl();

    }

    /**
     * 开始排名动画
     */
    public final void showWinners(List<WinnerItem> winners, int count) {
        setVisibility(View.VISIBLE);
        this.winners = winners;
        position = 0;
        leftSide = true;
        // keep the first child, remove all others from the end
        for (int i = getChildCount() - 1; i >= 1; i--) {
            removeView(getChildAt(i));
        }
        countText.setText(count + "名胜利者!");
        // An empty list hides the layout at once, before any timer or flower effect starts.
        if (winners.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                handler.sendMessage(message);
            }
        }, 0, gap);
        scatterFlowerControl.start(this);

    }

    private void addWinnerView(WinnerItem winnerItem) {
        // Cards are a fixed 120dp wide, the same width used in the gap formula.
        FrameLayout.LayoutParams params = new LayoutParams(
                DisplayUtil.dipToPx(120), ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = mInflater.inflate(
                R.layout.livetv_lucky_user_item, this, false);
        RoundedImageView headImg = (RoundedImageView) layout
                .findViewById(R.id.lucky_user_headimg);
        headImg.loadImage(winnerItem.winnerId);
        TextView nameText = (TextView) layout.findViewById(R.id.lucky_user_nametext);
        nameText.setText(winnerItem.name);
        TextView resultText = (TextView) layout.findViewById(R.id.lucky_user_result_text);
        String resultStr = winnerItem.answerText;
        SpannableString ss = new SpannableString(resultStr);
        ss.setSpan(new TextAppearanceSpan(context, R.style.LiveWinnerResultText1),
                0, resultStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, resultStr.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        String suffix = "果";
        SpannableString ss2 = new SpannableString(suffix);
        ss2.setSpan(new TextAppearanceSpan(context, R.style.LiveWinnerResultText2),
                0, suffix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(ss);
        sb.append(ss2);
        resultText.setText(sb);
        // Rows alternate between a 115dp and a 225dp top margin.
        if (leftSide) {
            params.topMargin = DisplayUtil.dipToPx(115);
            leftSide = false;
        } else {
            leftSide = true;
            params.topMargin = DisplayUtil.dipToPx(225);
        }

        addView(layout, params);
        animateView(layout);
    }

    private void animateView(final View view) {
        // The card starts just past the right edge and ends 135dp left of zero, which puts the
        // 120dp card fully off screen before it is removed.
        ObjectAnimator mVal = ObjectAnimator.ofFloat(view,
                "translationX", Variables.screenWidthForPortrait,
                -DisplayUtil.dipToPx(135));
        mVal.setDuration(7000);
        mVal.setInterpolator(new LinearInterpolator());
        mVal.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each card removes itself after its pass, so at most a few cards exist at once.
                removeView(view);
                // With gap = 1250 the cap trips once position reaches 25, because 25 * 1250 =
                // 31250 > 30000. Since cards are added every gap while each one travels for 7 s,
                // position is already several cards ahead of the card that just finished.
                if (position >= winners.size()
                        || (gap * position > maxDurationSeconds * 1000)) {
                    if (null != timer) {
                        timer.cancel();
                    }
                    // Hiding the layout also hides any cards still in flight, because they are its
                    // children.
                    setVisibility(GONE);
                    // stop is called only once the run ends.
                    if (scatterFlowerControl != null)
                        scatterFlowerControl.stop();

                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        mVal.start();
    }

    /**
     * Starts the same tick-and-flower sequence as showWinners, but does not reset position,
     * leftSide or the children.
     */
    private void startScrolling() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                handler.sendMessage(message);
            }
        }, 0, gap);
        scatterFlowerControl.start(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Resolved only after inflation completes, so countText stays null for a layout built in
        // code.
        countText = (TextView) findViewById(R.id.livetv_lucky_disdrop_countText);
    }

}
