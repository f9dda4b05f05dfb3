/*
 * Text watcher bound to one option row. On each edit it copies the text into the row's VoteItem
 * and shows a red-numbered count such as "23/20" once the text passes 20 characters. It also hides
 * the clear icon and disables remove while typing, then re-checks the submit button.
 */
package com.meltavex.mini.android.lbsgroup;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;

class CreateVoteFragment$VoteAdapter$1 implements TextWatcher {
    private CreateVoteFragment$VoteAdapter adapter;
    private CreateVoteFragment$VoteItem item;
    private CreateVoteFragment$ViewHolder holder;

    CreateVoteFragment$VoteAdapter$1(CreateVoteFragment$VoteAdapter adapter, CreateVoteFragment$VoteItem item, CreateVoteFragment$ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Writes straight into the item, so buildItemsJson, allOptionsValid and
        // findDuplicateContent see the text as it is typed.
        item.content = text.toString();
        int length = item.content.length();
        if (length > 20) {
            holder.countView.setText((length) + "/20");
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    holder.countView.getText().toString());
            // The red span stops 3 characters before the end, covering "23" in "23/20".
            builder
                    .setSpan(adapter.fragment.overLimitSpan, 0,
                            holder.countView.getText().length() - 3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.countView.setText(builder);
            holder.countView.setVisibility(View.VISIBLE);
        } else {
            holder.countView.setVisibility(View.INVISIBLE);
        }
        // Remove stays off while typing. CreateVoteFragment$VoteAdapter$2 turns it back on when
        // focus leaves, if the text is within the limit and more than two options exist.
        holder.clearIcon.setVisibility(View.INVISIBLE);
        holder.removeButton.setEnabled(false);
        adapter.fragment.updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
