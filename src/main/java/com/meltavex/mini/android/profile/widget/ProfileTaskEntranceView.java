/*
 * Backs a task-entrance badge that combines a shaking header icon, a pop-in minus and plus icon,
 * and a numeric red-dot counter. The counter and the animations are independent. increaseCount,
 * decreaseCount and setMsgCount only read and write the count text and badge visibility, while
 * shakeHeader only drives the icons. The counter's sole state is the text of countText, which is
 * parsed back to an int on each change. The animation is a callback chain: the shake ends and
 * starts the minus pop, and the minus pop hands off to the plus pop. Each step begins only from
 * the previous step's onAnimationEnd.
 */
package com.meltavex.mini.android.profile.widget;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;

public class ProfileTaskEntranceView extends FrameLayout {
    private View mHeaderView;
    private TextView countText;
    private View badgeView;

    /**
     * Both icons are driven only by the animation chain. Each is made VISIBLE as its pop begins
     * and set GONE after its fade-out ends, so both are hidden again once a full chain finishes.
     */
    View minusIcon;
    View addIcon;

    public ProfileTaskEntranceView(Context context) {
        super(context);
        init(context);
    }

    public ProfileTaskEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfileTaskEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private static String addCountAction = "com.meltavex.mini.android.action_task_entrance_add_count";

    private static String minusCountAction = "com.meltavex.mini.android.action_task_entrance_minus_count";

    /**
     * 播放任务次数 加一的动画
     */
    private void playAddAnimation() {
        // Phase one over 150 ms fades the icon from alpha 0 to 1 while it grows from scale 0 to
        // 1.15. This overshoots the icon's final size.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(addIcon, "alpha", 0f, 1f);
        fadeIn.setDuration(150);
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(addIcon, "scaleX", 0, 1.15f);
        scaleUpX.setDuration(150);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(addIcon, "scaleY", 0, 1.15f);
        scaleUpY.setDuration(150);
        AnimatorSet fadeInSet = new AnimatorSet();
        fadeInSet.playTogether(fadeIn, scaleUpX, scaleUpY);
        fadeInSet.start();
        fadeInSet.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Phase two starts only after phase one ends. It settles the scale from 1.15 back
                // to 1 over 150 ms.
                ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(addIcon, "scaleX", 1.15f, 1f);
                scaleDownX.setDuration(150);
                ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(addIcon, "scaleY", 1.15f, 1f);
                scaleDownY.setDuration(150);
                AnimatorSet scaleDownSet = new AnimatorSet();
                scaleDownSet.playTogether(scaleDownX, scaleDownY);
                scaleDownSet.start();

                scaleDownSet.addListener(new AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Phase three fades the icon back to alpha 0 over 150 ms. The icon is set
                        // GONE only when the fade ends, so it keeps its layout space during the
                        // fade.
                        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(addIcon, "alpha", 1f, 0f);
                        fadeOutAnimator.setDuration(150);
                        fadeOutAnimator.start();
                        fadeOutAnimator.addListener(new AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                addIcon.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }
                        });
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    /**
     * 播放 任务次数 减一的动画
     */
    private void playMinusAnimation() {
        // This runs the same three 150 ms phases as playAddAnimation, but on minusIcon. The
        // difference is the hand-off at the end of phase two.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(minusIcon, "alpha", 0f, 1f);
        fadeIn.setDuration(150);
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(minusIcon, "scaleX", 0, 1.15f);
        scaleUpX.setDuration(150);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(minusIcon, "scaleY", 0, 1.15f);
        scaleUpY.setDuration(150);
        AnimatorSet fadeInSet = new AnimatorSet();
        fadeInSet.playTogether(fadeIn, scaleUpX, scaleUpY);
        fadeInSet.start();
        fadeInSet.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(minusIcon, "scaleX", 1.15f, 1f);
                scaleDownX.setDuration(150);
                ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(minusIcon, "scaleY", 1.15f, 1f);
                scaleDownY.setDuration(150);
                AnimatorSet scaleDownSet = new AnimatorSet();
                scaleDownSet.playTogether(scaleDownX, scaleDownY);
                scaleDownSet.start();

                scaleDownSet.addListener(new AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The plus pop starts at the same moment the minus fade starts, so the two
                        // 150 ms phases overlap. The minus icon fades out while the plus icon
                        // grows in.
                        playAddAnimation();
                        addIcon.setVisibility(View.VISIBLE);
                        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(minusIcon, "alpha", 1f, 0f);
                        fadeOutAnimator.setDuration(150);
                        fadeOutAnimator.start();
                        fadeOutAnimator.addListener(new AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                minusIcon.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }
                        });
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    /**
     * Runs the same four-step shake and minus-then-plus chain as shakeHeader.
     */
    private void playHeaderShake() {
        ObjectAnimator shakeAnim1 = ObjectAnimator.ofFloat(mHeaderView, "rotation", 0f, -10f);
        shakeAnim1.setDuration(200);
        ObjectAnimator shakeAnim2 = ObjectAnimator.ofFloat(mHeaderView, "rotation", -10f, 10f);
        shakeAnim2.setDuration(200);
        ObjectAnimator shakeAnim3 = ObjectAnimator.ofFloat(mHeaderView, "rotation", 10f, -10f);
        shakeAnim3.setDuration(200);
        ObjectAnimator shakeAnim4 = ObjectAnimator.ofFloat(mHeaderView, "rotation", -10f, 0f);
        shakeAnim4.setDuration(200);
        AnimatorSet shakeAnimSet = new AnimatorSet();
        shakeAnimSet.playSequentially(shakeAnim1, shakeAnim2, shakeAnim3, shakeAnim4);
        shakeAnimSet.start();
        shakeAnimSet.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                playMinusAnimation();
                minusIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    /**
     * Every constructor ends here, so each view field is set before any public method can run. The
     * TextView cast needs red_post_text to be a TextView in this layout.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.profile_task_entrance, this);
        mHeaderView = findViewById(R.id.header_view);
        minusIcon = findViewById(R.id.minus_icon);
        addIcon = findViewById(R.id.add_icon);
        badgeView = findViewById(R.id.red_point);
        countText = (TextView) findViewById(R.id.red_post_text);
    }

    /**
     * 增加 任务数量
     */
    public final void increaseCount() {
        // The count lives only in the text. Empty text counts as 0, so it becomes "1". Otherwise
        // the text is parsed and incremented, for example "4" becomes "5". Integer.parseInt throws
        // NumberFormatException on non-numeric text, and at Integer.MAX_VALUE the sum wraps to a
        // negative number.
        String text = countText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            countText.setText("1");
        } else {
            int count = Integer.parseInt(text);
            countText.setText("" + (count + 1));
        }
        // The badge is shown on every increase, even after setMsgCount(0) or decreaseCount has
        // hidden it.
        badgeView.setVisibility(VISIBLE);
    }

    /**
     * 减少任务数量
     */
    public final void decreaseCount() {
        // Text "3" becomes "2" and the badge stays as it is.
        String text = countText.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            int count = Integer.parseInt(text);
            // When the result would be 0 or less, for example from "1" or "0", the badge hides and
            // the text is pinned to "0". The text never goes negative through this method.
            if (count - 1 > 0) {
                countText.setText("" + (count - 1));
            } else {
                badgeView.setVisibility(GONE);

                countText.setText("0");
            }
        } else {
            // Empty text only hides the badge and leaves the text empty, so the next increaseCount
            // shows "1".
            badgeView.setVisibility(GONE);
        }
    }

    /**
     * 任务入口的 摇动动画效果
     */
    public final void shakeHeader() {
        // The rotation is in degrees around the view's pivot, which is its centre by default. It
        // goes 0 → -10 → 10 → -10 → 0 in four 200 ms steps played one after another, 800 ms in
        // all.
        ObjectAnimator shakeAnim1 = ObjectAnimator.ofFloat(mHeaderView, "rotation", 0f, -10f);
        shakeAnim1.setDuration(200);
        ObjectAnimator shakeAnim2 = ObjectAnimator.ofFloat(mHeaderView, "rotation", -10f, 10f);
        shakeAnim2.setDuration(200);
        ObjectAnimator shakeAnim3 = ObjectAnimator.ofFloat(mHeaderView, "rotation", 10f, -10f);
        shakeAnim3.setDuration(200);
        ObjectAnimator shakeAnim4 = ObjectAnimator.ofFloat(mHeaderView, "rotation", -10f, 0f);
        shakeAnim4.setDuration(200);
        AnimatorSet shakeAnimSet = new AnimatorSet();
        shakeAnimSet.playSequentially(shakeAnim1, shakeAnim2, shakeAnim3, shakeAnim4);
        shakeAnimSet.start();
        shakeAnimSet.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The icon chain starts only after the whole shake ends. The minus icon pops at
                // about 800 ms and hands off to the plus icon at about 1100 ms, and the plus icon
                // is gone at about 1550 ms. A second call to shakeHeader before then starts
                // another chain on the same views alongside the first.
                playMinusAnimation();
                minusIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    /**
     * 设置未处理 消息数量
     */
    public void setMsgCount(int count) {
        // Zero hides the badge and sets the text to "0", so a later increaseCount counts up from
        // zero. Any non-zero value, including a negative one, is shown as is.
        if (count == 0) {
            badgeView.setVisibility(View.GONE);
            countText.setText("0");
        } else {
            countText.setText(count + "");
            badgeView.setVisibility(View.VISIBLE);
        }
    }
}
