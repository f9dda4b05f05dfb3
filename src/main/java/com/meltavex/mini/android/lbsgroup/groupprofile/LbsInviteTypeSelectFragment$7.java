/*
 * Click handler for the invite-link row. It asks the server for a short invite link and, when the
 * link arrives, shows a dialog that offers to copy it. The row is made unclickable when the
 * request starts and is re-enabled from the response callback, so a second tap cannot start an
 * overlapping request. The callback posts both the dialog and the re-enable to the UI thread. The
 * dialog's copy button puts a message built from the group name and the link on the clipboard,
 * then shows a confirmation dialog.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.text.ClipboardManager;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LbsInviteTypeSelectFragment$7 implements View.OnClickListener {
    /**
     * Every nested callback below uses this field to reach the activity, resources, groupInfo and
     * the link row.
     */
    final LbsInviteTypeSelectFragment fragment;

    LbsInviteTypeSelectFragment$7(LbsInviteTypeSelectFragment lbsInviteTypeSelectFragment) {
        this.fragment = lbsInviteTypeSelectFragment;
    }

    @Override
    public void onClick(View v) {
        // The row stays disabled until the response handler re-enables it at its end.
        this.fragment.inviteLinkLayout.setClickable(false);
        // After the callback come the group id, the current user id, 1, two empty strings and
        // false, passed as generateInviteShortLink expects them.
        ServiceProvider.generateInviteShortLink(new INetResponse() {
            @Override
            public final void onResponse(INetRequest request,
                    JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    // Without a successful reply that contains invite_link, no dialog appears, but
                    // the row is still re-enabled below.
                    if (Methods.noError(request, jsonObject)
                            && jsonObject.containsKey("invite_link")) {
                        // Declared final so the nested runnable and click listener can capture the
                        // link text.
                        final String string = jsonObject
                                .getString("invite_link");
                        // The dialog touches views, so building and showing it is posted to the UI
                        // thread instead of running in the network callback.
                        fragment.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog message formats groups_invite_msg with the link, so
                                // the user sees the link before choosing to copy it.
                                new RenrenConceptDialog$Builder(fragment.getBaseActivity())
                                        .setTitle(R.string.groups_copy_invite)
                                        .setMessage(
                                                fragment
                                                        .getBaseActivity()
                                                        .getString(
                                                                R.string.groups_invite_msg,
                                                                new Object[] { string }))
                                        .setPositiveButton(
                                                R.string.groups_invite_copy,
                                                new View.OnClickListener() {
                                                    // Copying uses the legacy
                                                    // android.text.ClipboardManager from the "clipboard"
                                                    // system service. It stores
                                                    // groups_short_link_invite_content formatted with
                                                    // the group name and the link, so the pasted text
                                                    // carries more than the bare link.
                                                    @Override
                                                    public void onClick(View view) {
                                                        ((ClipboardManager) fragment
                                                                .getBaseActivity()
                                                                .getSystemService(
                                                                        "clipboard"))
                                                                .setText(fragment
                                                                        .getResources()
                                                                        .getString(
                                                                                R.string.groups_short_link_invite_content,
                                                                                new Object[] {
                                                                                        fragment.groupInfo.groupName,
                                                                                        string }));
                                                        // A second dialog confirms the copy. Its single
                                                        // button is given a null listener, so pressing it
                                                        // runs no code of its own.
                                                        new RenrenConceptDialog$Builder(fragment
                                                                .getBaseActivity())
                                                                .setTitle(
                                                                        R.string.groups_share_link)
                                                                .setMessage(
                                                                        R.string.groups_have_copied)
                                                                .setNegativeButton(
                                                                        R.string.confirm,
                                                                        null)
                                                                .create()
                                                                .show();
                                                    }
                                                }).setNegativeButton(
                                                R.string.cancel,
                                                new View.OnClickListener() {
                                                    // Cancel is given an empty listener, so pressing it
                                                    // runs no code of its own.
                                                    @Override
                                                    public void onClick(
                                                            View view) {
                                                    }
                                                }).create().show();
                            }
                        });
                    }
                    // This runs for every JSON object reply, whether or not a link came back, so
                    // an error reply still makes the row clickable again.
                    fragment.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fragment.inviteLinkLayout.setClickable(true);
                        }
                    });
                }
            }
        }, this.fragment.groupId, Variables.user_id, 1, "", "", false);
    }
}
