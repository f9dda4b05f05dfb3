/*
 * Shows a dialog with the reward for one day of a seven-day sign-in cycle. Call setSignDay before
 * the dialog is first shown, because onCreate reads signDay to choose the icon and the reward
 * text. Day 0 shows the second icon with a single scale-and-fade entrance and stops there. Days 1
 * to 6 set the main icon and text and scale-and-fade the main icon in. When that ends, the second
 * icon fades in, and when the fade ends a linear rotate animation starts on it. A tap on the
 * content view dismisses the dialog.
 */
package com.meltavex.mini.android.profile.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.AppUtils;
import com.meltavex.mini.android.utils.Variables;

public class SignTaskGiftDialog extends Dialog {
    // Position within the seven-day sign-in cycle
    private int signDay;

    public SignTaskGiftDialog(Context context) {
        super(context, 2131821037);
    }

    /**
     * Stores the day modulo 7 and returns this for chaining, so day 8 becomes 1 and day 14 becomes
     * 0. A negative argument keeps its sign in Java: -1 % 7 == -1, which matches none of the day
     * cases in onCreate.
     */
    public final SignTaskGiftDialog setSignDay(int i) {
        this.signDay = i % 7;
        return this;
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View contentView = AppUtils.inflateView(2131428404);
        setContentView(contentView);
        // The listener sits on the root of the inflated content, so a tap there closes the dialog.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                SignTaskGiftDialog.this.dismiss();
            }
        });
        final ImageView secondIcon = (ImageView) findViewById(R.id.gift_item_icon2);
        final ImageView giftIcon = (ImageView) findViewById(R.id.gift_item_icon);
        TextView giftText = (TextView) findViewById(R.id.gift_item_tv);
        // Day 0 uses the second icon and hides the main one with GONE. It returns before the
        // shared animation below, so no rotation starts for this day.
        if (this.signDay == 0) {
            giftText.setText(Html.fromHtml("已获得<font color='#ffe400'>星月票x2，EXPx100，玫瑰花x1</font>"));
            secondIcon.setVisibility(View.VISIBLE);
            secondIcon.setImageResource(2131233952);
            giftIcon.setVisibility(View.GONE);
            // The three animators share the 600 ms duration and run together, so the icon grows
            // from 20% to full size while it fades in.
            ObjectAnimator iconFadeIn = ObjectAnimator.ofFloat(secondIcon, "alpha", 0.0f, 1.0f).setDuration(600L);
            ObjectAnimator iconScaleX = ObjectAnimator.ofFloat(secondIcon, "scaleX", 0.2f, 1.0f).setDuration(600L);
            ObjectAnimator iconScaleY = ObjectAnimator.ofFloat(secondIcon, "scaleY", 0.2f, 1.0f).setDuration(600L);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(iconFadeIn, iconScaleX, iconScaleY);
            animatorSet.start();
            return;
        }
        String giftHtml = null;
        // Days 2 and 4 choose between two reward amounts based on Variables.isPhotoUploadEnabled.
        // Day 5 reuses the day 2 image with fixed text.
        switch (this.signDay) {
            case 1:
                giftIcon.setImageResource(2131233929);
                giftHtml = "已获得<font color='#ffe400'>星尘x5</font>";
                break;
            case 2:
                giftIcon.setImageResource(2131233930);
                giftHtml = Variables.isPhotoUploadEnabled ? "已获得<font color='#ffe400'>经验值x60</font>" : "已获得<font color='#ffe400'>经验值x30</font>";
                break;
            case 3:
                giftIcon.setImageResource(2131233931);
                giftHtml = "已获得<font color='#ffe400'>弹幕券x1</font>";
                break;
            case 4:
                giftIcon.setImageResource(2131233932);
                giftHtml = Variables.isPhotoUploadEnabled ? "已获得<font color='#ffe400'>星月票x2</font>" : "已获得<font color='#ffe400'>星月票x1</font>";
                break;
            case 5:
                giftIcon.setImageResource(2131233930);
                giftHtml = "已获得<font color='#ffe400'>经验值x60</font>";
                break;
            case 6:
                giftIcon.setImageResource(2131233933);
                giftHtml = "已获得<font color='#ffe400'>VIPx3</font>";
                break;
        }
        // Other values leave the text untouched
        if (giftHtml != null) {
            giftText.setText(Html.fromHtml(giftHtml));
        }
        // The main icon comes in over 600 ms, scaling from 10% to full size while its alpha goes
        // from 0 to 1.
        ObjectAnimator giftFadeIn = ObjectAnimator.ofFloat(giftIcon, "alpha", 0.0f, 1.0f).setDuration(600L);
        ObjectAnimator giftScaleX = ObjectAnimator.ofFloat(giftIcon, "scaleX", 0.1f, 1.0f).setDuration(600L);
        ObjectAnimator giftScaleY = ObjectAnimator.ofFloat(giftIcon, "scaleY", 0.1f, 1.0f).setDuration(600L);
        AnimatorSet giftAnimatorSet = new AnimatorSet();
        giftAnimatorSet.playTogether(giftFadeIn, giftScaleX, giftScaleY);
        giftAnimatorSet.start();
        // Chains the second icon after the main one: its 400 ms fade begins when the 600 ms
        // entrance ends, so it starts to appear about 600 ms after onCreate starts the animation.
        giftAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animator) {
                ObjectAnimator secondIconFadeIn = ObjectAnimator.ofFloat(secondIcon, "alpha", 0.0f, 1.0f).setDuration(400L);
                secondIconFadeIn.addListener(new Animator.AnimatorListener() {
                    @Override // android.animation.Animator.AnimatorListener
                    public void onAnimationRepeat(Animator animator2) {
                    }

                    @Override // android.animation.Animator.AnimatorListener
                    public void onAnimationStart(Animator animator2) {
                    }

                    @Override // android.animation.Animator.AnimatorListener
                    public void onAnimationEnd(Animator animator2) {
                        // The rotate view animation uses a linear interpolator so the spin keeps
                        // an even speed. Its length and repeat behaviour come from R.anim.rotate.
                        Animation loadAnimation = AnimationUtils.loadAnimation(SignTaskGiftDialog.this.getContext(), R.anim.rotate);
                        loadAnimation.setInterpolator(new LinearInterpolator());
                        secondIcon.startAnimation(loadAnimation);
                    }

                    @Override // android.animation.Animator.AnimatorListener
                    public void onAnimationCancel(Animator animator2) {
                    }
                });
                secondIconFadeIn.start();
                // Visibility is set only after the fade has started at alpha 0, so the icon
                // appears transparent and then fades in.
                secondIcon.setVisibility(View.VISIBLE);
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animator) {
            }
        });
    }
}
