/*
 * LinearLayout panel for the sort options that slides in from above its own position and back out
 * again. show makes it visible, plays a 350 ms slide down and switches the switch icon to its
 * close image. dismiss plays the reverse slide, hides the panel and restores the open image. The
 * animations are built in onFinishInflate, so the panel is meant to come from a layout inflation.
 * setSwitchView supplies the switch whose icon is updated.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;

public class NewsfeedSortPopupWindow extends LinearLayout {

    /**
     * 设置动画效果
     */
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;

    /**
     * 控制弹出的开关按钮
     */
    private View switchView;
    /**
     * switchView的里边的image元素的引用
     */
    private ImageView switchImage;

    public NewsfeedSortPopupWindow(Context context) {
        super(context);
    }

    public NewsfeedSortPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsfeedSortPopupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The hide animation is started before the visibility changes to GONE; the icon is only
     * updated when setSwitchView found a sort_switch image.
     */
    public final void dismiss() {
        startAnimation(hideAnimation);
        setVisibility(GONE);
        if (null != switchImage) {
            switchImage.setImageResource(R.drawable.newsfeed_sort_switch_open);

        }
    }

    /**
     * Offsets are fractions of the panel's own height. The show slide moves Y from -1.0, one full
     * height above, to 0. The hide slide moves from 0 to -1.0, so both run over exactly the
     * panel's height.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 动画效果
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        showAnimation.setDuration(350);
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        hideAnimation.setDuration(350);
    }

    /**
     * v must not be null. switchImage becomes null if v has no R.id.sort_switch child, and show
     * and dismiss then skip the icon change.
     */
    public void setSwitchView(View v) {
        this.switchView = v;
        switchImage = (ImageView) v.findViewById(R.id.sort_switch);
    }

    /**
     * Visibility is set before the animation starts, so the slide is drawn from its first frame.
     */
    public final void show() {
        setVisibility(VISIBLE);
        startAnimation(showAnimation);
        if (null != switchImage) {
            switchImage.setImageResource(R.drawable.newsfeed_sort_switch_close);
        }
    }
}
