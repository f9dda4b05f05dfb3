/*
 * Lets TextViews with Spannable text act on taps on ClickableSpans. On press it maps the touch
 * point to a character offset, highlights any span there as a selection and records the time. On
 * release over a span, it calls that span's onClick only if under 500 ms passed since the press,
 * then clears the selection. It returns true only for press or release over a span, leaving other
 * touches to the view.
 */
package com.meltavex.mini.android.newsfeed;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class NewsfeedOnTouchListener implements View.OnTouchListener {
    /**
     * Time of the last press, kept between events so the release can measure the press length.
     */
    private long downTime;

    @Override
    public boolean onTouch(View view, MotionEvent eventData) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (textView.getText() instanceof Spannable) {
                Spannable text = (Spannable) textView.getText();
                int action = eventData.getAction();
                // 0 and 1 are MotionEvent's down and up actions; moves, cancels and other actions
                // return false.
                if (action == 1 || action == 0) {
                    if (action == 0) {
                        downTime = System.currentTimeMillis();
                    }
                    int x = (int) eventData.getX();
                    int y = (int) eventData.getY();
                    // View coordinates become text layout coordinates by taking off padding and
                    // adding scroll; for example y 50, top padding 10 and scrollY 20 give textY
                    // 60.
                    int yPaddingOffset = y - textView.getTotalPaddingTop();
                    int xPaddingOffset = x - textView.getTotalPaddingLeft();
                    int textY = yPaddingOffset + textView.getScrollY();
                    int textX = xPaddingOffset + textView.getScrollX();
                    Layout textLayout = textView.getLayout();
                    int line = textLayout.getLineForVertical(textY);
                    int offset = textLayout.getOffsetForHorizontal(line, (float) textX);
                    // Only spans covering the single character at offset count as hit.
                    ClickableSpan[] link = text.getSpans(offset, offset + 1, ClickableSpan.class);
                    if (link.length != 0) {
                        // 如果事件类型是抬起手指
                        if (eventData.getAction() == 1) {
                            // 检查点击持续时间是否小于500毫秒
                            if (System.currentTimeMillis() - downTime < 500) {
                                // 触发链接的点击事件
                                link[0].onClick(textView);
                            }
                            // Cleared whether or not the click fired, so a press held too long
                            // still loses its highlight.
                            Selection.removeSelection(text);
                        } else if (action == 0) {
                            // 设置文本选择范围
                            Selection.setSelection(text, text.getSpanStart(link[0]), text.getSpanEnd(link[0]));
                        }
                        // Consuming the press makes sure the matching release reaches this
                        // listener.
                        return true;
                    } else {
                        // A touch outside any span clears a highlight left by an earlier press.
                        Selection.removeSelection(text);
                    }
                    return false;
                }
                return false;
            }
            new StringBuilder("not Spannable ").append(((TextView) view).getText());
            return false;
        }
        return false;
    }
}
