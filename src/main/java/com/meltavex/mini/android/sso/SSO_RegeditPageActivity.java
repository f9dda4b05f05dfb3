/*
 * Shows a page inside an SSO_BaseScreen. onCreate builds the screen, inflates the content layout
 * and sizes the logo's vertical margins by orientation and screen height. It then wires the title
 * action to close the page and a button to open a text-message composer, and hands the screen to
 * showScreen. onConfigurationChanged later resets the logo margins on rotation, using fixed pixel
 * values chosen by whether the display is taller than 480 pixels. The logo view, set in onCreate,
 * is the only state both methods use.
 */
package com.meltavex.mini.android.sso;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

public class SSO_RegeditPageActivity extends SSO_BaseActivity {
    private View contentView = null;
    private ImageView logoView;
    private SSO_BaseScreen screen;
    private String statusText;

    /**
     * Starts the page with an explicit intent carrying no extras; onCreate reads none.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, SSO_RegeditPageActivity.class));
    }

    /**
     * Margins set here are fixed pixel pairs, not onCreate's height-proportional ones: for
     * example, a portrait display over 480 pixels tall gets a top of 82 and a bottom of 45.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // logoView is only set in onCreate, so a change arriving before then leaves the margins
        // alone.
        if (logoView != null) {
            // 2 and 1 are Configuration's landscape and portrait values; any other orientation
            // changes nothing.
            if (newConfig.orientation == 2) {
                DisplayMetrics displaysMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
                // Metrics are read after the rotation, so in landscape heightPixels is the short
                // side; over 480 gives 30/22, otherwise 20/15.
                if (displaysMetrics.heightPixels > 480) {
                    ((ViewGroup.MarginLayoutParams) logoView.getLayoutParams()).setMargins(0, 30, 0, 22);
                } else {
                    ((ViewGroup.MarginLayoutParams) logoView.getLayoutParams()).setMargins(0, 20, 0, 15);
                }
            } else if (newConfig.orientation == 1) {
                DisplayMetrics displaysMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
                if (displaysMetrics.heightPixels > 480) {
                    ((ViewGroup.MarginLayoutParams) logoView.getLayoutParams()).setMargins(0, 82, 0, 45);
                } else {
                    ((ViewGroup.MarginLayoutParams) logoView.getLayoutParams()).setMargins(0, 55, 0, 30);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.screen = new SSO_BaseScreen(this);
        this.screen.setOnShowListener(new SSO_RegeditPageActivity$1(this));
        this.screen.getTitleLayout().setActionListener(new SSO_RegeditPageActivity$2(this));
        // Inflated without a parent, so the full-size layout params below must be set by hand.
        this.contentView = ((LayoutInflater) getBaseContext().getSystemService("layout_inflater"))
                .inflate(2131428414, null);
        // -1 for width and height is MATCH_PARENT.
        android.view.ViewGroup.LayoutParams layoutParam = new android.view.ViewGroup.LayoutParams(-1, -1);
        this.contentView.setLayoutParams(layoutParam);
        // The inflated layout must contain this view with margin-capable layout params, or the
        // casts below fail.
        this.logoView = (ImageView) this.contentView.findViewById(2131301238);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == 1) {
            DisplayMetrics displaysMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
            // Each margin is a tenth of the display height: an 800-pixel-tall display gives 80
            // above and 80 below, while landscape clears both to 0.
            int margin = displaysMetrics.heightPixels / 10;
            ((ViewGroup.MarginLayoutParams) this.logoView.getLayoutParams()).setMargins(0, margin, 0, margin);
        } else if (orientation == 2) {
            ((ViewGroup.MarginLayoutParams) this.logoView.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
        this.screen.setContent(this.contentView);
        ((Button) this.contentView.findViewById(2131301237)).setOnClickListener(new SSO_RegeditPageActivity$3(this));
        showScreen(this.screen);
    }
}
