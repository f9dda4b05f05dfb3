/*
 * Moves the dialog's input layout up or down as the resize frame's height changes, by rewriting
 * its top margin below a fixed anchor view and invalidating the frame. Messages arrive from
 * onWindowFocusChanged (what 0) and from the layout-change listener (MSG_LAYOUT_CHANGED). All
 * branches share the dialog's layoutParams, maxHeight and layoutNormal fields, so they rely on
 * running one at a time on this handler's looper.
 */
package com.meltavex.mini.android.chat;

import android.os.Handler;
import android.os.Message;

public class CommonShareDialog$SizeHandler extends Handler  {
    private CommonShareDialog dialog;


    public CommonShareDialog$SizeHandler(CommonShareDialog dialog) {
        this.dialog = dialog;
    }


    public void handleMessage(Message msg) {
        CommonShareDialog this0 = dialog;
        if ((msg.what == 0)) {
            // Rule 3 is RelativeLayout.BELOW; a zero margin puts the input layout directly under
            // the anchor again.
            this0.layoutParams.addRule(3, 2131297905);
            this0.layoutParams.topMargin = 0;
            this0.inputLayout.setLayoutParams(this0.layoutParams);
            this0.resizeFrame.invalidate();
        } else {


            int estimateHeight;
            if ((msg.what == this0.MSG_RESET)) {
                estimateHeight = msg.arg1;
                this0.layoutParams.addRule(3, 2131297905);
                // Shifts up by the gap between the tallest frame seen and the given height:
                // maxHeight 1200 and arg1 700 give topMargin -500.
                this0.layoutParams.topMargin = (-this0.maxHeight + estimateHeight);
                this0.inputLayout.setLayoutParams(this0.layoutParams);
                this0.resizeFrame.invalidate();
            } else {


                if ((msg.what == this0.MSG_LAYOUT_CHANGED)) {


                    int newHeight = this0.resizeFrame.getMeasuredHeight();

                    // maxHeight only grows, so it stays the reference height that every negative
                    // margin is measured from.
                    if ((newHeight > this0.maxHeight)) {
                        this0.maxHeight = newHeight;
                    }

                    estimateHeight = msg.arg1;

                    int oldHeight = msg.arg2;

                    // A frame no taller than before, e.g. 1200 to 700, pulls the input up by 500
                    // and marks the layout as shifted.
                    if ((estimateHeight <= oldHeight)) {
                        this0.layoutNormal = false;
                        this0.layoutParams.addRule(3, 2131297905);
                        this0.layoutParams.topMargin = (-this0.maxHeight + estimateHeight);
                        this0.inputLayout.setLayoutParams(this0.layoutParams);
                        this0.resizeFrame.invalidate();
                    } else {

                        // Growth restores the margin once per shift, and only when the new height
                        // exceeds defaultHeight; smaller growth leaves the shift in place.
                        if (!this0.layoutNormal) {
                            if ((estimateHeight > this0.defaultHeight)) {
                                this0.layoutNormal = true;
                                this0.layoutParams.addRule(3, 2131297905);
                                this0.layoutParams.topMargin = 0;
                                this0.inputLayout.setLayoutParams(this0.layoutParams);
                                this0.resizeFrame.invalidate();
                            }

                        }
                    }

                }
            }
        }
    }

}
