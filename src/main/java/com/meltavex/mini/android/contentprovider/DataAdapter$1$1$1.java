/*
 * Receives the dispatched network result. onError passes the message to onFailure. onSuccess
 * parses the JSON into the model field of DataAdapter$1 and posts a DB event to save it. onFinally
 * calls onComplete.
 */
package com.meltavex.mini.android.contentprovider;

import com.meltavex.mini.net.NetworkHandleFramework$INetworkHandler;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

class DataAdapter$1$1$1 implements
        NetworkHandleFramework$INetworkHandler {
    final DataAdapter$1$1 parent;

        DataAdapter$1$1$1(DataAdapter$1$1 parent) {
            this.parent = parent;
        }

        @Override
        public final void onError(int errorCode, String msg) {
            parent.parent.response.onFailure(msg);
        }

        @Override
        public final void onSuccess(JsonObject jsonObject) {
            // 网络成功返回,解析成功,存入DB,进行response.onSuccess
            parent.parent.model = (Model) parent.parent.parser.parse(jsonObject);

            // The save runs as a posted DB event, and onSuccess is only sent from that event's
            // completion step.
            DBEvent.post(new DataAdapter$1$1$1$1(this));
        }

        @Override
        public final void onFinally() {
            parent.parent.response.onComplete();
        }
    }
