/*
 * Builds a task row with an icon, title, subtitle and action button, filled at inflation from the
 * ProfileTaskItemView XML attributes. Callers then adjust the row with setters that each return
 * this, so calls can be chained.
 */
package com.meltavex.mini.android.profile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;

public class ProfileTaskItemView extends FrameLayout {


    /**
     * STATE_NORMAL defaults to 0. Together the four fields hold 0 to 3, the same numbers
     * setActionStyle switches on.
     */
    private static int STATE_NORMAL;
    private static int STATE_DONE = 1;
    private static int STATE_DISABLED = 2;
    private static int STATE_GREY = 3;

    private TextView mTitleView;

    private TextView subtitleView;

    private ImageView iconView;

    private TextView actionView;

    public ProfileTaskItemView(Context context) {
        super(context);

        initView(context, null);
    }

    public ProfileTaskItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public ProfileTaskItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.profile_task_item_view, this);

        mTitleView = (TextView) findViewById(R.id.title_text);
        subtitleView = (TextView) findViewById(R.id.sub_title_text);
        iconView = (ImageView) findViewById(R.id.item_icon);
        actionView = (TextView) findViewById(R.id.action_btn);

        // Attributes are read by position. Index 0 is the subtitle text, 1 the icon and 2 the
        // title, and these positions must match the entry order in
        // R.styleable.ProfileTaskItemView. An attribute missing from the XML comes back as null.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProfileTaskItemView);
        String contextText = ta.getString(0);
        Drawable iconDrawable = ta.getDrawable(1);
        String title = ta.getString(2);
        // Recycling returns the TypedArray to the framework's pool. The values were already copied
        // into locals above.
        ta.recycle();

        // A null drawable or null text here clears the view. This happens when the attribute is
        // absent, for example through the one-argument constructor.
        iconView.setImageDrawable(iconDrawable);
        mTitleView.setText(title);
        subtitleView.setText(contextText);
    }

    private ProfileTaskItemView setActionEnabled(boolean isEnabled) {
        actionView.setEnabled(isEnabled);
        return this;
    }

    public final ProfileTaskItemView setActionText(String text) {
        actionView.setText(text);
        return this;
    }

    /**
     * The style numbers work as follows. 0 is white text on the create background. 1 is dark text
     * on the look background. 2 and 3 are grey text on the same grey background. Any other value
     * changes nothing.
     */
    public final ProfileTaskItemView setActionStyle(int styleState) {
        switch (styleState) {
            case 0:
                actionView.setBackgroundResource(R.drawable.bg_profile_task_entrance_create_btn);
                actionView.setTextColor(Color.parseColor("#ffffff"));
                break;
            case 1:
                actionView.setBackgroundResource(R.drawable.bg_profile_task_entrance_look_btn);
                actionView.setTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                actionView.setBackgroundResource(R.drawable.bg_profile_task_entrance_cannot_search_btn);
                actionView.setTextColor(Color.parseColor("#999999"));
                // Only style 2 changes the enabled state. Switching to another style afterwards
                // leaves the button disabled.
                actionView.setEnabled(false);
                break;
            case 3:
                actionView.setBackgroundResource(R.drawable.bg_profile_task_entrance_cannot_search_btn);
                actionView.setTextColor(Color.parseColor("#999999"));
                break;
        }
        return this;
    }

    public final ProfileTaskItemView setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public  final ProfileTaskItemView setActionClickListener(View.OnClickListener clickListener) {
        actionView.setOnClickListener(clickListener);
        return this;
    }
}
