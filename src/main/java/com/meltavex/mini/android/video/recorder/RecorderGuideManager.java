/*
 * Drives a first-run overlay on the video recording screen, gated by two boolean preferences that
 * both default to true. The constructor builds a FullScreenGuideView when either preference is
 * set. When the intro preference is set, it also shows the overlay and posts four tips one second
 * apart: record, upload, face sticker, filter. Each tip adds a faded-in column of icon and text to
 * the overlay while it is still showing. The shared clickListener decides what a tap does, and the
 * recording hint sets recordingHintShown so that any pending tips skip themselves.
 */
package com.meltavex.mini.android.video.recorder;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.video.edit.view.RecorderStopView;

import java.util.ArrayList;

/**
 * 视频拍摄过程中的提示管理器
 */
public class RecorderGuideManager {

    private BaseActivity activity;
    FullScreenGuideView guideView;
    /**
     * Runnables queued by show(); a task's index is also its delay multiplier, so the order of the
     * add calls sets the order on screen.
     */
    private ArrayList<Runnable> delayedTasks = new ArrayList<Runnable>();
    /**
     * Set by showRecordingHint and read when each delayed tip runs, so the length hint preempts
     * every intro tip not yet displayed.
     */
    boolean recordingHintShown = false;
    /**
     * Searched by the recording hint's tap handler to find the record button.
     */
    FrameLayout container;
    /**
     * The overlay listener from init() forwards taps here and reads the field at tap time, so the
     * last assignment (showRecordTip or showRecordingHint) wins; each addView call also receives
     * the value it holds at that moment, possibly null.
     */
    View.OnClickListener clickListener;

    private RecorderGuideManager(FrameLayout container, BaseActivity activity) {
        this.container = container;
        this.activity = activity;
        // The overlay is built even when only the recording preference is pending, so
        // showRecordingHint can reuse it and only needs to show it.
        final boolean shortVideoTip = SharedPrefHelper.getBoolean("isFirstSeeShortVideo", true);
        final boolean shortVideoRecordingTip = isRecordingGuideEnabled();
        if (shortVideoTip || shortVideoRecordingTip) {
            init();
            if (shortVideoTip) {
                show();
            }
        }
    }

    /**
     * 是否开启了Recording guide
     */
    private static boolean isRecordingGuideEnabled() {
        return SharedPrefHelper.getBoolean("isFirstSeeShortVideoRecording", true);
    }

    /**
     * 视频长度提示
     */
    private void showRecordingHint() {
        // Re-read here because an earlier tap may have cleared the preference after construction.
        if (isRecordingGuideEnabled()) {
            // Raised before the overlay changes so that any tip runnable still queued by show()
            // finds it true and does nothing.
            recordingHintShown = true;
            // The guide view is rebuilt when none exists or its overlay is null. Otherwise it is shown
            // only if it is not already showing.
            if (guideView == null || guideView.guideView == null) {
                init();
                guideView.show();
            } else if (!guideView.isShowing()) {
                guideView.show();
            }
            final TextView tvHintText = new TextView(activity);
            tvHintText.setText("拍摄时间\n3~30秒");
            tvHintText.setGravity(Gravity.CENTER);
            tvHintText.setTextColor(Color.parseColor("#ffffff"));
            tvHintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            ImageView ivHintIcon = new ImageView(activity);
            ivHintIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                    2130840128));
            final ImageView ivVideoBoard = new ImageView(activity);
            ivVideoBoard.setImageDrawable(ContextCompat.getDrawable(activity, 2130839927));
            ivVideoBoard.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final TextView tvTimeStart = new TextView(activity);
            tvTimeStart.setText("0.0s");
            tvTimeStart.setGravity(Gravity.CENTER);
            tvTimeStart.setTextColor(Color.parseColor("#ffffff"));
            tvTimeStart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            final LinearLayout llHintContainer = new LinearLayout(activity);
            // Replaces whatever listener the record tip installed. From now on any overlay tap
            // clears the recording preference, hides this column, dismisses the overlay and then
            // clicks the real record button in container, so the hint doubles as a one-tap start.
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPrefHelper.saveBoolean("isFirstSeeShortVideoRecording", false);
                    llHintContainer.setVisibility(View.GONE);
                    guideView.dismiss();
                    // 触发拍摄按钮
                    View viewRecord = container.findViewById(R.id.video_camera_btn_video_ctrl);
                    viewRecord.performClick();
                }
            };
            // The column is attached before its children are added, and the children are added
            // before their layout params are read below: a child only gets
            // LinearLayout.LayoutParams once it is inside a LinearLayout, so reading them earlier
            // would yield null.
            guideView.addView(llHintContainer,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0, 0, 0, dpToPx(20), clickListener);
            llHintContainer.setOrientation(LinearLayout.VERTICAL);
            llHintContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            llHintContainer.addView(tvHintText);
            llHintContainer.addView(ivHintIcon);
            llHintContainer.addView(ivVideoBoard);
            llHintContainer.addView(tvTimeStart);
            // The icon starts fading at once; the text joins only once the animation passes
            // halfway.
            fadeInViews(ivHintIcon, tvHintText);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) ivHintIcon.getLayoutParams();
            // These margins separate the icon from the text above it and from the board image
            // below it.
            layoutParams.topMargin = dpToPx(10);
            layoutParams.bottomMargin = dpToPx(20);
            ivHintIcon.requestLayout();
            layoutParams = (LinearLayout.LayoutParams) tvTimeStart.getLayoutParams();
            layoutParams.topMargin = dpToPx(17);
            tvTimeStart.requestLayout();
        }
    }

    /**
     * Animates start's alpha from 0 to 1 over 800 ms on an accelerate-decelerate curve. followers
     * stays at alpha 0 until the animated value passes 0.5 and then tracks it, so it appears at
     * about half opacity. For example, at value 0.4 only start is visible, at 0.4; at 0.6 both are
     * at 0.6.
     */
    private void fadeInViews(final android.view.View start, final android.view.View
            followers) {
        // Both views are made visible but fully transparent before the animator starts, so neither
        // shows at full opacity before the first update.
        followers.setVisibility(View.VISIBLE);
        start.setVisibility(View.VISIBLE);
        start.setAlpha(0.0f);
        followers.setAlpha(0.0f);
        ValueAnimator va = ValueAnimator.ofFloat(0.0f, 1.0f);
        va.setDuration(800);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                start.setAlpha(value);
                if (value > 0.5) {
                    followers.setAlpha(value);
                }
            }
        });
        va.start();
    }

    /**
     * 初始化Guide View
     */
    private void init() {
        // Each call creates a new overlay and replaces the reference to any previous one.
        guideView = new FullScreenGuideView(activity);
        // Taps do not close the overlay on their own; only the clickListener handlers call
        // dismiss.
        guideView.setDismissOnClick(false);
        // #cc000000 is black at alpha 0xcc (204 of 255), about 80% opacity.
        guideView.setBackgroundColor(Color.parseColor("#cc000000"));
        guideView.setGuideClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null until a tip or the recording hint assigns it, so taps before then do
                // nothing.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    /**
     * 开启延时任务显示提示
     */
    private void show() {
        // Requires init() to have run, since guideView is dereferenced directly.
        guideView.show();
        delayedTasks.add(new Runnable() {
            @Override
            public void run() {
                if (!recordingHintShown) {
                    showRecordTip();
                }
            }
        });
        delayedTasks.add(new Runnable() {
            @Override
            public void run() {
                if (!recordingHintShown) {
                    showUploadTip();
                }
            }
        });
        delayedTasks.add(new Runnable() {
            @Override
            public void run() {
                if (!recordingHintShown) {
                    showFaceStickerTip();
                }
            }
        });
        delayedTasks.add(new Runnable() {
            @Override
            public void run() {
                if (!recordingHintShown) {
                    showFilterTip();
                }
            }
        });

        // The delay is i * 1000 ms: record tip at 0, upload at 1000, face sticker at 2000, filter
        // at 3000. The tasks are posted on the overlay's inner view.
        for (int i = 0; i < delayedTasks.size(); i++) {
            guideView.guideView.postDelayed(delayedTasks.get(i), i * 1000);
        }
    }


    private static int dpToPx(int dp) {
        return Methods.dpToPx(dp);
    }

    /**
     * 显示滤镜提示
     */
    public final void showFilterTip() {
        // A tip that fires after the overlay has been dismissed adds nothing.
        if (guideView.isShowing()) {
            final ImageView ivHintIcon = new ImageView(activity);
            ivHintIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2130840129));
            final TextView tvHintText = new TextView(activity);
            tvHintText.setText("左右滑动\n切换滤镜");
            tvHintText.setTextColor(Color.parseColor("#ffffff"));
            tvHintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

            final LinearLayout llHintContainer = new LinearLayout(activity);
            llHintContainer.setOrientation(LinearLayout.VERTICAL);
            llHintContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            fadeInViews(ivHintIcon, tvHintText);
            // This tip is centred with no offsets, and it gets the tap handler the record tip
            // installed earlier, if that tip ran.
            guideView.addView(llHintContainer,
                    Gravity.CENTER,
                    0, 0, 0, 0, clickListener);
            llHintContainer.addView(ivHintIcon);
            llHintContainer.addView(tvHintText);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) tvHintText.getLayoutParams();
            // Half of the pixel value of 37dp; the shift floors, so if dpToPx returns 111, the
            // margin is 55.
            layoutParams.topMargin = dpToPx(37) >> 1;
            tvHintText.requestLayout();
        }
    }

    /**
     * 显示表情贴纸提示
     */
    public final void showFaceStickerTip() {
        // Skipped if the overlay was dismissed in the two seconds before this tip's slot.
        if (guideView.isShowing()) {
            final ImageView ivHintIcon = new ImageView(activity);
            ivHintIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2130840130));
            final TextView tvHintText = new TextView(activity);
            tvHintText.setText("对准人脸\n添加贴纸");
            tvHintText.setTextColor(Color.parseColor("#ffffff"));
            tvHintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            ImageView ivHintChicken = new ImageView(activity);
            ivHintChicken.setImageDrawable(ContextCompat.getDrawable(activity, 2130840175));

            final LinearLayout llHintContainer = new LinearLayout(activity);
            // Anchored bottom-right, with 34dp and 64dp passed in the third and fourth offset
            // slots.
            guideView.addView(llHintContainer,
                    Gravity.BOTTOM | Gravity.RIGHT,
                    0, 0, dpToPx(34), dpToPx(64), clickListener);
            llHintContainer.setOrientation(LinearLayout.VERTICAL);
            llHintContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            llHintContainer.addView(tvHintText);
            llHintContainer.addView(ivHintIcon);
            llHintContainer.addView(ivHintChicken);
            // The fade runs after the column is attached, unlike the filter tip, but both tips set
            // alpha before the first frame.
            fadeInViews(ivHintIcon, tvHintText);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) ivHintIcon.getLayoutParams();
            layoutParams.topMargin = dpToPx(10);
            ivHintIcon.requestLayout();
            layoutParams = (LinearLayout.LayoutParams) ivHintChicken.getLayoutParams();
            layoutParams.topMargin = dpToPx(10);
            ivHintChicken.requestLayout();
        }
    }

    /**
     * 显示上传图片或视频提示
     */
    public final void showUploadTip() {
        // Skipped if the overlay was closed during the first second.
        if (guideView.isShowing()) {
            final ImageView ivHintIcon = new ImageView(activity);
            ivHintIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                    2130840130));
            final TextView tvHintText = new TextView(activity);
            tvHintText.setText("从相册上传\n视频或者照片");
            tvHintText.setTextColor(Color.parseColor("#ffffff"));
            tvHintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            ImageView ivHintDragon = new ImageView(activity);
            ivHintDragon.setImageDrawable(ContextCompat.getDrawable(activity, 2130840192));

            final LinearLayout llHintContainer = new LinearLayout(activity);
            // Anchored bottom-left, with 24dp in the first offset slot and 64dp in the fourth,
            // mirroring the face sticker tip.
            guideView.addView(llHintContainer,
                    Gravity.BOTTOM | Gravity.LEFT,
                    dpToPx(24), 0, 0, dpToPx(64), clickListener);
            llHintContainer.setOrientation(LinearLayout.VERTICAL);
            llHintContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            llHintContainer.addView(tvHintText);
            llHintContainer.addView(ivHintIcon);
            llHintContainer.addView(ivHintDragon);
            fadeInViews(ivHintIcon, tvHintText);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) ivHintIcon.getLayoutParams();
            layoutParams.topMargin = dpToPx(10);
            ivHintIcon.requestLayout();
            layoutParams = (LinearLayout.LayoutParams) ivHintDragon.getLayoutParams();
            layoutParams.topMargin = dpToPx(10);
            ivHintDragon.requestLayout();
        }
    }

    /**
     * 显示点击拍摄提示
     */
    public final void showRecordTip() {
        // This is the first tip in the sequence, so it normally runs right after show().
        if (guideView.isShowing()) {
            final ImageView ivHintIcon = new ImageView(activity);
            ivHintIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                    2130840130));
            final TextView tvHintText = new TextView(activity);
            tvHintText.setText("点击拍摄视频");
            tvHintText.setTextColor(Color.parseColor("#ffffff"));
            tvHintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            final RecorderStopView vRecordAction = new RecorderStopView(activity);
            final LinearLayout llHintContainer = new LinearLayout(activity);
            // The intro preference is cleared only when the user taps, so leaving the screen
            // without tapping replays the intro next time. Tips added later also receive this
            // listener.
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideView.dismiss();
                    SharedPrefHelper.saveBoolean("isFirstSeeShortVideo", false);
                }
            };
            guideView.addView(llHintContainer,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0, 0, 0, dpToPx(50), clickListener);
            llHintContainer.setOrientation(LinearLayout.VERTICAL);
            llHintContainer.setGravity(Gravity.CENTER_HORIZONTAL);
            llHintContainer.addView(tvHintText);
            llHintContainer.addView(ivHintIcon);
            llHintContainer.addView(vRecordAction);
            fadeInViews(ivHintIcon, tvHintText);
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) ivHintIcon.getLayoutParams();
            layoutParams.topMargin = dpToPx(10);
            ivHintIcon.requestLayout();
            layoutParams = (LinearLayout.LayoutParams) vRecordAction.getLayoutParams();
            layoutParams.topMargin = dpToPx(10);
            // The record button preview is forced to a 65dp square below the icon.
            layoutParams.height = dpToPx(65);
            layoutParams.width = dpToPx(65);
            vRecordAction.requestLayout();
        }
    }
}
