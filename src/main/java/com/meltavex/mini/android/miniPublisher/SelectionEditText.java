/*
 * An EditText that asks its ancestors not to intercept its touches. After each touch, when a
 * selection listener is set, it moves a caret that has landed inside an @-mention or a
 * parenthesized code to that token's end, then notifies the listener.
 */
package com.meltavex.mini.android.miniPublisher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.EditText;

import com.meltavex.mini.android.utils.Methods;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectionEditText extends EditText {
    private boolean disallowIntercept = true;
    private OnSelectionChangedListener selectionChangedListener;

    public SelectionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        // Called on every event, so a change to disallowIntercept takes effect from the next
        // touch; with the default true, a scrolling parent cannot take over a drag that starts
        // here.
        parent.requestDisallowInterceptTouchEvent(this.disallowIntercept);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Super runs first so the tap has already placed the caret that adjustSelection inspects.
        boolean onTouchEvent = super.onTouchEvent(ev);
        if (this.selectionChangedListener != null) {
            adjustSelection();
            this.selectionChangedListener.onChanged();
        }
        return onTouchEvent;
    }

    public void setDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
    }

    // 光标落在 @好友 或表情代码内部时，移到其末尾
    private void adjustSelection() {
        String s = getText().toString();
        int selectionStart = getSelectionStart();
        // A range selection is left alone; only a bare caret is moved.
        if (selectionStart != getSelectionEnd()) {
            return;
        }
        Methods.log("index:" + selectionStart);
        // For example, in "@Tom(12) hi" the mention spans 0 to 9; a caret at 3 jumps to 9, while a
        // caret at 0 or 9 sits on a boundary and stays.
        Matcher matcher = Pattern.compile("@{1}([^@]+?)\\(\\d+?\\) ").matcher(s);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (selectionStart > start && selectionStart < end) {
                Methods.log("mstart:" + start + " mend:" + end);
                setSelection(end);
                return;
            }
        }
        // Checked only when no mention holds the caret; "(smile)", one to seven letters, digits or
        // underscores in parentheses, spans 0 to 7, so a caret at 4 moves to 7.
        Matcher matcher2 = Pattern.compile("\\([\\w\\d]{1,7}\\)").matcher(s);
        while (matcher2.find()) {
            int start = matcher2.start();
            int end = matcher2.end();
            if (selectionStart > start && selectionStart < end) {
                Methods.log("mstart:" + start + " mend:" + end);
                setSelection(end);
                return;
            }
        }
    }

    public void setSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionChangedListener = listener;
    }

    public interface OnSelectionChangedListener {
        void onChanged();
    }
}
