/*
 * Adds to the edit contract the view that receives smear touch input.
 */
package com.meltavex.mini.android.publisher.photo;

import android.view.View;

/**
 * 涂鸦编辑操作接口
 */
public interface PhotoSmearEditable extends PhotoEditable {
    View getTouchView();
}
