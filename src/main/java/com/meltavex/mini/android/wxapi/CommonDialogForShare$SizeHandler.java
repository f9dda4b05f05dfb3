/*
 * Handler that moves the bottom panel as the dialog's layout resizes, such as the resize
 * SOFT_INPUT_ADJUST_RESIZE causes when the keyboard shows. Message 0, sent on every window focus
 * change, pins the panel below the anchor view with no margin. Message 1 pulls it up by maxHeight
 * minus arg1. Message 2, from the layout-change listener, grows maxHeight to the tallest measured
 * height, then collapses or expands the panel. It also runs runnables posted by the group-creation
 * and send-status callbacks.
 */
package com.meltavex.mini.android.wxapi;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

public class CommonDialogForShare$SizeHandler extends Handler {
        private CommonDialogForShare owner = null;

        public CommonDialogForShare$SizeHandler(CommonDialogForShare dialog) {
            this.owner = dialog;
        }

        @Override
        public void handleMessage(Message msg) {

            // 重置
            if (msg.what == 0) {
                {
                    // The BELOW rule is re-added in every branch because the same LayoutParams
                    // object is edited in place and then reapplied.
                    owner.panelLayoutParams.addRule(RelativeLayout.BELOW, 2131297905);
                    owner.panelLayoutParams.topMargin = 0;
                    owner.bottomPanel.setLayoutParams(owner.panelLayoutParams);
                    owner.resizeLayout.invalidate();
                }
            }
            else if (msg.what == owner.MSG_STATE_DEFAULT) {
                int oldSize = msg.arg1;
                owner.panelLayoutParams.addRule(RelativeLayout.BELOW, 2131297905);
                // A negative top margin pulls the panel upward: maxHeight 1200 with arg1 800 gives
                // topMargin -400.
                owner.panelLayoutParams.topMargin = -owner.maxHeight + oldSize;
                owner.bottomPanel.setLayoutParams(owner.panelLayoutParams);
                owner.resizeLayout.invalidate();
            }
            else if (msg.what == CommonDialogForShare.MSG_SIZE_CHANGED) {
                int curHeight = owner.resizeLayout.getMeasuredHeight();
                // maxHeight only ever grows, so it holds the tallest layout measured so far.
                if (curHeight > owner.maxHeight) {
                    owner.maxHeight = curHeight;
                }
                int oldSize = msg.arg1;
                int newSize = msg.arg2;
                
                // A layout that grew or kept its size marks the panel collapsed and offsets it by
                // oldSize minus maxHeight, for example 900 minus 1200 gives -300.
                if (oldSize <= newSize) {
                    owner.panelExpanded = false;
                    owner.panelLayoutParams.addRule(RelativeLayout.BELOW, 2131297905);
                    owner.panelLayoutParams.topMargin = -owner.maxHeight + oldSize;
                    owner.bottomPanel.setLayoutParams(owner.panelLayoutParams);
                    owner.resizeLayout.invalidate();
                } else if (!owner.panelExpanded && oldSize > owner.defaultHeight) {
                    owner.panelExpanded = true;
                    owner.panelLayoutParams.addRule(RelativeLayout.BELOW, 2131297905);
                    owner.panelLayoutParams.topMargin = 0;
                    owner.bottomPanel.setLayoutParams(owner.panelLayoutParams);
                    owner.resizeLayout.invalidate();
                }
            }
        }

    }
