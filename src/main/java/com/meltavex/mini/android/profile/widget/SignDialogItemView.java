/*
 * Shows one reward slot of a sign-in dialog, set up at inflation from the SignDialogItemView XML
 * attributes: title, state flag, icon, reward count and an index. startLoading then runs a frame
 * animation on the loading container, and markReceived switches the slot to its received look.
 * markReceived uses the inflated index to pick the reward icon. Both methods return this for
 * chaining.
 */
package com.meltavex.mini.android.profile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;

public class SignDialogItemView extends FrameLayout {

    private static int STATE_DEFAULT;
    private static int STATE_RECEIVED = 1;

    private TextView titleText;
    private ImageView stateIcon;
    private View titleContainer;
    private ImageView itemIcon;
    private TextView countText;
    private View lockView;
    private View doneView;
    private View loadingView;
    private ImageView rewardIcon;

    /**
     * The index comes from the first styleable entry and defaults to 0. Only markReceived reads
     * it, to choose the reward icon.
     */
    private int mIndex;

    private TextView statusText;

    public SignDialogItemView(Context context) {
        super(context);

        initView(context, null);
    }

    public SignDialogItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public SignDialogItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.sign_dialog_item, this);

        titleContainer = findViewById(R.id.title_container);
        titleText = (TextView) findViewById(R.id.title_text);
        stateIcon = (ImageView) findViewById(R.id.state_icon);
        doneView = findViewById(R.id.done_container);
        rewardIcon = (ImageView) findViewById(2131301786);
        lockView = findViewById(R.id.lock_container);
        loadingView = findViewById(R.id.loading_container);
        itemIcon = (ImageView) findViewById(R.id.reward_icon);
        countText = (TextView) findViewById(R.id.reward_num);

        // The indices are read out of order (4 title, 1 state, 2 icon, 3 count, 0 index). Each
        // must match its position in R.styleable.SignDialogItemView.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SignDialogItemView);
        String title = ta.getString(4);
        boolean state = ta.getBoolean(1, false);
        Drawable iconDrawable = ta.getDrawable(2);
        String countTextStr = ta.getString(3);
        mIndex = ta.getInt(0, 0);
        ta.recycle();

        // An empty or missing title hides the whole title container, and the state flag is then
        // ignored. With a title, the flag alone decides whether the state icon shows.
        if (TextUtils.isEmpty(title)) {
            titleContainer.setVisibility(View.GONE);
        } else {
            titleText.setText(title);
            if (state) {
                stateIcon.setVisibility(View.VISIBLE);
            } else {
                stateIcon.setVisibility(View.GONE);
            }
        }
        itemIcon.setImageDrawable(iconDrawable);
        // A count attribute of "5" shows as "X5".
        countText.setText("X" + countTextStr);
        statusText = (TextView) findViewById(R.id.status_text);

    }

    /**
     * This does the same VISIBLE/GONE switch as the state-flag branch in initView, but at run
     * time.
     */
    private SignDialogItemView setStateVisible(boolean visible) {
        if (visible) {
            stateIcon.setVisibility(View.VISIBLE);
        } else {
            stateIcon.setVisibility(View.GONE);
        }
        return this;
    }

    public final SignDialogItemView startLoading() {
        // The loading background is replaced on each call and then started. The cast needs
        // task_item_loading_anim to inflate to an AnimationDrawable.
        loadingView.setBackgroundResource(R.drawable.task_item_loading_anim);
        AnimationDrawable anim = (AnimationDrawable) loadingView.getBackground();
        anim.start();
        return this;
    }

    /**
     * This greys the title and swaps in the done state icon, then shows the done container and
     * hides the lock. The loading container is left untouched.
     */
    public final SignDialogItemView markReceived(int i) {
        titleText.setTextColor(Color.parseColor("#d4d5da"));
        stateIcon.setImageResource(R.drawable.icon_sign_item_done_state);

        int iconRes;
        // Indices 1 and 4 share the common reward icon. 2, 3, 5 and 7 each have their own icon,
        // and any other index, including the default 0 and 6, falls to the default resource.
        switch (mIndex) {
            case 1:
            case 4:
                iconRes = R.drawable.icon_sign_reword_common;
                break;
            case 2:
                iconRes = R.drawable.icon_sign_reword_sp;
                break;
            case 3:
                iconRes = R.drawable.icon_sign_reword_vip;
                break;
            case 5:
                iconRes = R.drawable.icon_sign_reword_nagima;
                break;
            case 7:
                iconRes = R.drawable.icon_sign_reword_triple;
                break;
            default:
                iconRes = 2131233934;
                break;
        }
        rewardIcon.setImageResource(iconRes);
        doneView.setVisibility(View.VISIBLE);
        lockView.setVisibility(View.GONE);

        // The received label is written only when i is 1. Any other value leaves the status text
        // unchanged.
        if (i == 1) {
            statusText.setText("已领取");
        }
        return this;
    }
}
