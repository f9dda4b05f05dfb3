/*
 * Builds a RewardRemainDialog for the stored Context, and both build paths theme it with
 * R.style.remain_dialog. The dialog sets up its views and keyboard while it is being constructed.
 * Callers configure it through its setters before calling show().
 */
package com.meltavex.mini.android.ui.reward;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.meltavex.mini.android.R;

public class RewardRemainDialog$Builder {
    private Context mContext;
    
    private RewardRemainDialog$Builder(Context context, View v) {
        this.mContext = context;
    }

    public RewardRemainDialog$Builder(Context context) {
        this.mContext = context;
    }

    private RewardRemainDialog buildDialog(int style) {
        RewardRemainDialog d = new RewardRemainDialog(mContext,
                R.style.remain_dialog);
        new StringBuilder("create").append(R.style.remain_dialog);

        return d;
    }

    @SuppressLint("Override")
    public final RewardRemainDialog create() {
        RewardRemainDialog d = new RewardRemainDialog(mContext, R.style.remain_dialog);
        new StringBuilder("create").append(R.style.remain_dialog);

        return d;
    }
}
