/*
 * Handles the server reply to a publisher send. markSentFlagOther runs first, whatever the reply.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment2$22 implements INetResponse {
    private UserFragment2 fragment;

    UserFragment2$22(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue value) {
        InputPublisherFragment.markSentFlagOther();
        JsonObject object = (JsonObject)value;
        // The branches are tried in order. A failure that is neither error 10 nor error 200 sends
        // message 9 and passes the object to handleError. Error 10 toasts the server message.
        // Error 200 toasts it only when it is not null. The else branch is reached only when
        // isSuccess is true and neither error code applies.
        if (!ServiceProvider.isSuccess(object) && ServiceProvider.isNotErrorCode10(object) && ServiceProvider.isNotErrorCode200(object)) {
            this.fragment.mHandler.sendEmptyMessage(9);
            this.fragment.getBaseActivity().handleError(object);
        }
        else if (!ServiceProvider.isNotErrorCode10(object)) {
            Methods.showToast(ServiceProvider.getErrorMessage(object), false);
        }
        else if (!ServiceProvider.isNotErrorCode200(object)) {
            String errorMessage = ServiceProvider.getErrorMessage(object);
            if (errorMessage != null) {
                Methods.showToast(errorMessage, false);
            }
        }
        else {
            // A result of 1 picks the success string and any other value picks the other one; the
            // publisher is then told to finish either way.
            boolean success = object.getNum("result") == 1L;
            String toast = UserFragment2.getString(success ? 2131755277 : 2131755253);
            Methods.showToast(toast, false);
            InputPublisherFragment.markFinishMySelf();
        }
    }
}
