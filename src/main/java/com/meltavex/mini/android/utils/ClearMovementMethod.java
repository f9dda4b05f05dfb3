/*
 * Single shared LinkMovementMethod whose touch handler reports no touch as handled. getInstance
 * creates the instance lazily under the class lock, so concurrent first calls still get one
 * object.
 */
package com.meltavex.mini.android.utils;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClearMovementMethod extends LinkMovementMethod {
    private static ClearMovementMethod instance;
    
    public static synchronized MovementMethod getInstance() {
        if (instance == null) {
        	instance = new ClearMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget,
                                Spannable buffer, MotionEvent event)
    {
        // Returns false without calling super, so the link selection and click dispatch of
        // LinkMovementMethod never run here.
        return false;
    }
}
