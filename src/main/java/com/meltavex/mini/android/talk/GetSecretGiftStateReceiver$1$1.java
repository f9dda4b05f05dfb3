/*
 * Database step of the secret gift refresh. It loads the SECRET_GIFT history row for the
 * callback's recordId, writes the fetched status into it, saves it, and then posts the UI reload.
 */
package com.meltavex.mini.android.talk;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class GetSecretGiftStateReceiver$1$1 extends SampleDBUIRequest {
    final GetSecretGiftStateReceiver$1 callback;
	private int status;

	GetSecretGiftStateReceiver$1$1(GetSecretGiftStateReceiver$1 getSecretGiftStateReceiver$1, int status) {
		this.callback = getSecretGiftStateReceiver$1;
		this.status = status;
	}

	@Override
    public void dbOperation() {
        MessageHistory history = Model.load(MessageHistory.class, "recordId = ? and type = ?", this.callback.recordId, MessageType.SECRET_GIFT);
        if (history != null) {
            // The status is stored as text, and the service state depends on it. For example,
            // status 3 stores "3" with service state 2, while status 5 stores "5" with service
            // state 1.
            history.secretGiftState = this.status + "";
            history.secretServiceState = 2;
            if (this.status == 5) {
                history.secretServiceState = 1;
            }
            Methods.log("secretRecordId = " + this.callback.recordId);
            history.save();
            // The reload is posted only when a row was found and saved, so the adapter rereads the
            // updated record; a missing row ends the request silently.
            RenrenApplication.getApplicationHandler().post(
            		new GetSecretGiftStateReceiver$1$1$1(this));
        }
    }

    @Override
    public void onDbOperationFinishInUI() {
    }
}
