/*
 * Submit handler for the vote form. It first refuses duplicate option texts and a deadline already
 * in the past, showing a toast for each. Otherwise it packs the form state into a
 * GroupVoteRequestModel and queues it with CreateVoteFragment$4$1 as its reply listener. It then
 * closes the screen and hides the keyboard without waiting for the reply.
 */
package com.meltavex.mini.android.lbsgroup;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.queue.GroupVoteRequestModel;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class CreateVoteFragment$4 implements View.OnClickListener {
    final CreateVoteFragment fragment;
    private View rootView;

    CreateVoteFragment$4(CreateVoteFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onClick(View v) {
        // findDuplicateContent returns "" when every text is distinct, so only a real repeat stops
        // the submit; the toast's format string receives the repeated text.
        String dupe = fragment.voteAdapter.findDuplicateContent();
        if (!TextUtils.isEmpty(dupe)) {
            Methods.showToast(fragment.getResources().getString(
                    2131757414, dupe),
                    false);
            return;
        }
        // The deadline is checked only when deadlineSet is true. A time earlier than now, such as
        // an earlier hour picked on today's date, is refused.
        if (fragment.deadlineSet
                && fragment.calendar.getTimeInMillis() < System
                        .currentTimeMillis()) {
            Methods.showToast(2131757413,
                    false);
            return;
        }
        // The arguments, in order, are: a creation timestamp, the group, the current user, the
        // title, the options JSON, 1 or 0 for anonymous, and the choice limit. The limit is 0
        // without a limit row, otherwise 2 to 5 or -1. Last comes the deadline in millis, or 0
        // when the deadline switch is off.
        GroupVoteRequestModel baseRequestModel = new GroupVoteRequestModel(System
                .currentTimeMillis(), fragment.groupId, Variables.user_id, fragment.titleEdit.getText()
                .toString(), fragment.voteAdapter.buildItemsJson(),
                fragment.anonymousSwitch.isOpen() ? 1
                        : 0, fragment.limitSet ? fragment.selectedLimit
                        : 0, fragment.deadlineSwitch.isOpen() ? fragment.calendar
                        .getTimeInMillis()
                        : 0L);
        // method call to build requests
        baseRequestModel.buildRequests();
        baseRequestModel.setCreateTime(System.currentTimeMillis());
        baseRequestModel.setRequestType(33);
        baseRequestModel
                .setOnResponseListener(new CreateVoteFragment$4$1(this));
        // The queue owns the request from here on, and its reply reaches CreateVoteFragment$4$1
        // after the screen has already closed.
        QueueManager.getInstance().addModel(baseRequestModel, false);
        fragment.getBaseActivity().goBack();
        Methods.hideKeyboard(rootView);
    }
}
