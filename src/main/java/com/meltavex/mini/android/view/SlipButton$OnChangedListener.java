/*
 * Callback a SlipButton invokes with its view and the settled open state.
 */
package com.meltavex.mini.android.view;

import android.view.View;

public interface SlipButton$OnChangedListener {
    void onChanged(View view, boolean z);
}
