/*
 * Callback for a request that returns only car image URL strings, or a failure.
 */
package com.meltavex.mini.android.live.car.listener;

import java.util.List;

public interface OnGetCarListSimpleListener {
    void onFailure();
    void onCarUrlList(List<String> list);
}
