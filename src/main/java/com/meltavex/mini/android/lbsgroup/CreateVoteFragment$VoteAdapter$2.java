/*
 * Focus listener for one option row. It switches the row between editing and idle appearance:
 * while focused, clear and remove are off and an over-limit count is shown. On losing focus, the
 * row shows either the count or the remove controls, and the text is saved into the item.
 */
package com.meltavex.mini.android.lbsgroup;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

class CreateVoteFragment$VoteAdapter$2 implements View.OnFocusChangeListener {
    private CreateVoteFragment$VoteAdapter adapter;
    private CreateVoteFragment$ViewHolder holder;
    private CreateVoteFragment$VoteItem item;

    CreateVoteFragment$VoteAdapter$2(CreateVoteFragment$VoteAdapter adapter, CreateVoteFragment$ViewHolder holder, CreateVoteFragment$VoteItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus always hides clear and disables remove. The count is refreshed only when
        // the text exceeds 20 characters and otherwise keeps its last state.
        if (hasFocus) {
            holder.clearIcon.setVisibility(View.INVISIBLE);
            holder.removeButton.setEnabled(false);
            if (!TextUtils.isEmpty(item.content)
                    && item.content.length() > 20) {
                int length = item.content.length();
                holder.countView.setText((length)
                        + "/20");
                SpannableStringBuilder builder = new SpannableStringBuilder(
                        holder.countView.getText().toString());
                builder.setSpan(adapter.fragment.overLimitSpan, 0,
                        holder.countView.getText().length() - 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.countView.setText(builder);
                holder.countView.setVisibility(View.VISIBLE);
            }
        } else {
            // An over-limit text keeps remove disabled, so a row can only be removed once its text
            // fits.
            if (!TextUtils.isEmpty(item.content)
                    && item.content.length() > 20) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.clearIcon.setVisibility(View.INVISIBLE);
                holder.removeButton.setEnabled(false);
            } else {
                holder.countView.setVisibility(View.INVISIBLE);
                // getCount includes the add row, so "> 3" means more than two options. With 3
                // options plus the add row (4 rows), every row becomes removable; with 2 options
                // (3 rows), none does.
                holder.clearIcon.setVisibility(adapter.getCount() > 3 ? View.VISIBLE
                        : View.INVISIBLE);
                holder.removeButton.setEnabled(adapter.getCount() > 3);
            }
            // Saves the final text into the item even if the text watcher missed a change.
            item.content = holder.contentEdit.getText().toString();
        }

    }
}
