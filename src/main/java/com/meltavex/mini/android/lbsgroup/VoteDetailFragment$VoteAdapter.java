/*
 * Adapter for the vote list, with three view types taken from each item's type: 0 is a selectable
 * choice with a checkbox, 2 is a read-only result with an icon, and 1 is the add row. setData
 * copies the fragment's rows in, tracks the largest voter count for scaling the progress bars, and
 * recomputes canAddItem. getView binds a row and attaches a fresh click listener on every call.
 * Voter names and bars are shown only once the user has voted or the vote is over.
 */
package com.meltavex.mini.android.lbsgroup;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.lbsgroup.model.VoteItemInfo;
import com.meltavex.mini.android.utils.CustomLinkMovementMethod;
import com.meltavex.mini.android.view.CollapsibleTextView;

import java.util.ArrayList;
import java.util.List;

class VoteDetailFragment$VoteAdapter extends BaseAdapter {

    final VoteDetailFragment fragment;
    /**
     * Read by the add-row listener; it is true only when voteInfo allows adding and the row count
     * is within the limit.
     */
    boolean canAddItem;
    /**
     * Adapter-owned list of rows, including the trailing add row when present; the end-vote
     * runnable edits it directly.
     */
    List<VoteItemInfo> items = new ArrayList();
    /**
     * Largest itemVoterNames size seen by setData, used as the 100% mark for bars; it is a float
     * so the division in getView is not integer division, and it only ever grows.
     */
    private float maxVotes;

    public VoteDetailFragment$VoteAdapter(VoteDetailFragment voteDetailFragment) {
        this.fragment = voteDetailFragment;
        // When voteInfo is not loaded yet this is false; setData later sets the real value.
        this.canAddItem = (this.fragment.voteInfo == null || !this.fragment.voteInfo.isAllowAddItem) ? false : this.items.size() < 11;
    }

    /**
     * Recomputes canAddItem when adding is allowed, staying true for up to 10 rows, and otherwise
     * leaves it unchanged; then redraws.
     */
    private void refreshAddState() {
        if (!(this.fragment.voteInfo == null || !this.fragment.voteInfo.isAllowAddItem)) {
            this.canAddItem = this.items.size() <= 10;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Values must stay within 0..2, below getViewTypeCount, so recycled views come back with a
        // matching layout.
        return ((VoteItemInfo) getItem(position)).type;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        VoteItemInfo item = this.items.get(i);
        LayoutInflater inflater = (LayoutInflater) this.fragment.activity.getSystemService("layout_inflater");
        // getItemViewType keeps layouts apart, so a recycled view here is always an add-row
        // layout.
        if (item.type == 1) {
            if (view == null) {
                view = inflater.inflate(2131428716, null);
            }
            TextView addItemText = (TextView) view.findViewById(2131298991);
            // Resets the colour on every bind, which undoes the recolor the add-row listener
            // applied.
            addItemText.setTextColor(this.fragment.getResources().getColor(2131099674));
            view.setOnClickListener(new VoteDetailFragment$VoteAdapter$1(this, addItemText));
        } else if (item.type == 0 || item.type == 2) {
            VoteDetailFragment$ChoiceViewHolder holder;
            if (view == null) {
                view = inflater.inflate(2131428717, null);
                holder = new VoteDetailFragment$ChoiceViewHolder(this.fragment);
                holder.checkBox = (CheckBox) view.findViewById(2131297026);
                holder.icon = (ImageView) view.findViewById(2131297968);
                holder.contentText = (TextView) view.findViewById(2131297239);
                holder.countText = (TextView) view.findViewById(2131297258);
                holder.progressBar = (ProgressBar) view.findViewById(2131302764);
                holder.contentView = (CollapsibleTextView) view.findViewById(2131302767);
                view.setTag(holder);
            } else {
                holder = (VoteDetailFragment$ChoiceViewHolder) view.getTag();
            }
            // A selectable row hides the icon, bar and names and colours the text by selection; a
            // read-only row swaps the checkbox for the icon.
            if (item.type == 0) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.contentView.setVisibility(View.GONE);
                holder.checkBox.setChecked(item.isSelected);
                if (item.isSelected) {
                    holder.contentText.setTextColor(this.fragment.getResources().getColor(2131100231));
                } else {
                    holder.contentText.setTextColor(this.fragment.getResources().getColor(2131099953));
                }
            } else {
                holder.checkBox.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
            }
            holder.contentText.setText(item.content);
            if (item.votingCount != 0) {
                // Counts of 1000 or more show a fixed string instead of the number; a count of 0
                // shows nothing.
                holder.countText.setText(item.votingCount < 1000 ? "" + item.votingCount : this.fragment.getResources().getString(2131757173));
            } else {
                holder.countText.setText("");
            }
            // 拼接投票人名单，记录第 19 个名字后的位置用于折叠显示
            StringBuilder builder = new StringBuilder();
            int size = item.itemVoterNames.size();
            int collapseIndex = 0;
            for (int j = 0; j < size; j++) {
                builder.append(item.itemVoterNames.get(j));
                if (j != size - 1) {
                    // j == 18 is the 19th name, and the recorded length falls before its
                    // separator; it is set only when more names follow.
                    if (j == 18) {
                        collapseIndex = builder.length();
                    }
                    builder.append("、");
                }
            }
            // Bar and names stay hidden when nobody picked this item, or while the user has not
            // voted and the vote is not over.
            if (TextUtils.isEmpty(builder.toString()) || !(this.fragment.voteInfo.isVote || this.fragment.voteInfo.isOver)) {
                holder.progressBar.setVisibility(View.GONE);
                holder.contentView.setVisibility(View.GONE);
            } else {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.contentView.setVisibility(View.VISIBLE);
                // The bar is relative to the most-voted item, not to the total: with maxVotes 8
                // and 2 voters, it shows 25.
                holder.progressBar.setProgress((int) ((item.itemVoterNames.size() / this.maxVotes) * 100.0f));
                // Only lists of more than 25 names pass collapseIndex; shorter lists pass 0.
                int collapse = item.itemVoterNames.size() > 25 ? collapseIndex : 0;
                holder.contentView.setMovementMethod(CustomLinkMovementMethod.getInstance());
                holder.contentView.setVoteText(builder, item.itemId, 2131231892, 2131231906, collapse, item.itemVoterNames.size());
            }
            // A new listener on each bind ties the row to this position's item and holder.
            view.setOnClickListener(new VoteDetailFragment$VoteAdapter$2(this, holder, item));
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the three type values 0, 1 and 2.
        return 3;
    }

    /**
     * Copies the row references, so later adds and removes on displayItems reach the adapter only
     * through another setData call.
     */
    public final void setData(List<VoteItemInfo> list) {
        this.items.clear();
        this.items.addAll(list);
        for (VoteItemInfo voteItemInfo : list) {
            this.maxVotes = this.maxVotes < voteItemInfo.itemVoterNames.size() ? voteItemInfo.itemVoterNames.size() : this.maxVotes;
        }
        if (!(this.fragment.voteInfo == null || !this.fragment.voteInfo.isAllowAddItem)) {
            // Counts the add row too, so 9 items plus the add row (10 rows) still allow adding.
            this.canAddItem = this.items.size() <= 10;
        }
        notifyDataSetChanged();
    }
}
