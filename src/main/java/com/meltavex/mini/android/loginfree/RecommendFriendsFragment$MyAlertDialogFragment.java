/*
 * Dialog fragment that builds the birthday date picker. newInstance creates a new instance bound
 * to the same fragment and stores the dialog id in its arguments. onCreateDialog reads that id
 * back and, for id 1, opens a DatePickerDialog seeded with the fragment's current birth fields and
 * reporting to its dateSetListener.
 */
package com.meltavex.mini.android.loginfree;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class RecommendFriendsFragment$MyAlertDialogFragment extends DialogFragment {
    private RecommendFriendsFragment fragment;

    public RecommendFriendsFragment$MyAlertDialogFragment(RecommendFriendsFragment recommendFriendsFragment) {
        this.fragment = recommendFriendsFragment;
    }

    public final RecommendFriendsFragment$MyAlertDialogFragment newInstance(int dialogId) {
        RecommendFriendsFragment$MyAlertDialogFragment dialogFragment = new RecommendFriendsFragment$MyAlertDialogFragment(this.fragment);
        Bundle bundle = new Bundle();
        bundle.putInt("dialogId", dialogId);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Arguments must already be set, as newInstance does; any id other than 1 returns null.
        switch (getArguments().getInt("dialogId")) {
            case 1:
                return new DatePickerDialog(this.fragment.activity, this.fragment.dateSetListener, this.fragment.birthYear, this.fragment.birthMonth, this.fragment.birthDay);
            default:
                return null;
        }
    }
}
