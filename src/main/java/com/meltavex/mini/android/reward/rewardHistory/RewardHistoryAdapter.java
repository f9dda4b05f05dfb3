/*
 * A list adapter that shows reward history rows from a list of RewardHistoryData. The type value
 * picks which fields fill the title, time, amount and status texts, and each row gets a click
 * listener that may open a detail page. updateData swaps in both the list and the type and then
 * asks the list to redraw. Rows are recycled through a ViewHolder held in the view tag.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.ArrayList;

public class RewardHistoryAdapter extends BaseAdapter {
    BaseActivity activity;
    private Context mContext;
    ArrayList<RewardHistoryData> items;
    /**
     * Chooses how rows are bound and clicked: values 0 to 4 each have their own branch in getView,
     * and any other value leaves row texts untouched.
     */
    int mType;

    public RewardHistoryAdapter(BaseActivity activity, Context context,ArrayList<RewardHistoryData> items, int type) {
        super();
        this.mContext = context;
        this.activity = activity;
        this.items = items;
        // The type parameter is not used here, so mType stays 0 until updateData is called.
        mType = 0;
    }

    public final void updateData(ArrayList<RewardHistoryData> items, int type){
        this.items = items;
        mType = type;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter with no data yet shows no rows instead of
        // failing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return placeholders; the click handler reads items directly by
        // position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RewardHistoryAdapter$ViewHolder holder = null;
        // A new row is inflated only when there is no recycled view; otherwise the holder set on
        // the old view's tag is reused.
        if (convertView == null) {
            holder = new RewardHistoryAdapter$ViewHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.reward_list_item, null);
            holder.titleText = (TextView)convertView.findViewById(R.id.item_title_textview);
            holder.timeText = (TextView)convertView.findViewById(R.id.item_time_textview);
            holder.amountText = (TextView)convertView.findViewById(R.id.item_amount_content);
            holder.statusText = (TextView)convertView.findViewById(R.id.item_status_textview);
            holder.topDivider = (LinearLayout)convertView.findViewById(R.id.item_divider_top_layout);
            holder.bottomDivider = (LinearLayout)convertView.findViewById(R.id.item_divider_bottom_layout);
            holder.topSeparator = (LinearLayout)convertView.findViewById(R.id.item_separator_layout);
            convertView.findViewById(R.id.item_subtitle_textview);
            convertView.findViewById(R.id.item_detail_content);
            holder.emptyLayout = (LinearLayout)convertView.findViewById(R.id.item_empty_layout);
            holder.contentLayout = (LinearLayout)convertView.findViewById(R.id.item_layout);
            convertView.setTag(holder);
        } else {
            holder = (RewardHistoryAdapter$ViewHolder)convertView.getTag();
        }

        // Divider example with three rows: row 0 shows the separator and top divider, row 1 shows
        // only the top divider, and row 2 shows only the bottom divider. A single row shows the
        // separator and bottom divider.
        if (getCount() == 1) {
            holder.topSeparator.setVisibility(View.VISIBLE);
            holder.topDivider.setVisibility(View.GONE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            holder.topSeparator.setVisibility(View.VISIBLE);
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.bottomDivider.setVisibility(View.GONE);
        } else if (position >= getCount() - 1) {
            holder.topSeparator.setVisibility(View.GONE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
            holder.topDivider.setVisibility(View.GONE);
        } else {
            holder.topSeparator.setVisibility(View.GONE);
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.bottomDivider.setVisibility(View.GONE);
        }

        // A null entry, or a type outside 0 to 4, leaves whatever texts the recycled row last
        // held. Appending "" turns a null field into the text "null".
        RewardHistoryData data = items.get(position);
        if (mType == 2) {
            if (data != null) {
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.emptyLayout.setVisibility(View.GONE);
                holder.titleText.setText(data.title);
                holder.timeText.setText(data.createTime + "");
                holder.amountText.setText(data.bonus + "");
                holder.statusText.setText(data.statusText + "");
            }
        } else if (mType == 3) {
            //提现历史记录
            if (data != null) {
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.emptyLayout.setVisibility(View.GONE);
                holder.titleText.setText("提现");
                holder.timeText.setText(data.createTime + "");
                holder.amountText.setText(data.cashAmount + "");
                holder.statusText.setText(data.displayText + "");
            }
        } else if (mType == 1) {
            //人气收益明细
            if (data != null) {
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.emptyLayout.setVisibility(View.GONE);
                holder.titleText.setText("人气收益");
                holder.timeText.setText(data.income + "");
                holder.amountText.setText(data.amount + "");
                holder.statusText.setText("已存入余额");
            }
        } else if (mType == 0) {
            if (data != null) {
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.emptyLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.description)){
                    holder.titleText.setText(data.description);
                } else{
                    holder.titleText.setText("活动奖励");
                }
                holder.timeText.setText(data.income + "");
                holder.amountText.setText(data.amount + "");
                holder.statusText.setText("已存入余额");
            }
        } else if (mType == 4) {
            if (data != null) {
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.emptyLayout.setVisibility(View.GONE);
                holder.titleText.setText(data.headline);
                holder.timeText.setText(data.income + "");
                holder.amountText.setText(data.amount + "");
                holder.statusText.setText(data.displayText);
            }
        }

        // A new listener is set on each bind, so a recycled row always reports its current
        // position.
        convertView.setOnClickListener(new RewardHistoryAdapter$1(this, position));
        return convertView;
    }

}
