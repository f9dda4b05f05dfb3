package com.meltavex.mini.android.publisher.photo;

import android.graphics.Bitmap;

/**
 * Told after each finished stroke, with the smeared bitmap so far.
 */
public interface SmearEditManager$OnSmearProcessListener {
    void onSmearResult(Bitmap bitmap);
}
