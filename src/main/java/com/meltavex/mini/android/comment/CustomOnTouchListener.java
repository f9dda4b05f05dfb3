/*
 * Turns touches on a TouchTextView into taps on the entries of its spanned text, where each entry
 * starts at a NameClickableSpan and runs to the next one. On ACTION_DOWN it either selects a
 * ClickableSpan under the finger, or finds the entry, highlights its lines and remembers its
 * index, position and press time. On ACTION_UP it fires CommentClickListener only when three
 * conditions hold: the finger stayed within the touch slop, the press lasted under 500 ms, and the
 * finger lifted over the same entry. The DOWN handling must come before the UP handling, since the
 * UP checks read the press time, index and raw coordinates that DOWN stored.
 */
package com.meltavex.mini.android.comment;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.like.NameClickableSpan;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.TouchTextView;

public class CustomOnTouchListener implements android.view.View.OnTouchListener {
    private static final String TAG = "CustomOnTouchListener";
    /**
     * System touch slop in pixels, scaled for screen density; the largest finger travel still
     * treated as a tap.
     */
    private int mTouchSlop;
    /**
     * Raw screen coordinates recorded on ACTION_DOWN; calculateDelta measures the release position
     * against them and then overwrites them.
     */
    private float lastRawX;
    private float lastRawY;
    /**
     * Wall-clock time of the last ACTION_DOWN, used to reject presses of 500 ms or longer.
     */
    private long pressTime;
    /**
     * Entry index found on ACTION_DOWN; the UP handler fires only if it finds the same index
     * again.
     */
    private int pressedIndex;
    private CharSequence pressedText;
    private CustomOnTouchListener$CommentClickListener clickListener;

    private CustomOnTouchListener(CustomOnTouchListener$CommentClickListener listener) {
        this.clickListener = listener;
        ViewConfiguration configuration = ViewConfiguration.get(RenrenApplication.getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    // direction 为 1 时计算横向位移，否则计算纵向位移
    private float calculateDelta(MotionEvent event, int direction) {
        float delta = 0;

        // A -1 in either stored coordinate means there is no baseline yet, so both are recorded
        // and 0 is returned.
        if (lastRawX == -1 || lastRawY == -1) {
            lastRawX = event.getRawX();
            lastRawY = event.getRawY();
            return 0;
        }

        switch (direction) {
            case 1:
                delta = event.getRawX() - lastRawX;
                lastRawX = event.getRawX();
                break;

            default:
                delta = event.getRawY() - lastRawY;
                lastRawY = event.getRawY();
                break;
        }
        return delta;
    }


    /**
     * Returns the entry containing the point by counting the leading name spans, in getSpans
     * order, that end before the point's text offset, minus one. Take spans 0-5 and 12-17. A touch
     * at offset 20 finds both spans ending before it, so the result is 1. At offset 8 the result
     * is 0, and at offset 5, or when no span precedes the point, it is -1. The count matches entry
     * order only if getSpans returns spans in text order.
     */
    private static int findSpanIndex(TouchTextView widget, float x, float y) {
        Spannable spannable = (Spannable) widget.getText();
        int off = TextViewUtil.getOffsetForPoint(widget, x, y);
        NameClickableSpan[] spans = spannable.getSpans(0, off, NameClickableSpan.class);
        if (spans != null && spans.length > 0) {
            int index = 0;
            while (index < spans.length && off > spannable.getSpanEnd(spans[index])) {
                index++;
            }
            return index - 1;
        }
        return -1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only TouchTextView widgets with Spannable text are handled; anything else is left to the
        // view.
        if (!(v instanceof TouchTextView)) {
            return false;
        }
        TouchTextView widget = (TouchTextView) v;
        CharSequence text = widget.getText();
        if (!(text instanceof Spannable)) {
            new StringBuilder("not Spannable ").append(text);
            return false;
        }

        Spannable buffer = (Spannable) text;

        int action = event.getAction();

        // A cancelled gesture drops the line highlight so no entry stays marked.
        if (action == MotionEvent.ACTION_CANCEL) {
            widget.clearSelection();
            return false;
        }

        // Only DOWN and UP are acted on; MOVE and other actions fall through and return false.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_DOWN) {
                pressTime = System.currentTimeMillis();
            }
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll, so a touch at y 130 with 10 px top padding and 40 px scrolled maps to layout
            // y 160.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A ClickableSpan under the finger takes precedence over entry clicks; returning true
            // on both DOWN and UP consumes that event, so the entry logic below never runs for it.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    long clickTime = System.currentTimeMillis();
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // 将文本选定到clickable位置
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }
                return true;
            }


            // Clears any span selection left from an earlier press before handling a touch on
            // plain text.
            Selection.removeSelection(buffer);
            if (action == MotionEvent.ACTION_DOWN) {
                // Baseline for the slop check made on ACTION_UP.
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();

                // All name spans in the text, so the following entry can be looked up by index.
                NameClickableSpan[] spans = buffer.getSpans(0, widget.getText().toString().length(),
                        NameClickableSpan.class);
                int clickIndex = findSpanIndex(widget, x, y);
                if (clickIndex >= 0 && spans != null && spans.length > 0) {
                    // 存储被点击的索引
                    pressedIndex = clickIndex;

                    // 计算被点击项所占的起止行
                    int start = buffer.getSpanStart(spans[clickIndex]);
                    int lineStart = layout.getLineForOffset(start);
                    int end = 0, lineEnd = 0;
                    // An entry ends where the next name span starts; the last entry runs to the
                    // end of the text and its last line.
                    if (clickIndex < spans.length - 1) {
                        end = buffer.getSpanStart(spans[clickIndex + 1]);
                        lineEnd = layout.getLineForOffset(end);
                    } else {
                        end = buffer.length() - 1;
                        lineEnd = widget.getLineCount();
                    }
                    lineEnd -= 1;
                    buffer.subSequence(start, end);

                    // Lines are highlighted only when a click listener is set.
                    if (clickListener != null && clickIndex >= 0) {
                        widget.setSelected(lineStart, lineEnd);
                    }
                    widget.setCurrentIndex(clickIndex);
                    return true;
                }
            }
            // UP clears the highlight first, whether or not the touch turns out to be a tap.
            if (action == MotionEvent.ACTION_UP) {
                widget.clearSelection();

                // Direction 1 measures x and any other value measures y, each against the DOWN
                // baseline. A press at raw (100, 200) released at (103, 204) gives dx 3 and dy 4,
                // a distance of 5 px, which counts as a tap only if the slop is at least 5.
                float dx = calculateDelta(event, 1);
                float dy = calculateDelta(event, 2);


                // 距离是否足够小
                double distance = Math.sqrt(dx * dx + dy * dy);
                if (distance <= mTouchSlop) {

                } else {
                    return false;
                }

                // The entry is looked up again at the release point, so sliding onto another entry
                // within the slop cancels the click.
                int clickIndex = findSpanIndex(widget, x, y);
                long clickTime = System.currentTimeMillis() - pressTime;
                Methods.logInfo(TAG, "index = " + clickIndex);
                if (clickIndex == pressedIndex && clickTime < 500 &&
                        clickListener != null && clickIndex >= 0) {
                    clickListener.onCommentClick(clickIndex);
                    return true;
                }
                Selection.removeSelection(buffer);
                return false;
            }

        }

        return false;
    }
}
