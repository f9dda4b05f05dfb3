package com.meltavex.mini.android.gallery;

import android.view.View;
import android.widget.TextView;

// 相册框架
class AlbumHolder {
    /**
     * Cached child views of one album row, stored as that row's tag.
     */
    TextView nameView; // 相册名
    TextView countView; // 相册计数
    View divider; // 分割线
}
