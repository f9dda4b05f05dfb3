/*
 * Feeds the fragment's earnings list to the list view, one row per Earning. Each row reuses a
 * recycled view through the ViewHolder kept in its tag, sets the top icon, bottom line and divider
 * by position, and fills the date and amount texts. The count is read live from earnings, so the
 * adapter must be notified after every change to that list.
 */
package com.meltavex.mini.android.reward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;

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
    public Object getItem(int position) {
        // getView reads earnings directly instead of going through getItem.
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View convertView, ViewGroup parent) {
        MyProfitFragment$ViewHolder holder;
        View inflate;
        // A new row inflates common_right_arrow_item with no parent and caches its child views in
        // a ViewHolder tag, so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            holder = new MyProfitFragment$ViewHolder(this.fragment);
            inflate = LayoutInflater.from(this.fragment.mActivity).inflate(R.layout.common_right_arrow_item, null);
            holder.dateText = (TextView) inflate.findViewById(R.id.text1);
            holder.amountText = (TextView) inflate.findViewById(R.id.text2);
            holder.topIcon = (ImageView) inflate.findViewById(R.id.top_icon);
            holder.bottomIcon = (ImageView) inflate.findViewById(R.id.bottom_line);
            holder.dividerLayout = (LinearLayout) inflate.findViewById(R.id.divider_layout);
            inflate.setTag(holder);
        } else {
            holder = (MyProfitFragment$ViewHolder) convertView.getTag();
            inflate = convertView;
        }
        // first and last rows show the rounded top / bottom decorations
        if (getCount() != 1) {
            // For example, with 3 rows: row 0 gets the top icon and divider, row 1 only the
            // divider, and row 2 the bottom line with no divider.
            if (i == 0) {
                holder.topIcon.setVisibility(View.VISIBLE);
                holder.bottomIcon.setVisibility(View.GONE);
                holder.dividerLayout.setVisibility(View.VISIBLE);
            } else if (i >= getCount() - 1) {
                holder.topIcon.setVisibility(View.GONE);
                holder.bottomIcon.setVisibility(View.VISIBLE);
                holder.dividerLayout.setVisibility(View.GONE);
            } else {
                holder.topIcon.setVisibility(View.GONE);
                holder.bottomIcon.setVisibility(View.GONE);
                holder.dividerLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // A single row is both first and last, so it shows both decorations and no divider.
            holder.topIcon.setVisibility(View.VISIBLE);
            holder.bottomIcon.setVisibility(View.VISIBLE);
            holder.dividerLayout.setVisibility(View.GONE);
        }
        MyProfitFragment$Earning earning = this.fragment.earnings.get(i);
        if (earning != null) {
            // StringBuilder.append turns a null amount into the text "null".
            holder.amountText.setText(new StringBuilder().append(earning.amount).toString());
            holder.dateText.setText(earning.date);
        }
        return inflate;
    }
}
