/*
 * Builds a popup from one inflated layout containing a single button. It is shown flush with the
 * right edge of the display, at the anchor's vertical position and height, and the button
 * dismisses it. It relies on anchorView, popupWindow, windowManager and applyPopupSettings from
 * CustomPopupWindow.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class SwipeAction extends CustomPopupWindow {
    private final Context context;
    private final LayoutInflater inflater;
    private View contentView;

    private Button actionButton;

    private SwipeAction(View anchorView) {
        super(anchorView);

        this.context = anchorView.getContext();
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // Inflated without a parent, so layout params from the layout's root are not applied.
        contentView = (ViewGroup) this.inflater.inflate(2131428425, null);

        actionButton = (Button) contentView.findViewById(2131302040);
        setContentView(contentView);
    }

    private void show() {
        applyPopupSettings();
            /* Get the anchor_button absolute position on the screen. */
        final int[] pos = new int[2];
        this.anchorView.getLocationOnScreen(pos);
        // The popup takes the anchor's height so that it covers the anchor's row.
        this.popupWindow.setHeight(this.anchorView.getHeight());

        final int measuredWidth = contentView.getMeasuredWidth();

        final int anchor_y = pos[1];

        // x position of the popupWindow.
        final int popupPos_x = windowManager.getDefaultDisplay().getWidth() - measuredWidth;

        // The popup's top edge lines up with the anchor's top edge on screen.
        final int popupPos_y = anchor_y;
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.showAtLocation(this.anchorView, Gravity.NO_GRAVITY,popupPos_x, popupPos_y);
    }

    private void bindListeners() {
        // Each call replaces the button's click listener; a click only dismisses the popup.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               popupWindow.dismiss();
            }
        });
    }
}
