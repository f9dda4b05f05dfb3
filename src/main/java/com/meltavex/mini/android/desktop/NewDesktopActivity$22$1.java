package com.meltavex.mini.android.desktop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.R;

/**
 * Shows the notice dialog about sending a gift to a new user, keeping the room id for the OK
 * button's stardust request. The layout is inflated in onCreate, so it exists only once the dialog
 * is shown.
 */
class NewDesktopActivity$22$1 extends Dialog {
    private Activity hostActivity;
    final long roomId;
    private NewDesktopActivity$22 receiver;

    NewDesktopActivity$22$1(NewDesktopActivity$22 astronaut, Context context, int themeResId, Activity ctx, long rid) {
        // The style passed to super is a fixed resource id, not the themeResId argument.
        super(context, 2131821053);
        this.hostActivity = ctx;
        this.roomId = rid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating through the host activity gives the view that activity's context and theme.
        View rootView = LayoutInflater.from(this.hostActivity).inflate(R.layout.custom_dialog_send_gift_to_new_user_notify, null);
        setContentView(rootView);
        ((TextView) rootView.findViewById(R.id.dialog_content)).setText(R.string.dialog_content_dialog_send_gift_to_new_user_notify);
        Button okButton = (Button) rootView.findViewById(R.id.confirm);
        okButton.setText("\u597d\u7684");
        // The OK listener holds this dialog so it can dismiss it and read roomId.
        okButton.setOnClickListener(new NewDesktopActivity$22$1$1(this));
    }
}
