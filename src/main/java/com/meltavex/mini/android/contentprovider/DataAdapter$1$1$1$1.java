/*
 * Database step posted after a network result has been parsed. dbOperation saves the parsed model,
 * and when that finishes it reports the same model to the caller's response.
 */
package com.meltavex.mini.android.contentprovider;

import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class DataAdapter$1$1$1$1 extends SampleDBUIRequest {
    private DataAdapter$1$1$1 parent;
        DataAdapter$1$1$1$1(DataAdapter$1$1$1 parent) {
            this.parent = parent;
        }

        @Override
        public void dbOperation() {
            // parent.parent.parent is the DataAdapter$1 that owns the fetch; its model field was
            // just set by the network success handler.
            parent.parent.parent.model.save();
        }

        @Override
        public void onDbOperationFinishInUI() {
            // Save已经完成, 进行response.onSuccess
            parent.parent.parent.response.onSuccess(parent.parent.parent.model);
        }
    }
