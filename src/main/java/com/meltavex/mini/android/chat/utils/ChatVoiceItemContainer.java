/*
 * Sizes a voice bubble by duration. onMeasure ignores the width it is offered and forces an exact
 * width derived from the portrait screen width and durationLevel, passing the height spec through
 * unchanged. updateProgress stores a new level and requests layout, so the width changes on the
 * next measure.
 */
package com.meltavex.mini.android.chat.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class ChatVoiceItemContainer extends RelativeLayout {

    public ChatVoiceItemContainer(Context context) {
        super(context);
    }
    public ChatVoiceItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Shared by all instances and set when the class loads. computeBubbleWidth recomputes it if
     * the screen width was not yet valid.
     */
    private static double maxBubbleWidth = Variables.screenWidthForPortrait
            - (Methods.dpToPx(137)); // 最大气泡宽度=屏幕宽度-137dp
    private int durationLevel = 2;

    private int computeBubbleWidth() {
        if (Variables.screenWidthForPortrait < 10) { // screenWidthForPortrait数值不正确时重新获取
            Variables.screenWidthForPortrait = getResources().getDisplayMetrics().widthPixels;
            maxBubbleWidth = Variables.screenWidthForPortrait
                    - (Methods.dpToPx(137));
        }
        // Example with screen width 720, dpToPx(38) = 76 and dpToPx(137) = 274. baseLen is 796, so
        // level 2 gives 196 and level 10 gives 334, which is 0.42 of baseLen. Level 11 gives 338,
        // level 60 reaches maxBubbleWidth 446, and any level above 60 gives 0.58 × 796 = 461.
        int baseLen = Variables.screenWidthForPortrait
                + Methods.dpToPx(38);
        int measureWidth = 0;
        if (durationLevel <= 1) {
            measureWidth = (int) (0.225 * baseLen);
        } else if (durationLevel > 1 && durationLevel <= 10) {
            measureWidth = (int) (0.225
                    * baseLen + 0.19499999999999998 * baseLen / 9.0
                    * (durationLevel - 1));
        } else if (durationLevel == 11) {
            measureWidth = (int) (0.425 * baseLen);
        } else if (durationLevel > 11 && durationLevel <= 60) {
            measureWidth = (int) (0.425
                    * baseLen + (maxBubbleWidth - 0.425 * baseLen)
                    / 49.0 * (durationLevel - 11));
        } else {
            measureWidth = (int) (0.58 * baseLen);
        }
        return measureWidth;
    }

    public final void setDurationLevel(int level) {
        // Any level below 2, including 0 and negatives, is raised to 2.
        this.durationLevel = Math.max(level, 2);
    }

    /**
     * Called with the full play time when the play-time count stops (state 4): the bubble is sized
     * for that length again.
     */
    public final void updateProgress(int seconds) {
        setDurationLevel(seconds);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = computeBubbleWidth();
        super.onMeasure(MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
