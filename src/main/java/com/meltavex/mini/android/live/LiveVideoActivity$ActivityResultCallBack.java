/*
 * Receives the request code, result code and result intent that the live screen passes on from
 * onActivityResult.
 */
package com.meltavex.mini.android.live;

import android.content.Intent;

public interface LiveVideoActivity$ActivityResultCallBack {
    void onActivityResult(int i, int i2, Intent intent);
}
