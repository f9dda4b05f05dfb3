/*
 * Plays a frame sequence as an ImageView's background by chaining postDelayed runnables, each
 * showing one frame and posting the next. play waits mDuration per frame, and scheduleFixedFrame
 * also waits loopDuration before restarting at frame 0. scheduleArrayFrame takes its delays from
 * frameDurations, and scheduleLoopFrame uses loopDuration after the first pass. stop and release
 * only set a flag; the next runnable saves its mode and frame in pendingState and pendingIndex for
 * resume, then ends the chain. Only play and array mode can finish and notify the listener.
 */
package com.meltavex.mini.android.live.comment;

import android.widget.ImageView;

public class FrameAnimation {


    private static final int STATE_LOOP_DELAY = 1;
    private static final int STATE_FIXED_DELAY = 2;
    private static final int STATE_ARRAY_DELAY = 3;
    private static final int STATE_PLAY = 4;
    
    private int loopDuration;
    /**
     * Written only by a runnable that finds the animation stopped: the mode and frame it was about
     * to show.
     */
    int pendingState;
    boolean repeat;
    /**
     * Set when the last frame is shown; the next delay then becomes loopDuration when that is
     * positive.
     */
    boolean loopFinished;
    int pendingIndex;
    private int[] frameDurations;
    int lastIndex;
    private int mDuration;
    int[] frames;
    FrameAnimation$AnimationListener listener;
    ImageView imageView;
    boolean stopped;


    /**
     * Fixed mode: each frame waits interval ms, and the wrap to frame 0 waits loopBegin ms when
     * that is positive.
     */
    private FrameAnimation(ImageView imageView, int[] frames, int interval,
            int loopBegin) {
        this.imageView = imageView;
        this.frames = frames;
        this.mDuration = interval;
        this.loopDuration = loopBegin;
        lastIndex = frames.length - 1;
        scheduleFixedFrame(0);
    }

    /**
     * Starts play mode at frame 0 with a 50 ms delay per frame and repeat off, so the sequence
     * runs once and then notifies the listener.
     */
    public FrameAnimation(ImageView imageView, int[] frames, int interval,
            boolean repeat) {
        this.imageView = imageView;
        this.frames = frames;
        mDuration = 50;
        lastIndex = frames.length - 1;
        this.repeat = false;
        play(0);
    }

    /**
     * Array mode: intervals[i] is the delay before frames[i] appears, so intervals needs an entry
     * for each frame.
     */
    private FrameAnimation(ImageView imageView, int[] frames, int[] intervals,
            boolean repeat) {
        this.imageView = imageView;
        this.frames = frames;
        this.frameDurations = intervals;
        lastIndex = frames.length - 1;
        this.repeat = repeat;
        scheduleArrayFrame(0);
    }

    private FrameAnimation(ImageView imageView, int[] frames, int[] intervals,
            int loopBegin) {
        this.imageView = imageView;
        this.frames = frames;
        this.frameDurations = intervals;
        this.loopDuration = loopBegin;
        lastIndex = frames.length - 1;
        scheduleLoopFrame(0);
    }

    private boolean isStopped() {
        return stopped;
    }

    /**
     * Reschedules the saved frame in its saved mode. With pendingState still 0, no case matches
     * and nothing restarts.
     */
    private void resume() {
        if (stopped) {
            stopped = false;
            switch (pendingState) {
            case STATE_LOOP_DELAY:
                scheduleLoopFrame(pendingIndex);
                break;

            case STATE_FIXED_DELAY:
                scheduleFixedFrame(pendingIndex);
                break;

            case STATE_ARRAY_DELAY:
                scheduleArrayFrame(pendingIndex);
                break;
                
            case STATE_PLAY:
                play(pendingIndex);
                break;
            }
        }
    }

    final void scheduleArrayFrame(final int index) {
        imageView.postDelayed(new Runnable() {

            @Override
            public void run() {
                // A stopped runnable saves its mode and frame and posts nothing, which ends the
                // chain.
                if (stopped) {
                    if (stopped) {
                        pendingState = STATE_ARRAY_DELAY;
                        pendingIndex = index;
                    }
                    return;
                }
                imageView.setBackgroundResource(frames[index]);
                // Without repeat, the sequence ends at the last frame and the listener, if set, is
                // told.
                if (index != lastIndex) {
                    scheduleArrayFrame(index + 1);
                } else {
                    if (repeat) {
                        scheduleArrayFrame(0);
                    } else {
                        if (listener != null)
                            listener.onAnimationEnd();
                    }
                }

            }

        }, frameDurations[index]);
    }

  

    /**
     * Loop mode: with frameDurations {100, 200} and loopDuration 500, the first pass waits 100
     * then 200. loopFinished is never cleared here, so every later frame waits 500.
     */
    final void scheduleLoopFrame(final int index) {
        imageView.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (stopped) {
                    pendingState = STATE_LOOP_DELAY;
                    pendingIndex = index;
                    return;
                }
                imageView.setBackgroundResource(frames[index]);
                if (index != lastIndex) {
                    scheduleLoopFrame(index + 1);
                } else {
                    loopFinished = true;
                    scheduleLoopFrame(0);
                }
            }

        }, loopFinished && loopDuration > 0 ? loopDuration : frameDurations[index]);
    }

    final void scheduleFixedFrame(final int index) {
        imageView.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (stopped) {
                    if (stopped) {

                        pendingState = STATE_FIXED_DELAY;
                        pendingIndex = index;
                    }
                    return;
                }
                // Cleared on each frame so that only the wrap to frame 0 gets loopDuration. With
                // mDuration 80, loopDuration 1000 and three frames, the delays run 80, 80, 80,
                // 1000, 80, 80.
                loopFinished = false;
                imageView.setBackgroundResource(frames[index]);
                if (index != lastIndex) {
                    scheduleFixedFrame(index + 1);
                } else {
                    loopFinished = true;
                    scheduleFixedFrame(0);
                }
            }

        }, loopFinished && loopDuration > 0 ? loopDuration : mDuration);
    }

   
    final void play(final int index) {
        imageView.postDelayed(new Runnable() {
            
            @SuppressWarnings("deprecation")
            @Override
            public void run() {
                if (stopped) {
                    if (stopped) {

                        pendingState = STATE_PLAY;
                        pendingIndex = index;
                    }
                    return;
                }
                imageView.setBackgroundResource(frames[index]);
                if (index != lastIndex ) {
                    play(index + 1);
                } else {
                    if (repeat) {
                        play(0);
                    } else {
                        if (listener != null)
                            listener.onAnimationEnd();
                    }
                }

            }
        
        }, mDuration);
    }

 

    public final void setAnimationListener(FrameAnimation$AnimationListener listener) {
        this.listener = listener;
    }

    /**
     * Acts only when the next queued runnable runs; that runnable stays posted on the view.
     */
    public final void stop() {
        stopped = true;
    }

    public final void release() {
        stopped = true;
    }
}
