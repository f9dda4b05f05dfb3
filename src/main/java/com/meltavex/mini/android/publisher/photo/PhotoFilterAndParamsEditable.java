/*
 * Gives the edit function a value-tip view and the filter toggle view.
 */
package com.meltavex.mini.android.publisher.photo;

import android.view.View;
import android.widget.TextView;

public interface PhotoFilterAndParamsEditable extends PhotoEditable {
    TextView getValueTipView();

    View getFilterToggleView();
}
