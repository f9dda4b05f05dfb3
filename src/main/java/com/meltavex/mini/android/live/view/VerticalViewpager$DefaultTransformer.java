/*
 * Makes a horizontal ViewPager look vertical: each page fades with its distance from the current
 * position and moves from its horizontal slot to a vertical one. At position 0.5 a page has alpha
 * 0.5, translationX cancels its default sideways offset, and it sits half its height lower.
 */
package com.meltavex.mini.android.live.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class VerticalViewpager$DefaultTransformer implements ViewPager.PageTransformer
{
    private static String TAG;
    private VerticalViewpager viewPager;
    
    static {
        VerticalViewpager$DefaultTransformer.TAG = "simple";
    }
    
    public VerticalViewpager$DefaultTransformer(final VerticalViewpager viewPager) {
    }
    
    @Override
    public void transformPage(final View view, final float n) {
        float alpha;
        if (0.0f <= n && n <= 1.0f) {
            alpha = 1.0f - n;
        }
        else if (-1.0f < n && n < 0.0f) {
            alpha = 1.0f + n;
        }
        else {
            alpha = 0.0f;
        }
        view.setAlpha(alpha);
        view.setTranslationX(view.getWidth() * -n);
        view.setTranslationY(n * view.getHeight());
    }
}
