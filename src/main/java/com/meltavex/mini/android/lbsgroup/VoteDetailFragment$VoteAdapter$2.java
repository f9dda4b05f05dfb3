/*
 * Click listener on a choice row. It toggles the selection by voteInfo.maxVoteCount and keeps the
 * fragment's selectedItems list in step with each item's isSelected flag. 1 means single choice,
 * -1 means unlimited, and any other value is a cap. After the user has voted or the vote is over,
 * a tap only unchecks the row's checkbox.
 */
package com.meltavex.mini.android.lbsgroup;

import android.view.View;

import com.meltavex.mini.android.lbsgroup.model.VoteItemInfo;
import com.meltavex.mini.android.utils.Methods;

class VoteDetailFragment$VoteAdapter$2 implements View.OnClickListener {
    private VoteDetailFragment$VoteAdapter adapter;
    private VoteItemInfo info;
    private VoteDetailFragment$ChoiceViewHolder holder;

    VoteDetailFragment$VoteAdapter$2(VoteDetailFragment$VoteAdapter voteAdapter, VoteDetailFragment$ChoiceViewHolder choiceViewHolder, VoteItemInfo voteItemInfo) {
        this.adapter = voteAdapter;
        this.holder = choiceViewHolder;
        this.info = voteItemInfo;
    }

    @Override
    public final void onClick(View v) {
        boolean z = false;
        // Selection changes are allowed only while the user has not voted and the vote is still
        // running.
        if (this.adapter.fragment.voteInfo == null || (!this.adapter.fragment.voteInfo.isVote && !this.adapter.fragment.voteInfo.isOver)) {
            int remaining;
            if (this.adapter.fragment.voteInfo.maxVoteCount == 1) {
                // 单选：先清空所有选择
                if (!this.info.isSelected) {
                    z = true;
                }
                this.adapter.fragment.selectedItems.clear();
                for (VoteItemInfo i : this.adapter.items) {
                    i.isSelected = false;
                }
                if (z) {
                    this.adapter.fragment.selectedItems.add(this.info);
                }
                this.info.isSelected = z;
            } else if (this.adapter.fragment.voteInfo.maxVoteCount == -1) {
                // 不限数量的多选
                if (!this.info.isSelected) {
                    z = true;
                }
                if (!z) {
                    this.adapter.fragment.selectedItems.remove(this.info);
                } else {
                    this.adapter.fragment.selectedItems.add(this.info);
                }
                this.info.isSelected = z;
            } else if (this.info.isSelected) {
                this.adapter.fragment.selectedItems.remove(this.info);
                this.info.isSelected = false;
            } else {
                // 有数量上限的多选
                remaining = this.adapter.fragment.voteInfo.maxVoteCount;
                for (VoteItemInfo i2 : this.adapter.items) {
                    remaining = i2.isSelected ? remaining - 1 : remaining;
                }
                if (remaining <= 0) {
                    Methods.showToast(this.adapter.fragment.activity.getString(2131757409, Integer.valueOf(this.adapter.fragment.voteInfo.maxVoteCount)), false);
                } else {
                    this.adapter.fragment.selectedItems.add(this.info);
                    this.info.isSelected = true;
                }
            }
            // Redraws so checkboxes and text colours follow the new isSelected flags.
            this.adapter.notifyDataSetChanged();
            return;
        }
        this.holder.checkBox.setChecked(false);
    }
}
