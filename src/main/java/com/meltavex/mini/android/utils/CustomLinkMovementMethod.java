/*
 * Handles taps on ClickableSpans in a TextView. A press highlights the span under the finger, and
 * a release fires that span's onClick only if the press began less than 500 ms earlier. Touches
 * away from links clear the selection and fall through to LinkMovementMethod, and getInstance
 * hands out one shared instance.
 */
package com.meltavex.mini.android.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class CustomLinkMovementMethod extends LinkMovementMethod {
  private static CustomLinkMovementMethod instance;
  private long                            lastDownTime = 0;

  public static MovementMethod getInstance() {
    if (instance == null) {
      instance = new CustomLinkMovementMethod();
    }
    return instance;
  }

  @Override
  public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
    int action = event.getAction();

    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
      if (action == MotionEvent.ACTION_DOWN) {
        lastDownTime = System.currentTimeMillis();
      }

      int x = (int) event.getX();
      int y = (int) event.getY();

      // Removing padding and adding scroll turns view coordinates into layout coordinates, so the
      // line and character offset match the text drawn under the finger.
      x -= widget.getTotalPaddingLeft();
      y -= widget.getTotalPaddingTop();

      x += widget.getScrollX();
      y += widget.getScrollY();

      Layout layout = widget.getLayout();
      int line = layout.getLineForVertical(y);
      int off = layout.getOffsetForHorizontal(line, x);

      ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

      if (link.length != 0) {
        if (action == MotionEvent.ACTION_UP) {
          // A release 600 ms after the press still returns true and is consumed, but no click
          // fires.
          if (System.currentTimeMillis() - lastDownTime < 500) {
            link[0].onClick(widget);
          }
        }else if (action == MotionEvent.ACTION_DOWN) {
          Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
        }
        return true;
      } else {
        Selection.removeSelection(buffer);
      }
    }

    return super.onTouchEvent(widget, buffer, event);
  }

}
