/*
 * Runs one local-first fetch started by DataAdapter.dispatch. dbOperation loads the model through
 * the handler, and onDbOperationFinishInUI asks the checker whether it can be used. A usable model
 * goes straight to onSuccess. Otherwise a network request starts through the handler with a
 * DataAdapter$1$1 callback, or, with no network, onFailure reports the network error text. The
 * shared Process stores the request progress, and its cancelled flag stops reporting after cancel.
 */
package com.meltavex.mini.android.contentprovider;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArrayParser$IItemParser;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

final class DataAdapter$1 extends SampleDBUIRequest {
    /**
     * First set by dbOperation, then replaced by the network parse in DataAdapter$1$1$1 and saved
     * by DataAdapter$1$1$1$1.
     */
    Model model;
    private DataAdapter$IAdapterHandler handler;
    private DataAdapter$ILegalChecker checker;
    private DataAdapter$Process process;
    /**
     * Package-visible so the nested network and save callbacks can report through the same
     * response and parser.
     */
    final DataAdapter$IDataAdapterResponse response;
    final JsonArrayParser$IItemParser parser;

    DataAdapter$1(DataAdapter$IAdapterHandler handler, DataAdapter$ILegalChecker checker, DataAdapter$Process process, DataAdapter$IDataAdapterResponse iDataAdapterResponse,
                  JsonArrayParser$IItemParser iItemParser) {
            this.handler = handler;
            this.checker = checker;
            this.process = process;
            response = iDataAdapterResponse;
            parser = iItemParser;
        }

      private void fetchFromNetwork() {
        RenrenApplication.getContext();
        if (!Methods.isNetworkAvailable()) {
            try {
                response.onFailure(RenrenApplication.getContext().getResources().getString(
                        R.string.Network_requests_error_checknetwork));
            } finally {
                response.onComplete();
            }
            return;
        }
        INetResponse networkResponse = new DataAdapter$1$1(this);
        process.progress = handler.startRequest(networkResponse);
    }

        @Override
        public final void dbOperation() {
            // This is the event's database step; its result is what onDbOperationFinishInUI checks
            // next.
            model = handler.loadFromDb();
        }

        @Override
        public final void onDbOperationFinishInUI() {
                // With the default checker, a missing row or a serviceType of 0 counts as unusable
                // and leads to the network.
                if (!checker.isLegal(model)) {// 本地数据不合法, 需请求网络
                    // A cancelled process starts no request and sends no callback at all, not even
                    // onComplete.
                    if (process.cancelled) {
                        return;
                    }
                    RenrenApplication.getContext();
                    if (Methods.isNetworkAvailable()) {
                        // The returned progress is stored in the Process so that cancel can abort
                        // the request while it runs.
                        INetResponse networkResponse = new DataAdapter$1$1(
                                this);
                        // 请求
                        process.progress = handler
                                .startRequest(networkResponse);
                    } else {
                        // The finally block still sends onComplete even if onFailure throws.
                        try {
                            response
                                    .onFailure(RenrenApplication.getContext().getResources().getString(
                                            R.string.Network_requests_error_checknetwork));
                        } finally {
                            response.onComplete();
                        }
                    }
                } else {
                    // Cancelling after the load suppresses both onSuccess and onComplete.
                    if (process.cancelled) {
                        return;
                    }
                    // 已经在dbOperation里已经load the data, 本地数据库有数据,并且isLegal
                    try {
                        // onComplete always follows onSuccess through the finally block.
                        response.onSuccess(model);
                    } finally {
                        response.onComplete();
                    }
                }
        }
    }
