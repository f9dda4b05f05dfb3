/*
 * Audio button for terminal comments: the static feedcomments_play_icon for state 1 and the
 * factory's AudioTerminalComment frames for state 2. The drawables are static fields shared by all
 * instances and load when the class initializes.
 */
package com.meltavex.mini.android.ui.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

public class TerminalCommentAudioButton extends BaseAudioButton {

    private static Drawable normalDrawable = RenrenApplication.context.getResources()
            .getDrawable(R.drawable.feedcomments_play_icon);
    static Drawable[] animationFrames = AudioButtonDrawableFactory
            .getInstance().getDrawables(AudioButtonDrawableFactory$DrawableType.AudioTerminalComment);

    public TerminalCommentAudioButton(Context context) {
        super(context);
    }

    public TerminalCommentAudioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML-inflation constructor shows the static icon at once; the one-argument
        // constructor leaves the image unset.
        setState(1);
    }

    @Override
    protected final void startAnimation() {
        // Posts a single frame step to the view's queue; repeated calls are needed to keep the
        // frames moving.
        this.post(new TerminalCommentAudioButton$1(this));
    }

    // 1: normal state, 2: animation state
    @Override
    protected final void setState(int state) {
        switch (state) {
        // State 2 resets to the first frame; values other than 1 and 2 leave the image alone.
        case 2:
            setImageDrawable(animationFrames[0]);
            break;

        case 1:
            setImageDrawable(normalDrawable);
            break;
        }
    }

}
