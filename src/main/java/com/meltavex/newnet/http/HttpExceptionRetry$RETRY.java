package com.meltavex.newnet.http;

/**
 * Whether an I/O failure may be retried.
 */
enum HttpExceptionRetry$RETRY {
    RETRY,
    DONOT_RETRY
}
