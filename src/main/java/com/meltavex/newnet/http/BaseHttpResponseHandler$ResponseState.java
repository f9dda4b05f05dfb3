package com.meltavex.newnet.http;

/**
 * INIT until an outcome (success, failure or cancel) is handled, END after it, FINISHED once
 * onFinish has run.
 */
enum BaseHttpResponseHandler$ResponseState {
    INIT,
    END,
    FINISHED
}
