/*
 * Shows live comments as horizontally sliding rows stacked inside a `FrameLayout`. `addComment`
 * appends comments to a FIFO queue. Each call to `showNextComment` moves at most one comment from
 * the head of the queue onto the first idle row, then animates that row's left margin from its
 * parked position to past the left edge over 13 seconds. Each row is a `TextView` in its own
 * `NoTouchScrollView`, and its Boolean tag records whether it is busy (true) or idle (false).
 * `hideRow` and the animation listener reset the tag, making the row available again.
 */
package com.meltavex.mini.android.live.comment.Danmu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.meltavex.mini.android.live.LiveCommentData;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.android.live.view.CommentAdapterHelper;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.LinkedList;
import android.view.Gravity;

public class DanmuShowManager {
    /**
     * Taken from the container's context; the click listeners cast it to `LiveVideoActivity` or
     * `LiveRecorderActivity`.
     */
    Activity mActivity;
    /**
     * `createRowView` stops once this many rows exist; with 3, rows are built at indices 0, 1 and
     * 2.
     */
    int rowCount = 3;
    /**
     * Comments wait here while no row is idle, because `showNextComment` only removes the head
     * once it has a row for it.
     */
    private LinkedList<LiveCommentData> commentQueue = new LinkedList<>();
    /**
     * Rows are kept in creation order, top to bottom, so the idle scan always picks the highest
     * idle row.
     */
    private ArrayList<TextView> rowViews = new ArrayList<>();
    private CommentAdapterHelper commentHelper;
    private GradientDrawable backgroundDrawable;
    private GradientDrawable rowBackground;
    private HorizontalScrollView scrollView;
    private int rowWidth;
    private FrameLayout container;
    private boolean enabled = true;
    /**
     * Index of the last row created, or -1 before any row exists.
     */
    private int index = -1;
    private int rowSpacing = Methods.dpToPx(5);
    private int rowHeight = Methods.dpToPx(30);
    /**
     * One paint object is reused for every text width measurement.
     */
    private TextPaint textPaint;

    public DanmuShowManager(FrameLayout frameLayout) {
        Methods.dpToPx(10);
        this.textPaint = new TextPaint();
        this.container = frameLayout;
        // The container must have been created with an `Activity` context, or this cast throws.
        this.mActivity = (Activity) this.container.getContext();
        this.commentQueue.clear();
        this.rowViews.clear();
        // Row creation is deferred until the container's queue runs the posted task; until then
        // `showNextComment` finds no idle row and leaves comments queued.
        this.container.post(new DanmuShowManager$1(this));
        this.commentHelper = new CommentAdapterHelper(this.mActivity);
        this.commentHelper.setFontSize(13);
    }

    /**
     * The fractional text width is truncated to whole pixels.
     */
    private static int measureTextWidth(TextPaint textPaint, String str) {
        return (int) textPaint.measureText(str);
    }

    /**
     * Binds the comment to `textView` and slides `view`, without touching the queue or the busy
     * tag, so the caller must handle both. The margin is animated on `view`, while the distance is
     * measured from `textView`'s text.
     */
    private void scrollComment(TextView textView, final View view, final LiveCommentData liveCommentData) {
        this.commentHelper.bindKeepBackground(liveCommentData, textView, true);
        this.commentHelper.refresh();
        if (this.mActivity instanceof LiveVideoActivity) {
            textView.setOnClickListener(new DanmuShowManager$4(this, liveCommentData));
        } else if (this.mActivity instanceof LiveRecorderActivity) {
            textView.setOnClickListener(new DanmuShowManager$5(this, liveCommentData));
        }
        textView.setSingleLine(true);
        textView.setPadding(Methods.dpToPx(8), 0, Methods.dpToPx(15), 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // An empty content field becomes a single space on the comment object itself, which any
        // other holder of that object will see.
        if (TextUtils.isEmpty(liveCommentData.content)) {
            liveCommentData.content = " ";
        }
        int leftMargin = ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin;
        CharSequence text = textView.getText();
        this.textPaint.setTextSize(Methods.spToPx(13));
        // The end offset is the text width scaled by 1.3 plus a 50 dp margin. For example, a 200
        // px text gives 260, and if `dpToPx(50)` is 100 the row ends at -360, fully past the left
        // edge.
        int dpToPx = (int) (((int) this.textPaint.measureText(text.toString())) * 1.3f) + Methods.dpToPx(50);
        ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{leftMargin, 0 - dpToPx});
        // The duration is fixed regardless of distance, so longer comments move faster.
        ofInt.setDuration(13000);
        ofInt.addUpdateListener(new DanmuShowManager$2(this, view));
        ofInt.addListener(new DanmuShowManager$3(this, view, textView));
        ofInt.start();
    }

    /**
     * If the activity is neither type, no listener is set, and any listener left from an earlier
     * comment stays on the view.
     */
    private void bindClickListener(TextView textView, LiveCommentData liveCommentData) {
        if (this.mActivity instanceof LiveVideoActivity) {
            textView.setOnClickListener(new DanmuShowManager$4(this, liveCommentData));
            return;
        }
        if (this.mActivity instanceof LiveRecorderActivity) {
            textView.setOnClickListener(new DanmuShowManager$5(this, liveCommentData));
        }
    }

    /** Moves the row off screen, marks it idle and hides it together with its scroll container. */
    static void hideRow(View view) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Parking the row at the screen width puts the next animation's start point, read from
        // this margin, at the right edge.
        layoutParams.leftMargin = Variables.screenWidthForPortrait;
        view.setTag(Boolean.valueOf(false));
        view.setLayoutParams(layoutParams);
        view.setVisibility(View.GONE);
        ((HorizontalScrollView) view.getParent()).setVisibility(View.GONE);
    }

    private boolean isEnabled() {
        return this.enabled;
    }

    private LiveCommentData peekComment() {
        return this.commentQueue.peekFirst();
    }

    private LiveCommentData pollComment() {
        return this.commentQueue.pollFirst();
    }

    /** Returns the position of the first row whose tag marks it as idle, or -1. */
    private int findIdleRow() {
        boolean found = false;
        int position;
        for (position = 0; position < this.rowViews.size(); position++) {
            // Only a tag that is a Boolean false counts as idle; a row with a null tag is never
            // chosen.
            if ((this.rowViews.get(position).getTag() instanceof Boolean) && !((Boolean) this.rowViews.get(position).getTag()).booleanValue()) {
                found = true;
                break;
            }
        }
        if (found) {
            return position;
        }
        return -1;
    }

    /**
     * Uses the same width-times-1.3-plus-50-dp formula as the slide animations.
     */
    private int measureScrollDistance(TextView textView) {
        CharSequence text = textView.getText();
        this.textPaint.setTextSize(Methods.spToPx(13));
        return (int) (((int) this.textPaint.measureText(text.toString())) * 1.3f) + Methods.dpToPx(50);
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Puts the comment at the head of the queue, so it is shown before everything already waiting.
     */
    private void addCommentFirst(LiveCommentData liveCommentData) {
        this.commentQueue.addFirst(liveCommentData);
    }

    /**
     * Because `createRowView` refuses rows beyond `rowCount`, calling this again after the first
     * posted task has run adds no rows.
     */
    private void initViews() {
        this.container.post(new DanmuShowManager$1(this));
    }

    /**
     * Only queues the comment; nothing appears until `showNextComment` is called.
     */
    public final void addComment(LiveCommentData liveCommentData) {
        this.commentQueue.addLast(liveCommentData);
    }

    public final synchronized void showNextComment() {
        // The comment is peeked rather than removed, so it stays queued if every row is busy.
        LiveCommentData liveCommentData = this.commentQueue.peekFirst();
        if (liveCommentData != null) {
            boolean found = false;
            int position;
            for (position = 0; position < this.rowViews.size(); position++) {
                if ((this.rowViews.get(position).getTag() instanceof Boolean) && !((Boolean) this.rowViews.get(position).getTag()).booleanValue()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                position = -1;
            }
            if (position >= 0) {
                LiveCommentData nextComment = this.commentQueue.pollFirst();
                TextView textView = this.rowViews.get(position);
                // The row is marked busy before animating, so a later call cannot pick the same
                // row while it is still sliding.
                textView.setTag(Boolean.valueOf(true));
                this.commentHelper.bindKeepBackground(nextComment, textView, true);
                this.commentHelper.refresh();
                if (this.mActivity instanceof LiveVideoActivity) {
                    textView.setOnClickListener(new DanmuShowManager$4(this, nextComment));
                } else if (this.mActivity instanceof LiveRecorderActivity) {
                    textView.setOnClickListener(new DanmuShowManager$5(this, nextComment));
                }
                textView.setSingleLine(true);
                textView.setPadding(Methods.dpToPx(8), 0, Methods.dpToPx(15), 0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                if (TextUtils.isEmpty(nextComment.content)) {
                    nextComment.content = " ";
                }
                // The start point is the current margin, which `hideRow` set to the screen width,
                // so a new comment enters from the right edge.
                int leftMargin = ((FrameLayout.LayoutParams) textView.getLayoutParams()).leftMargin;
                CharSequence text = textView.getText();
                this.textPaint.setTextSize(Methods.spToPx(13));
                int dpToPx = (int) (((int) this.textPaint.measureText(text.toString())) * 1.3f) + Methods.dpToPx(50);
                ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{leftMargin, 0 - dpToPx});
                ofInt.setDuration(13000);
                ofInt.addUpdateListener(new DanmuShowManager$2(this, textView));
                // The same text view is both the animated row and the view whose tag is cleared
                // when the animation finishes.
                ofInt.addListener(new DanmuShowManager$3(this, textView, textView));
                ofInt.start();
            }
        }
    }

    /**
     * Returns null once `rowCount` rows already exist.
     */
    public final TextView createRowView() {
        if (this.index < this.rowCount - 1) {
            this.index++;
            TextView textView = new TextView(this.mActivity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Each row sits below the previous rows plus one spacing per row. In dp terms, index 0
            // is at 5, index 1 at 2×5+30=40, and index 2 at 3×5+60=75.
            layoutParams.topMargin = ((this.index + 1) * this.rowSpacing) + (this.index * this.rowHeight);
            layoutParams.height = this.rowHeight;
            // One background drawable is created with the first row and shared by every row.
            if (this.rowBackground == null) {
                this.rowBackground = ProfileIconUtils.createCornerDrawable(15, Color.parseColor("#B2000000"));
            }
            textView.setBackgroundDrawable(this.rowBackground);
            // Each row gets its own scroll view so that a text view wider than the container can
            // still be laid out and slide past the container's edges.
            NoTouchScrollView horizontalScrollView = new NoTouchScrollView(this.mActivity);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            this.container.addView(horizontalScrollView, layoutParams2);
            horizontalScrollView.addView(textView, layoutParams);
            // This must follow `addView`, because `hideRow` casts the row's parent; it also parks
            // the row off screen and tags it idle before it is listed.
            hideRow(textView);
            this.rowViews.add(textView);
            return textView;
        }
        return null;
    }
}
