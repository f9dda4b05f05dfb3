/*
 * Detects the soft keyboard showing or hiding from changes in this layout's height and tells the
 * registered listeners. A shrink of more than 80dp is reported as KEYBOARD_SHOWN and a growth of
 * more than 80dp as KEYBOARD_HIDDEN. Each report stores the difference in the static
 * keyboardHeight, and smaller changes report nothing.
 */
package com.meltavex.mini.android.publisher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

public class InputPublisherLayout extends RelativeLayout
{
    private static int KEYBOARD_HIDDEN = 101;
    private static int KEYBOARD_SHOWN = 100;
    /**
     * Static, so the last measured difference is shared by every instance and outlives it.
     */
    public static int keyboardHeight;
    private ArrayList<KeyboardChangeListener> mListeners;
    
    public InputPublisherLayout(final Context context, final AttributeSet set) {
        super(context, set);
        this.mListeners = new ArrayList<KeyboardChangeListener>();
    }
    
    @Override
    protected void onSizeChanged(final int n, final int n2, final int n3, final int n4) {
        final StringBuilder sb = new StringBuilder("oldh:");
        sb.append(n4);
        sb.append(", h:");
        sb.append(n2);
        final StringBuilder sb2 = new StringBuilder("onSizeChanged");
        sb2.append(n2);
        sb2.append("  ");
        sb2.append(n4);
        super.onSizeChanged(n, n2, n3, n4);
        if (this.mListeners != null && this.mListeners.size() != 0) {
            // A height change larger than 80dp is taken as the soft keyboard showing or hiding
            final int dpToPx = Methods.dpToPx(80);
            // Example: with 80dp at 240px, a height going from 1800 to 1000 gives 800, which is
            // above 240. keyboardHeight becomes 800 and listeners get KEYBOARD_SHOWN.
            if (n4 - n2 > dpToPx) {
                InputPublisherLayout.keyboardHeight = n4 - n2;
                for (final KeyboardChangeListener keyboardChangeListener : this.mListeners) {
                    if (keyboardChangeListener != null) {
                        keyboardChangeListener.onKeyboardChanged(InputPublisherLayout.KEYBOARD_SHOWN);
                    }
                }
            }
            else if (n4 != 0 && n2 - n4 > dpToPx) {
                InputPublisherLayout.keyboardHeight = n2 - n4;
                for (final KeyboardChangeListener keyboardChangeListener2 : this.mListeners) {
                    if (keyboardChangeListener2 != null) {
                        keyboardChangeListener2.onKeyboardChanged(InputPublisherLayout.KEYBOARD_HIDDEN);
                    }
                }
            }
            final StringBuilder sb3 = new StringBuilder("onSizeChanged mKeyboardHeight = ");
            sb3.append(InputPublisherLayout.keyboardHeight);
        }
    }
    
    /**
     * Adds to the listener list instead of replacing it. Duplicates are kept, and null entries are
     * skipped when events are sent.
     */
    public void setOnKeyboardChangeListener(final KeyboardChangeListener keyboardChangeListener) {
        this.mListeners.add(keyboardChangeListener);
    }
    
    public interface KeyboardChangeListener
    {
        void onKeyboardChanged(final int p0);
    }
}
