/*
 * Shows a dialog that, on its one button, asks the service layer to give star dust for a single
 * room. The constructor keeps the host activity and room id. onCreate inflates the layout, sets
 * the message and button text, and wires the click. A click closes the dialog first and then sends
 * the request through ServiceProvider, whose reply is handled after the dialog is gone.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewDesktopActivity$17$1 extends Dialog
{
    private NewDesktopActivity$17 receiver;
    private Activity hostActivity;

    /**
     * Fixed at construction and sent with every request this dialog makes.
     */
    final long roomId;

    NewDesktopActivity$17$1(final NewDesktopActivity$17 receiver, final Context context, final int n,
                            final Activity hostActivity, final long roomId) {
        super(context, 2131296365);
        this.hostActivity = hostActivity;
        this.roomId = roomId;
    }

    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent view, then made the whole dialog content.
        final View inflate = LayoutInflater.from(this.hostActivity).inflate(R.layout.desktop_new_user_gift_dialog, null);
        this.setContentView(inflate);
        ((TextView)inflate.findViewById(2131624440)).setText(R.string.dialog_content_dialog_new_user_gift);
        final Button button = (Button)inflate.findViewById(2131624441);
        button.setText("\u597d\u7684");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Dismissing before the request closes the dialog whether or not the request
                // succeeds.
                dismiss();
                ServiceProvider.giveStarDustToNewUser(false, roomId, new INetResponse() {
                    @Override
                    public void onResponse(final INetRequest request, final JsonValue jsonValue) {
                        // Assumes the reply is a JSON object; any other value type makes this cast
                        // throw.
                        final JsonObject jsonObject = (JsonObject)jsonValue;
                        new StringBuilder("giveStarDustToUsersSatisfy: ").append(jsonObject.toJsonString());
                    }
                });
            }
        });
    }
}
