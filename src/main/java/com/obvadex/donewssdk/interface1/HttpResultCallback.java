package com.obvadex.donewssdk.interface1;

/**
 * Result of one HTTP request: success tells whether the request went through, result is the
 * response text (or the error message).
 */
public interface HttpResultCallback {
    void onResult(boolean success, String result);
}
