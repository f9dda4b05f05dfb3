/*
 * Drives one live-quiz question panel inside an existing root view. showQuestion fills three
 * option bars and the progress text, then either runs a 10-second countdown ring (answering or
 * viewing) or shows a result badge with its sound. Timing goes through a TimeHandler: message 1 is
 * a 20 ms tick that calls onTick until remainingTime reaches 0, and message 2 fires dismiss after
 * 12 s or 8 s. showQuestion and resetViews reset the shared flags (remainingTime, selectedIndex,
 * warningShown, countdownScheduled), so each question starts clean. Taps reach onClick only when
 * the question is clickable.
 */
package com.meltavex.mini.android.livetv.question;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.livetv.question.model.AnswerModel;
import com.meltavex.mini.android.livetv.question.model.QuestionModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.RoundProgressBar;

import java.lang.ref.WeakReference;

public class QuestionUtils implements View.OnClickListener {
    private static final String SOUND_DIR = "answer_live_sounds/";
    private Animation clickAnim;
    private Animation hideAnim;
    private Animation inAnim;
    private int paddingLarge = Methods.dpToPx(10);
    private int paddingSmall = Methods.dpToPx(4);
    private QuestionUtils$OnAnswerSelectedCallBack answerCallBack;
    private QuestionUtils$OnDismissCallBack dismissCallBack;
    RoundProgressBar progressBar = null;
    /**
     * Remaining milliseconds at or below which the ring turns red and the pulse starts.
     */
    private int warningThreshold = 3000;
    /**
     * Holds this only through a weak reference, so queued tick and timeout messages do not keep
     * the object reachable. The handler binds to the constructing thread, so that thread needs a
     * Looper.
     */
    private QuestionUtils$TimeHandler timeHandler = new QuestionUtils$TimeHandler(new WeakReference<QuestionUtils>(this));
    /**
     * Countdown length in ms. remainingTime is declared after it, so it starts at 10000, and
     * resetViews restores that value.
     */
    private int totalTime = 10000;
    private int remainingTime = totalTime;
    /**
     * Milliseconds between ticks: 10000 / 20 gives 500 ticks. Because 20 divides evenly into both,
     * onTick lands exactly on 3000, 2000, 1000 and 0.
     */
    private int tickInterval = 20;
    /**
     * Ring degrees per elapsed ms: 360 / 10000 = 0.036, so 5000 ms left gives a sweep of 360 - 180
     * = 180.
     */
    private float degreesPerMs = 360.f / totalTime;
    private QuestionModel question;
    /**
     * Lets the red colors and the pulse be applied only on the first tick at or under
     * warningThreshold.
     */
    private boolean warningShown = false;
    private boolean clickable = false;
    private QuestionButtonType buttonType;
    /**
     * 是否安排了最后3秒倒计时动画
     */
    private boolean countdownScheduled = false;
    /**
     * The AnimatorSet currently scaling the ring, kept so that stopPulse can cancel it.
     */
    private AnimatorSet pulseAnimator;

    /**
     * Field initializers, including timeHandler and the default totalQuestions of 12, run before
     * this body, so the passed count replaces the default. initViews needs rootView and mActivity
     * assigned first.
     */
    public QuestionUtils(Activity mActivity, QuestionUtils$OnDismissCallBack dismissCallBack, int totalQuestions, View rootView) {
        super();
        this.mActivity = mActivity;
        this.dismissCallBack = dismissCallBack;
        this.totalQuestions = totalQuestions;
        this.rootView = rootView;
        initViews();
    }

    /**
     * 当前选中项
     */
    private int selectedIndex = -1;
    private int totalQuestions = 12;

    private TextView titleView;
    private QuestionSeekBarWithText seekBar1;
    private QuestionSeekBarWithText seekBar2;
    private QuestionSeekBarWithText seekBar3;
    private TextView progressText;
    private Activity mActivity;

    private TextView toastView;
    private LayoutInflater mInflater;

    Animation toastAnim;
    private Animation showAnim;
    private View rootView;

    /**
     * 初始化view
     */
    private void initViews() {
        // Looks up every view under rootView and loads the view animations; the layout must
        // contain all of these ids.
        titleView = (TextView) rootView.findViewById(R.id.live_question_content);

        progressBar = (RoundProgressBar) rootView.findViewById(R.id.roundProgressBar);

        toastView = (TextView) rootView.findViewById(R.id.live_question_toast);

        seekBar1 = (QuestionSeekBarWithText) rootView.findViewById(R.id.seek_bar_1);
        seekBar2 = (QuestionSeekBarWithText) rootView.findViewById(R.id.seek_bar_2);
        seekBar3 = (QuestionSeekBarWithText) rootView.findViewById(R.id.seek_bar_3);
        progressText = (TextView) rootView.findViewById(R.id.progress_text);

        inAnim = AnimationUtils.loadAnimation(mActivity, R.anim.question_seekbar);
        toastAnim = AnimationUtils.loadAnimation(mActivity, R.anim.question_answer_result_fade_in_anim);

        clickAnim = AnimationUtils.loadAnimation(mActivity, R.anim.live_question_click_anim);
        showAnim = AnimationUtils.loadAnimation(mActivity, R.anim.live_question_show_anim);
        hideAnim = AnimationUtils.loadAnimation(mActivity, R.anim.live_question_hide_anim);
    }

    private int drawablePadding = Methods.dpToPx(2);
    private MediaPlayer mediaPlayer;

    /**
     * @param question  题目信息
     * @param clickable 是否是可以答题，选择项是否可以点击
     */
    public final void showQuestion(QuestionModel question, int totalQuestions, boolean clickable, QuestionButtonType buttonType) {
        this.question = null;
        this.totalQuestions = totalQuestions;
        titleView.setText(question.title);
        this.question = question;
        this.clickable = clickable;
        this.buttonType = buttonType;
        // Drops the previous question's pending tick and timeout so they cannot tick or dismiss
        // the new one.
        if (timeHandler != null) {
            timeHandler.removeMessages(1);
            timeHandler.removeMessages(2);
        }
        warningShown = false;
        countdownScheduled = false;
        // resetViews restores remainingTime to 10000 and selectedIndex to -1, which onTick and
        // onClick depend on.
        resetViews();
        progressBar.setVisibility(View.VISIBLE);
        toastView.setVisibility(View.GONE);
        int delay;
        // Live states run the countdown. onTick is called once directly, leaving 9980 ms, then
        // re-posts itself every 20 ms. The panel auto-dismisses after 12 s, about 2 s after the
        // countdown ends.
        if (this.buttonType == QuestionButtonType.ANSWERING || this.buttonType == QuestionButtonType.ANSWER_VIEWER) {
            progressBar.setDrawText("10");
            progressBar.setProgress(360f);
            onTick();
            delay = 12 * 1000;
            Methods.writeQuestionLog("隐藏题目弹框==1111111111");
        } else {
            progressBar.setVisibility(View.GONE);
            // A wrong answer with question.selected set switches the badge to the ALIVE state 2 s
            // after the wrong badge, posted on the application handler.
            if (this.buttonType == QuestionButtonType.ANSWER_WRONG && this.question.selected) {
                RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showButtonState(QuestionButtonType.ALIVE, toastAnim);
                        Methods.showToast("您使用掉了一张复活卡，可以继续答题啦", true);
                    }
                }, 2000);
            }
            showButtonState(this.buttonType, toastAnim);
            // Result states stay on screen for 8 s.
            delay = 8 * 1000;
            Methods.writeQuestionLog("隐藏题目弹框==22222222");
        }
        scheduleTimeout(delay);

        // Only clickable questions receive taps; setting null removes a listener left over from an
        // earlier question.
        seekBar1.setOnClickListener(this.clickable ? this : null);
        seekBar2.setOnClickListener(this.clickable ? this : null);
        seekBar3.setOnClickListener(this.clickable ? this : null);

        // Non-clickable result bars get a 40 dp margin and a background chosen from each answer's
        // flags.
        int margin = 0;
        if (this.clickable) {
            margin = 0;
        } else {
            margin = Methods.dpToPx(40);
        }
        if (!this.clickable) {
            // Reads answers 0 to 2, so the list needs at least three entries.
            applySeekBarStyle(seekBar1, this.question.answers.get(0));
            applySeekBarStyle(seekBar2, this.question.answers.get(1));
            applySeekBarStyle(seekBar3, this.question.answers.get(2));
        }

        // Result bars are rescaled to question.timeLeft. Live bars keep the max of 100 set by
        // resetSeekBar, which selectOption fills.
        if (this.buttonType != QuestionButtonType.ANSWERING && this.buttonType != QuestionButtonType.ANSWER_VIEWER) {
            //重设最大值
            seekBar1.setMax(this.question.timeLeft);
            seekBar2.setMax(this.question.timeLeft);
            seekBar3.setMax(this.question.timeLeft);
        }

        seekBar1.setContent(this.question.answers.get(0), margin, !this.clickable);
        seekBar2.setContent(this.question.answers.get(1), margin, !this.clickable);
        seekBar3.setContent(this.question.answers.get(2), margin, !this.clickable);

        // Pads both numbers to two digits and colors from index 2 to the end: optionIndex 3 of 12
        // gives "03/12" with "/12" colored.
        String selectedIndexStr = this.question.optionIndex < 10 ? "0" + this.question.optionIndex : String.valueOf(this.question.optionIndex);
        String totalQuestionsStr = this.totalQuestions < 10 ? "0" + this.totalQuestions : "" + this.totalQuestions;
        String arrString = selectedIndexStr + "/" + totalQuestionsStr;

        SpannableString span = new SpannableString(arrString);
        int len = span.length();
        span.setSpan(
                new ForegroundColorSpan(mActivity.getResources().getColor(
                        R.color.question_total_number)), 2, len,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        this.progressText.setText(span);
    }

    /**
     * 释放资源，主要用于处理播放音频的对象
     */
    public final void release() {
        // Frees the player created by the last playSound; call when the panel is no longer used.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }


    public final void showView() {
        // Clears any running show or hide animation before replaying the show animation.
        rootView.clearAnimation();
        rootView.startAnimation(showAnim);
        rootView.setVisibility(View.VISIBLE);
    }

    public final void dismiss() {
        // Stops both the tick and the timeout messages; this method is reached from the handler's
        // message 2 as well as from callers.
        if (timeHandler != null) {
            timeHandler.removeMessages(1);
            timeHandler.removeMessages(2);
        }
        warningShown = false;
        if (dismissCallBack != null) {
            // Reports the state the panel was showing before it hides.
            dismissCallBack.onDismiss(buttonType);
        }
        hideQuestion();
    }

    @Override
    public void onClick(View v) {
        // selectedIndex is -1 before any tap, 0 to 2 after choosing an option, and -2 after a
        // viewer's first tap. A viewer's later taps only replay the click animation on the badge
        // and stop the pulse.
        if (buttonType == QuestionButtonType.ANSWER_VIEWER && selectedIndex == -2) {
            toastView.clearAnimation();
            toastView.startAnimation(clickAnim);
            if (countdownScheduled) {
                stopPulse();
            }
            return;
        }
        if (selectedIndex == -1) {
            // No choice is accepted once the countdown has reached 0.
            if (remainingTime == 0) {
                return;
            }
            // A viewer cannot answer. The first tap marks -2, shows the viewer badge (which also
            // stops the tick) and stops the pulse.
            if (buttonType == QuestionButtonType.ANSWER_VIEWER) {
                if (selectedIndex != -2) {
                    selectedIndex = -2;
                    showButtonState(buttonType, toastAnim);
                    if (countdownScheduled) {
                        stopPulse();
                    }
                }
                return;
            }
            // Result states ignore taps. Only ANSWERING selects an option, and only while
            // selectedIndex is -1, so the first choice is final.
            if (buttonType != QuestionButtonType.ANSWERING) {
                return;
            }
            switch (v.getId()) {
                case R.id.seek_bar_1:
                    selectOption(seekBar1, 0);
                    break;
                case R.id.seek_bar_2:
                    selectOption(seekBar2, 1);
                    break;
                case R.id.seek_bar_3:
                    selectOption(seekBar3, 2);
                    break;
            }
        }
    }

    /**
     * 选中选项并通知回调
     */
    private void selectOption(QuestionSeekBarWithText seekBar, int index) {
        // Recording the index first makes onClick ignore later taps. answerCallBack must already
        // be set through setOnAnswerSelectedCallBack, because it is called here without a null
        // check.
        selectedIndex = index;
        answerCallBack.onAnswerSelected(index);
        // Fills the bar to its max of 100 and restyles its text to bold white.
        seekBar.setProgress(100);
        seekBar.setTextStyle(mActivity.getResources().getColor(R.color.white), Typeface.BOLD);
        seekBar.invalidate();
        // Cancelling first lets the shared inAnim restart from its beginning.
        inAnim.cancel();
        seekBar.startAnimation(inAnim);
    }

    /**
     * 设置选项的背景
     */
    private void applySeekBarStyle(QuestionSeekBarWithText seekBar, AnswerModel answer) {
        Drawable drawable;
        // chosen is checked first, so a chosen answer that is also highlighted gets the chosen
        // background.
        if (answer.chosen) {
            // 选中这个答案
            drawable = mActivity.getResources().getDrawable(R.drawable.live_answer_option_chosen_bg);
        } else if (answer.highlighted && !answer.chosen) {
            // 正确答案
            drawable = mActivity.getResources().getDrawable(R.drawable.live_answer_result_option_correct_bg);
        } else {
            // 其他情况使用默认
            drawable = mActivity.getResources().getDrawable(R.drawable.live_answer_selected_option_bg);
        }
        seekBar.setProgressDrawable(drawable);
    }

    /**
     * 初始化状态
     */
    private void initState() {
        progressBar.setVisibility(View.VISIBLE);
        toastView.setVisibility(View.GONE);

        int delay;
        if (buttonType == QuestionButtonType.ANSWERING || buttonType == QuestionButtonType.ANSWER_VIEWER) {
            progressBar.setDrawText("10");
            progressBar.setProgress(360f);
            onTick();
            delay = 12 * 1000;
            Methods.writeQuestionLog("隐藏题目弹框==1111111111");
        } else {
            progressBar.setVisibility(View.GONE);
            if (buttonType == QuestionButtonType.ANSWER_WRONG && question.selected) {
                RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showButtonState(QuestionButtonType.ALIVE, toastAnim);
                        Methods.showToast("您使用掉了一张复活卡，可以继续答题啦", true);
                    }
                }, 2000);
            }
            showButtonState(buttonType, toastAnim);
            delay = 8 * 1000;
            Methods.writeQuestionLog("隐藏题目弹框==22222222");
        }
        scheduleTimeout(delay);

        seekBar1.setOnClickListener(clickable ? this : null);
        seekBar2.setOnClickListener(clickable ? this : null);
        seekBar3.setOnClickListener(clickable ? this : null);
    }

    /**
     * 加载动画
     */
    private void loadAnimations() {
        inAnim = AnimationUtils.loadAnimation(mActivity, R.anim.question_seekbar);
        toastAnim = AnimationUtils.loadAnimation(mActivity, R.anim.question_answer_result_fade_in_anim);

        clickAnim = AnimationUtils.loadAnimation(mActivity, R.anim.live_question_click_anim);
        showAnim = AnimationUtils.loadAnimation(mActivity, R.anim.live_question_show_anim);
        hideAnim = AnimationUtils.loadAnimation(mActivity, R.anim.live_question_hide_anim);
    }

    /**
     * 生成题号进度文字（当前题号/总题数）
     */
    private SpannableString buildProgressText() {
        String selectedIndexStr = question.optionIndex < 10 ? "0" + question.optionIndex : String.valueOf(question.optionIndex);
        String totalQuestionsStr = totalQuestions < 10 ? "0" + totalQuestions : "" + totalQuestions;
        String arrString = selectedIndexStr + "/" + totalQuestionsStr;

        SpannableString span = new SpannableString(arrString);
        int len = span.length();
        span.setSpan(
                new ForegroundColorSpan(mActivity.getResources().getColor(
                        R.color.question_total_number)), 2, len,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * One countdown step, run directly by showQuestion and then from message 1 every 20 ms while
     * time remains. It updates the ring text and sweep, turns the ring red at 3000 ms, plays a
     * tick sound at 3000, 2000 and 1000 ms, and shows the timeout badge at 0.
     */
    final void onTick() {
        remainingTime -= tickInterval;
        if (remainingTime <= warningThreshold && !warningShown) {
            warningShown = true;
            progressBar.setTextColor(mActivity.getResources().getColor(R.color.question_time_red));
            progressBar.setRoundProgressColor(mActivity.getResources().getColor(R.color.question_time_red));
            // The pulse runs now and again 1, 2 and 3 s after the warning begins, roughly at the
            // 2, 1 and 0 second marks. Each run checks countdownScheduled when it fires, so
            // stopPulse cancels the rest.
            if (!countdownScheduled) {
                countdownScheduled = true;
                startPulse();
                scheduleCountdownMark(1000);
                scheduleCountdownMark(2000);
                scheduleCountdownMark(3000);
            }
        }

        // Exact matches work because 10000 counts down in steps of 20.
        switch (remainingTime) {
            case 0:
                progressBar.clearAnimation();
                // Clearing the flag disarms pulses still queued; showButtonState then hides the
                // ring and plays the end sound.
                countdownScheduled = false;
                progressBar.clearAnimation();
                showButtonState(QuestionButtonType.TIMEOUT, toastAnim);
                break;
            default:
                break;
            case 1000:
            case 2000:
            case 3000:
                playSound(QuestionButtonType.ANSWERING);
                break;
        }

        // The text rounds up: 2980 ms shows 3, and 2000 ms shows 2.
        float seconds = remainingTime / 1000.f;
        progressBar.setDrawText(String.valueOf((int) Math.ceil(seconds)));
        // The sweep grows as time runs out: 9980 ms left gives about 0.72 degrees, and 0 ms gives
        // 360.
        float sweepAngle = 360.f - remainingTime * degreesPerMs;

        progressBar.setProgress(sweepAngle);

        // No tick is posted at 0, which ends the countdown.
        if (remainingTime > 0) {
            timeHandler.sendEmptyMessageDelayed(1, tickInterval);
        }
    }

    private void startCountdown() {
        startPulse();
        scheduleCountdownMark(1000);
        scheduleCountdownMark(2000);
        scheduleCountdownMark(3000);
    }


    /**
     * Starts the hide animation, then clears the bars and timer and leaves question null until the
     * next showQuestion.
     */
    private void hideQuestion() {
        rootView.clearAnimation();
        rootView.startAnimation(hideAnim);
        rootView.setVisibility(View.GONE);
        resetViews();
        question = null;
    }

    /**
     * 重置界面和变量
     */
    private void resetViews() {
        // Returns bars, timer, selection and ring colors to the pre-question state; this runs both
        // before showing and after hiding.
        resetSeekBar(seekBar1);
        resetSeekBar(seekBar2);
        resetSeekBar(seekBar3);
        remainingTime = totalTime;
        selectedIndex = -1;
        progressBar.setTextColor(mActivity.getResources().getColor(R.color.question_round_text_color));
        progressBar.setRoundProgressColor(mActivity.getResources().getColor(R.color.question_round_progress_color));
        progressBar.invalidate();
    }

    private void startPulse() {
        // Posted on the ring's queue even with no delay, so a stopPulse that runs first prevents
        // the pulse through the countdownScheduled check. The pulse is one 1 s scale of 1 to 1.1
        // to 0.9.
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!countdownScheduled) {
                    return;
                }
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator anim_scale_y = ObjectAnimator.ofFloat(progressBar, "scaleY", 1f, 1.1f, 0.9f);
                ObjectAnimator anim_scale_x = ObjectAnimator.ofFloat(progressBar, "scaleX", 1f, 1.1f, 0.9f);
                animatorSet.playTogether(anim_scale_x, anim_scale_y);
                pulseAnimator = animatorSet;
                animatorSet.setDuration(1000).start();
            }
        }, 0);
    }

    private void stopPulse() {
        // clearAnimation only stops view animations, so the AnimatorSet needs its own cancel.
        // Clearing the flag also disarms queued marks.
        progressBar.clearAnimation();
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        countdownScheduled = false;
    }

    private void playScaleAnimation() {
        // Starts at 0.9, where the previous pulse ended, so repeated pulses join smoothly. It
        // replaces pulseAnimator so that stopPulse cancels the newest one.
        AnimatorSet animatorSet = new AnimatorSet();
        pulseAnimator = animatorSet;
        ObjectAnimator anim_scale_y = ObjectAnimator.ofFloat(progressBar, "scaleY", 0.9f, 1.1f, 0.9f);
        ObjectAnimator anim_scale_x = ObjectAnimator.ofFloat(progressBar, "scaleX", 0.9f, 1.1f, 0.9f);
        animatorSet.playTogether(anim_scale_x, anim_scale_y);
        animatorSet.setDuration(1000).start();
    }

    /**
     * 播放对应状态的提示音
     */
    private void playSound(@NonNull QuestionButtonType buttonType) {
        // Maps a state to a sound asset; states without a case, such as ANSWER_VIEWER, play
        // nothing.
        String fileName = null;
        switch (buttonType) {
            case ANSWER_RIGHT:
                fileName = "answer_right.mp3";
                break;
            case ANSWER_WRONG:
                fileName = "answer_false.mp3";
                break;
            case ANSWER_TIME:
                fileName = "publish_answer.mp3";
                break;
            case ANSWERING:
                fileName = "count_down_normal.mp3";
                break;
            case ALIVE:
                fileName = "resurgenced.mp3";
                break;
            case TIMEOUT:
                fileName = "count_down_end.mp3";
                break;
        }
        if (!TextUtils.isEmpty(fileName)) {
            try {
                // Only one player is held at a time: the previous one is released before the next
                // asset is loaded.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                AssetFileDescriptor afd = mActivity.getAssets().openFd(SOUND_DIR + fileName);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mediaPlayer.setLooping(false);
                // prepare runs on the calling thread before start. Any failure, such as a missing
                // asset, is printed and the sound is skipped.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void scheduleTimeout(int delay) {
        // Message 2 makes the handler call dismiss after delay ms; showQuestion and dismiss remove
        // it.
        timeHandler.sendEmptyMessageDelayed(2, delay);
    }

    private void scheduleCountdownMark(int delay) {
        // Each mark plays a pulse only if the countdown is still active when it runs.
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (countdownScheduled) {
                    playScaleAnimation();
                }
            }
        }, delay);
    }

    /**
     * 答题区域图标状态切换，显示透明渐变过程
     */

    private void showButtonState(QuestionButtonType buttonType, Animation anim) {
        // Replaces the ring with the state's badge. It hides the ring and stops the tick (message
        // 1), but leaves the timeout so the panel still dismisses. It then sets the text,
        // background and left icon from the enum.
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.invalidate();
        if (timeHandler != null) {
            timeHandler.removeMessages(1);
        }
        toastView.setText(buttonType.getToastText());
        toastView.setBackgroundResource(buttonType.getBgSrcId());
        Resources resources = mActivity.getResources();
        Drawable drawableLeft = resources.getDrawable(buttonType.getSrcID());
        toastView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        toastView.setVisibility(View.VISIBLE);
        // Cancelling before starting lets the shared animation restart when states change quickly.
        anim.cancel();
        toastView.startAnimation(anim);
        toastView.setPadding(0, 0, paddingLarge, 0);
        toastView.setCompoundDrawablePadding(drawablePadding);

        switch (buttonType) {
            case ANSWER_RIGHT:
                playSound(buttonType);
                break;
            case ANSWER_WRONG:
                playSound(buttonType);
                break;
            case ANSWER_TIME:
                playSound(buttonType);
                break;
            case ALIVE:
                // ALIVE gets padding on both sides and wider icon spacing; other states keep the
                // right-only padding set above.
                toastView.setPadding(paddingLarge, 0, paddingLarge, 0);
                toastView.setCompoundDrawablePadding(paddingSmall);
                playSound(buttonType);
                break;
            case TIMEOUT:
                playSound(buttonType);
                break;
            // Other states, including ANSWERING and ANSWER_VIEWER, play no sound here.
            default:
                break;
        }
    }


    private void resetSeekBar(QuestionSeekBarWithText seekBar) {
        // Returns a bar to the neutral background with progress 0 of 100 and the default text
        // style.
        seekBar.reset();
        seekBar.setProgressDrawable(mActivity.getResources().getDrawable(R.drawable.live_answer_normal_option_bg));
        seekBar.setProgress(0);
        seekBar.setMax(100);
        seekBar.setTextStyle(mActivity.getResources().getColor(R.color.live_seekbar_title_color), 2);
        seekBar.invalidate();
    }

    public final void setOnAnswerSelectedCallBack(QuestionUtils$OnAnswerSelectedCallBack mOnAnswerSelectedCallBack) {
        // Must be set before any option is chosen in the ANSWERING state.
        this.answerCallBack = mOnAnswerSelectedCallBack;
    }
}
