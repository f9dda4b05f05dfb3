package com.obvadex.donewssdk.interface1;

import com.obvadex.donewssdk.view.Native;

import java.util.List;

/**
 * Receives the result of a native ad request.
 */
public interface MyCallBack {
    void onSuccess(List<Native> natives);

    void onFailure(String message);
}
