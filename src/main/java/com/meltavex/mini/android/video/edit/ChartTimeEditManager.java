/*
 * Drives a three-choice picker inside a sticker-editing panel, plus that panel's title bar. The
 * constructor looks up the three time images and the title bar views in the given root view and
 * registers itself as their click listener. init later marks the first image as pressed, and does
 * so only once. onClick keeps at most one item selected, swapping each image between its plain and
 * pressed drawable, and records a matching code in selectedValue for getSelectedValue to return.
 * Back and confirm taps are passed to the IEditTitleOnClick listener when one was given.
 */
package com.meltavex.mini.android.video.edit;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;

public class ChartTimeEditManager implements View.OnClickListener{
    /**
     * Pairs an image with whether it currently shows its pressed drawable; onClick reads the flag
     * to skip redrawing an item that is already selected.
     */
    private static class ChartTimeItem {
        public boolean selected = false;
        public ImageView imageView;
    }

    // 数据状态
    private boolean initialized = false;

    // 父容器
    private Activity mActivity;
    private View rootView;

    // 子视图
    private ImageView backButton;
    private TextView titleView;
    private TextView confirmView;

    /**
     * Index 0, 1 and 2 hold the items for the short_c_time_3, short_c_time_5 and short_c_time_10
     * views, in that order; every case in onClick relies on this order.
     */
    private ChartTimeItem[] timeItems = new ChartTimeItem[3];

    private LayoutInflater layoutInflater;
	private IEditTitleOnClick listener;

    /**
     * Starts at 1, the same code a tap on item 0 stores, so reading it before any tap agrees with
     * the default selection that init makes.
     */
    private int selectedValue = 1;

    /**
     * All three arguments are kept as given and initView runs at once, so content must already
     * hold every view id looked up there, or the first setter on a missing view throws a
     * NullPointerException.
     */
    public ChartTimeEditManager(View content, Activity activity, IEditTitleOnClick listener) {
        this.mActivity = activity;
        this.rootView = content;
        this.listener = listener;
        initView();
    }

    /**
     * Selection state is not touched here; no item shows as pressed until init calls
     * selectDefaultItem.
     */
    private void initView() {
        layoutInflater = LayoutInflater.from(mActivity);
        timeItems[0] = new ChartTimeItem();
        timeItems[1] = new ChartTimeItem();
        timeItems[2] = new ChartTimeItem();
        timeItems[0].imageView = ((ImageView)rootView.findViewById(R.id.short_c_time_3));
        timeItems[1].imageView = ((ImageView)rootView.findViewById(R.id.short_c_time_5));
        timeItems[2].imageView = ((ImageView)rootView.findViewById(R.id.short_c_time_10));

        backButton = (ImageView)rootView.findViewById(R.id.editTitle_common_backButton);
        titleView = (TextView)rootView.findViewById(R.id.editTitle_common_titleText);
        confirmView = (TextView)rootView.findViewById(R.id.editTitle_common_confirmText);
        backButton.setVisibility(View.VISIBLE);
        titleView.setText("贴纸编辑");
        confirmView.setText("确定");

        timeItems[0].imageView.setOnClickListener(this);
        timeItems[1].imageView.setOnClickListener(this);
        timeItems[2].imageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    /**
     * 默认选中第一项
     */
    private void selectDefaultItem() {
        timeItems[0].selected = true;
        timeItems[0].imageView.setImageResource(R.drawable.short_c_time_3_pressed);
    }

    /**
     * 只在首次调用时生效
     */
    public void init() {
        // The flag turns repeated calls into no-ops, so a choice the user already made is not
        // reset back to item 0.
        if (initialized) {
            return;
        }
        selectDefaultItem();
        initialized = true;
    }

    @Override
    public void onClick(View v) {
        // Each time case first checks the tapped item's flag, so tapping the item that is already
        // selected skips the drawable updates but still rewrites selectedValue.
        switch (v.getId()) {
            case R.id.short_c_time_3 :
                if (!timeItems[0].selected) {
                    timeItems[0].selected = true;
                    timeItems[0].imageView.setImageResource(R.drawable.short_c_time_3_pressed);
                    // Clearing the other two flags and restoring their plain drawables leaves
                    // exactly one item pressed after any tap.
                    if (timeItems[1].selected) {
                        timeItems[1].selected = false;
                        timeItems[1].imageView.setImageResource(R.drawable.short_c_time_5);
                    }
                    if (timeItems[2].selected) {
                        timeItems[2].selected = false;
                        timeItems[2].imageView.setImageResource(R.drawable.short_c_time_10);
                    }
                }
                this.selectedValue = 1;
                break;
            case R.id.short_c_time_5 :
                if (!timeItems[1].selected) {
                    timeItems[1].selected = true;
                    timeItems[1].imageView.setImageResource(R.drawable.short_c_time_5_pressed);
                    if (timeItems[0].selected) {
                        timeItems[0].selected = false;
                        timeItems[0].imageView.setImageResource(R.drawable.short_c_time_3);
                    }
                    if (timeItems[2].selected) {
                        timeItems[2].selected = false;
                        timeItems[2].imageView.setImageResource(R.drawable.short_c_time_10);
                    }
                }
                // 1 << 8 is 256 for item 1.
                this.selectedValue = 1 << 8;
                break;
            case R.id.short_c_time_10 :
                if (!timeItems[2].selected) {
                    timeItems[2].selected = true;
                    timeItems[2].imageView.setImageResource(R.drawable.short_c_time_10_pressed);
                    if (timeItems[0].selected) {
                        timeItems[0].selected = false;
                        timeItems[0].imageView.setImageResource(R.drawable.short_c_time_3);
                    }
                    if (timeItems[1].selected) {
                        timeItems[1].selected = false;
                        timeItems[1].imageView.setImageResource(R.drawable.short_c_time_5);
                    }
                }
                // 1 << 4 is 16 for item 2, so the codes do not grow in item order (1, 256, 16).
                this.selectedValue = 1 << 4;
                break;
			case R.id.editTitle_common_backButton:
				// A null listener is allowed; the tap is then ignored.
				if (listener != null) {
					listener.onBackClick();
				}
				break;
			case R.id.editTitle_common_confirmText:
				if (listener != null) {
					listener.onConfirmClick();
				}
                break;
            default :
                break;
        }
    }

    /**
     * 返回对外数据状态
     */
    public final int getSelectedValue() {
        // Returns the code of the last tapped time item, or 1 if no time item was tapped.
        return this.selectedValue;
    }

}
