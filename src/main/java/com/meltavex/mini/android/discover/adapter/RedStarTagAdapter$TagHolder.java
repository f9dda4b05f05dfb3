/*
 * Caches one tag row's indicator and text views in the row's tag so RedStarTagAdapter can reuse
 * them.
 */
package com.meltavex.mini.android.discover.adapter;

import android.view.View;
import android.widget.TextView;

class RedStarTagAdapter$TagHolder {
    View indicatorView;
    TextView textView;

    private RedStarTagAdapter$TagHolder(RedStarTagAdapter adapter) {
    }

    RedStarTagAdapter$TagHolder(RedStarTagAdapter adapter, byte b) {
        this(adapter);
    }
}
