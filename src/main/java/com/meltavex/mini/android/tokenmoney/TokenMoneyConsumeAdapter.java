/*
 * Feeds an AdapterView with TokenMoneyConsumeData rows and opens ConsumeDetailFragment when a row
 * is tapped. getView reuses row views through a ViewHolder kept in the view tag. It chooses which
 * of three decoration layouts to show from the row's position, then binds time, count, balance and
 * description. updateData swaps in a new list and type and refreshes the view. The type from the
 * constructor or updateData is passed to the detail screen as "type".
 */
package com.meltavex.mini.android.tokenmoney;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.ArrayList;

public class TokenMoneyConsumeAdapter extends BaseAdapter {

    BaseActivity activity;
    int mType;
    private Context mContext;
    /**
     * May be null, which getCount treats as an empty list.
     */
    ArrayList<TokenMoneyConsumeData> consumeList;

    public TokenMoneyConsumeAdapter(BaseActivity baseActivity,
                                    Context context, ArrayList<TokenMoneyConsumeData> arrayList, int type) {
        this.mContext = context;
        this.activity = baseActivity;
        this.consumeList = arrayList;
        // mType starts as the given type; updateData may change it.
        this.mType = type;
    }

    /**
     * Replaces the list and the type together, so the rows and the type sent on tap stay in step;
     * notifyDataSetChanged makes the view query getCount and getView again.
     */
    public final void updateData(ArrayList<TokenMoneyConsumeData> list, int type) {
        this.consumeList = list;
        this.mType = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (this.consumeList == null) {
            return 0;
        }
        return this.consumeList.size();
    }

    /**
     * Returns null; getView and the click handler read rows straight from consumeList instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row view is inflated and its children looked up once; a recycled view carries its
        // ViewHolder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(
                    R.layout.tokenmoney_consume_item, null);
            holder.descriptionView = ((TextView) convertView
                    .findViewById(R.id.tmci_title));
            holder.createTimeView = ((TextView) convertView
                    .findViewById(R.id.tmci_createtime));
            holder.countView = ((TextView) convertView
                    .findViewById(R.id.tmci_count));
            holder.balanceView = ((TextView) convertView
                    .findViewById(R.id.tmci_balance));
            holder.bottomLayout = ((LinearLayout) convertView
                    .findViewById(R.id.concern_consume_item_layout_bottom));
            holder.middleLayout = (LinearLayout) convertView
                    .findViewById(R.id.concern_consume_item_layout_middle);
            holder.topLayout = ((LinearLayout) convertView
                    .findViewById(R.id.concern_consume_item_layout_top));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each branch sets all three layouts, so a recycled view never keeps the previous row's
        // choice. A single item shows top and middle. Otherwise the first row shows top and
        // bottom, the last shows middle only, and rows between show bottom only. Example with 3
        // rows: position 0 top and bottom, 1 bottom, 2 middle.
        if (getCount() == 1) {
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(View.GONE);
            holder.middleLayout.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.middleLayout.setVisibility(View.GONE);
        } else if (position >= getCount() - 1) {
            holder.topLayout.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.GONE);
            holder.middleLayout.setVisibility(View.VISIBLE);
        } else {
            holder.topLayout.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.middleLayout.setVisibility(View.GONE);
        }

        TokenMoneyConsumeData tmcd = this.consumeList
                .get(position);
        if (null != tmcd) {
            holder.createTimeView.setText(tmcd.createTime);
            // The count gets the same fixed suffix as in ConsumeDetailFragment.
            holder.countView.setText(tmcd.count + "果");
            holder.balanceView.setText(tmcd.balance);
            holder.descriptionView.setText(tmcd.description);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The record is looked up again at click time, so it comes from the list current
                // then, which updateData may have replaced after the row was drawn.
                TokenMoneyConsumeData data = TokenMoneyConsumeAdapter.this.consumeList
                        .get(position);

                // Records with status 34 open no detail screen.
                if (data.status == 34) {
                    return;
                }

                Bundle bundle = new Bundle();
                // Sends mType as it is at click time; ConsumeDetailFragment reads these two keys
                // in onCreate.
                bundle.putInt("type", TokenMoneyConsumeAdapter.this.mType);
                bundle.putSerializable("data",
                        data);
                ConsumeDetailFragment.start(TokenMoneyConsumeAdapter.this.activity,
                        bundle);
            }
        });
        return convertView;
    }

    class ViewHolder {
        public TextView countView;
        public TextView createTimeView;
        public TextView descriptionView;
        public TextView balanceView;
        public LinearLayout bottomLayout;
        public LinearLayout middleLayout;
        public LinearLayout topLayout;
    }

}
