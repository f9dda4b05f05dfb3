/*
 * Switches one title-bar view between two fixed app resources, one for the default theme and one
 * for any other theme. applyTheme checks the view's type and applies the chosen id as a button
 * background, a text colour or an image. Both ids come from the app's own resources, so theme
 * packages do not supply these values; only the choice between the two ids follows the theme.
 */
package com.meltavex.mini.android.ui.base.resources;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;

public class TitleBarNode {
    private String titleText;
    private View view;
    private int nightResId;
    private int normalResId;

    private TitleBarNode(View view) {
        this.view = view;
    }

    /**
     * Both ids must name resources of the kind the view's branch expects: drawables for buttons
     * and images, colours for plain text views.
     */
    public TitleBarNode(View view, int normalResId, int nightResId) {
        this.view = view;
        this.normalResId = normalResId;
        this.nightResId = nightResId;
    }

    /**
     * Picks normalResId under the default theme and nightResId otherwise, as the button branch of
     * applyTheme does.
     */
    private void applyButtonBackground(Button button) {
        if (ThemeManager.getInstance().isDefaultTheme()) {
            RenrenApplication.getContext().getResources().getDrawable(this.normalResId);
            button.setBackgroundResource(this.normalResId);
            return;
        }
        RenrenApplication.getContext().getResources().getDrawable(this.nightResId);
        button.setBackgroundResource(this.nightResId);
    }

    private void applyTextColor(TextView textView) {
        if (ThemeManager.getInstance().isDefaultTheme()) {
            textView.setTextColor(textView.getResources().getColor(this.normalResId));
        } else {
            textView.setTextColor(textView.getResources().getColor(this.nightResId));
        }
    }

    private void applyImageResource(ImageView imageView) {
        if (ThemeManager.getInstance().isDefaultTheme()) {
            RenrenApplication.getContext().getResources().getDrawable(this.normalResId);
            imageView.setImageResource(this.normalResId);
            return;
        }
        RenrenApplication.getContext().getResources().getDrawable(this.nightResId);
        imageView.setImageResource(this.nightResId);
    }

    public final void applyTheme() {
        // Button is tested before TextView because Button extends TextView; in the reverse order,
        // buttons would get a text colour instead of a background.
        if (this.view instanceof Button) {
            Button button = (Button) this.view;
            if (ThemeManager.getInstance().isDefaultTheme()) {
                RenrenApplication.getContext().getResources().getDrawable(this.normalResId);
                button.setBackgroundResource(this.normalResId);
                return;
            }
            RenrenApplication.getContext().getResources().getDrawable(this.nightResId);
            button.setBackgroundResource(this.nightResId);
        } else if (this.view instanceof TextView) {
            TextView textView = (TextView) this.view;
            if (ThemeManager.getInstance().isDefaultTheme()) {
                textView.setTextColor(textView.getResources().getColor(this.normalResId));
            } else {
                textView.setTextColor(textView.getResources().getColor(this.nightResId));
            }
        } else if (this.view instanceof ImageView) {
            ImageView imageView = (ImageView) this.view;
            if (ThemeManager.getInstance().isDefaultTheme()) {
                RenrenApplication.getContext().getResources().getDrawable(this.normalResId);
                imageView.setImageResource(this.normalResId);
                return;
            }
            RenrenApplication.getContext().getResources().getDrawable(this.nightResId);
            imageView.setImageResource(this.nightResId);
        }
    }
}
