/*
 * Text switcher that slides new text in from the bottom while the old text slides out to the top.
 * It acts as its own view factory, so each child TextView is white bold text sized from the screen
 * density. setContentList shows one string at once without animation and stores another string,
 * which refreshText later animates in.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.meltavex.mini.android.R;

public class ScrollTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private String contentText;
    private Context context;
    private ScrollTextview$TaskHandler handler;
    private String pendingText;

    /**
     * The two-argument constructor sets context, the animations and the factory.
     */
    public ScrollTextview(Context context) {
        this(context, null);
    }

    public ScrollTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        new ScrollTextview$TaskHandler();
        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top));
        // setFactory calls makeView at once to create the switcher's children, and makeView reads
        // this.context, so the context assignment above must come first.
        setFactory(this);
    }

    private void refreshText() {
        // setText animates: it swaps to the other child using the in and out animations set in the
        // constructor.
        setText(this.contentText);
    }

    private int toPixels(float dipValue) {
        // Density times 10, rounded to the nearest integer; for example, density 3 gives (int)
        // 30.5 = 30 pixels.
        return (int) (this.context.getResources().getDisplayMetrics().density * 10.0f + 0.5f);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(this.context);
        t.setTextColor(Color.parseColor("#ffffff"));
        // Style 1 is Typeface.BOLD.
        t.setTypeface(Typeface.defaultFromStyle(1));
        // The unit is given as pixels, so this pixel count is applied as px.
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) toPixels(10.0f));
        return t;
    }

    public void setContentList(String str, String currentText) {
        // Only stores this string; refreshText is what shows it.
        this.contentText = currentText;
        // setCurrentText changes the current child's text without running the slide animations.
        setCurrentText(str);
    }
}
