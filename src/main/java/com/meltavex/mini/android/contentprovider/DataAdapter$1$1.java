/*
 * Network callback handed to the handler's startRequest. It passes the request and raw JSON to
 * NetworkHandleFramework.dispatchResult together with a DataAdapter$1$1$1, which then receives
 * onError, onSuccess and onFinally.
 */
package com.meltavex.mini.android.contentprovider;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.NetworkHandleFramework;
import com.meltavex.mini.utils.json.JsonValue;

class DataAdapter$1$1 implements
        INetResponse {
    /**
     * Links back to the fetch, so that nested callbacks can reach its model, parser and response.
     */
    final DataAdapter$1 parent;

        DataAdapter$1$1(DataAdapter$1 parent) {
            this.parent = parent;
        }

        @Override
        public final void onResponse(INetRequest networkRequest,
                                     JsonValue response) {
            // 对返回的数据进行解析:
            NetworkHandleFramework.dispatchResult(networkRequest,
                    response, new DataAdapter$1$1$1(this),false);

        }

    }
