/*
 * Click listener for the title bar. Each click builds a new record-type popup and drops it below
 * the clicked view. The new PopupWindow replaces the fragment's filterPopup, which the touch
 * listener and the fragment's onClick later dismiss.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.mini.android.R;

class RewardHistoryFragment$2 implements View.OnClickListener {
    private RewardHistoryFragment fragment;

    RewardHistoryFragment$2(RewardHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LayoutInflater layoutInflater = (LayoutInflater) this.fragment.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = layoutInflater.inflate(R.layout.reward_history_popup_layout, null);

        this.fragment.filterPopup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.fragment.filterPopup.setFocusable(true);
        // Making the popup focusable and outside-touchable, and giving it a background drawable,
        // lets a touch outside the popup close it.
        this.fragment.filterPopup.setOutsideTouchable(true);
        this.fragment.filterPopup.setBackgroundDrawable(new ColorDrawable());

        layout.setOnTouchListener(new RewardHistoryFragment$1(this.fragment));
        TextView tv_back_3 = (TextView) layout.findViewById(R.id.reward_history);
        TextView tv_back_2 = (TextView) layout.findViewById(R.id.withdraw_history);
        TextView tv_back_1 = (TextView) layout.findViewById(R.id.like_income);
        TextView tv_back_4 = (TextView) layout.findViewById(R.id.activity_history);
        TextView tv_back_5 = (TextView) layout.findViewById(R.id.consume_history);

        // All five items report to the fragment's own onClick, which switches on the view id to
        // pick the record type.
        tv_back_3.setOnClickListener(this.fragment);
        tv_back_2.setOnClickListener(this.fragment);
        tv_back_1.setOnClickListener(this.fragment);
        tv_back_4.setOnClickListener(this.fragment);
        tv_back_5.setOnClickListener(this.fragment);

        this.fragment.filterPopup.showAsDropDown(view);
    }
}
