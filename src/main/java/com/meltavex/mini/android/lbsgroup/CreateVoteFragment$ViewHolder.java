/*
 * Holds the views of one option row, stored as the row view's tag by VoteAdapter.getView so a
 * recycled row can be bound again without looking up its views.
 */
package com.meltavex.mini.android.lbsgroup;

import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class CreateVoteFragment$ViewHolder {
    TextView indexView;
    EditText contentEdit;
    TextView countView;
    ImageView clearIcon;
    FrameLayout removeButton;
    /**
     * The row's current text watcher is kept so that getView can detach it before binding the row
     * to another item.
     */
    TextWatcher watcher;
}
