/*
 * Caches the child views of one choice row, so getView can rebind a recycled row from its tag
 * without more findViewById lookups. The adapter fills the fields after construction.
 */
package com.meltavex.mini.android.lbsgroup;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.view.CollapsibleTextView;

public class VoteDetailFragment$ChoiceViewHolder {
    CollapsibleTextView contentView;
    TextView contentText;
    TextView countText;
    CheckBox checkBox;
    ImageView icon;
    ProgressBar progressBar;
    private VoteDetailFragment fragment;

    public VoteDetailFragment$ChoiceViewHolder(VoteDetailFragment voteDetailFragment) {
    }
}
