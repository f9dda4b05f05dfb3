package com.meltavex.mini.android.reward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;

/**
 * Renders fragment.earnings directly, so notifyDataSetChanged must follow every change to that
 * list. Items are null and every id is 0, so no stable ids exist.
 */
class MyProfitFragment$EarningAdapter extends BaseAdapter {
    private MyProfitFragment fragment;

    private MyProfitFragment$EarningAdapter(MyProfitFragment myProfitFragment) {
        this.fragment = myProfitFragment;
    }

    MyProfitFragment$EarningAdapter(MyProfitFragment myProfitFragment, byte b) {
        this(myProfitFragment);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.fragment.earnings.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows reuse the ViewHolder stored in the row tag, so findViewById runs only when
        // a row is first inflated.
        MyProfitFragment$ViewHolder myProfitFragment$ViewHolder;
        View inflate;
        if (view == null) {
            myProfitFragment$ViewHolder = new MyProfitFragment$ViewHolder(this.fragment);
            inflate = LayoutInflater.from(this.fragment.mActivity).inflate(R.layout.common_right_arrow_item, null);
            myProfitFragment$ViewHolder.dateText = (TextView) inflate.findViewById(R.id.text1);
            myProfitFragment$ViewHolder.amountText = (TextView) inflate.findViewById(R.id.text2);
            myProfitFragment$ViewHolder.topIcon = (ImageView) inflate.findViewById(R.id.top_icon);
            myProfitFragment$ViewHolder.bottomIcon = (ImageView) inflate.findViewById(R.id.bottom_line);
            myProfitFragment$ViewHolder.dividerLayout = (LinearLayout) inflate.findViewById(R.id.divider_layout);
            inflate.setTag(myProfitFragment$ViewHolder);
        } else {
            myProfitFragment$ViewHolder = (MyProfitFragment$ViewHolder) view.getTag();
            inflate = view;
        }
        // first and last rows show the rounded top / bottom decorations
        if (getCount() != 1) {
            // Every branch sets all three views, because a recycled row may carry the settings of
            // another position.
            if (i == 0) {
                myProfitFragment$ViewHolder.topIcon.setVisibility(0);
                myProfitFragment$ViewHolder.bottomIcon.setVisibility(8);
                myProfitFragment$ViewHolder.dividerLayout.setVisibility(0);
            } else if (i >= getCount() - 1) {
                myProfitFragment$ViewHolder.topIcon.setVisibility(8);
                myProfitFragment$ViewHolder.bottomIcon.setVisibility(0);
                myProfitFragment$ViewHolder.dividerLayout.setVisibility(8);
            } else {
                myProfitFragment$ViewHolder.topIcon.setVisibility(8);
                myProfitFragment$ViewHolder.bottomIcon.setVisibility(8);
                myProfitFragment$ViewHolder.dividerLayout.setVisibility(0);
            }
        } else {
            myProfitFragment$ViewHolder.topIcon.setVisibility(0);
            myProfitFragment$ViewHolder.bottomIcon.setVisibility(0);
            myProfitFragment$ViewHolder.dividerLayout.setVisibility(8);
        }
        MyProfitFragment$Earning earning = this.fragment.earnings.get(i);
        if (earning != null) {
            // A null amount is shown as the text "null".
            myProfitFragment$ViewHolder.amountText.setText(new StringBuilder().append(earning.amount).toString());
            myProfitFragment$ViewHolder.dateText.setText(earning.date);
        }
        return inflate;
    }
}
