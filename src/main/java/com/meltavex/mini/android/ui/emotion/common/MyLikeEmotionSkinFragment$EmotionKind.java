/*
 * Mutable row model for the big-emotion list. The fragment's loaders and the add/remove thread
 * build it, and EmotionKindView renders it. Fields are package-visible so the fragment can read
 * packName directly.
 */
package com.meltavex.mini.android.ui.emotion.common;

/** 表情包列表中的一项 */
public final class MyLikeEmotionSkinFragment$EmotionKind {
    /**
     * Text taken from GifData's icon map. The row shows it inside a count phrase and leaves the
     * count blank when it is null or empty.
     */
    String count;
    /**
     * Package path, or xiaoyaoji for the built-in package. It is the key saved to preferences and
     * the directory the row's delete button removes.
     */
    String packName;
    /**
     * setEditMode sets this on every row; on a normal row it decides whether the delete button
     * responds.
     */
    private boolean checked;
    /**
     * True when isVipPackage finds the VIP directory in the path; such rows are left out when
     * Wi-Fi is not connected.
     */
    public boolean isVip;
    String name;

    /**
     * 表情数量
     * 
     * @return
     */
    public final String getCount() {
        return count;
    }

    /**
     * 表情包路径
     * 
     * @return
     */
    public final String getPackName() {
        return packName;
    }

    /**
     * 表情包是否被选中
     * 
     * @return
     */
    public final boolean isChecked() {
        return checked;
    }

    /**
     * 获取表情包名称
     * 
     * @return
     */
    public final String getName() {
        return name;
    }

    /**
     * 选中该表情包
     * 
     * @param checked
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 设置表情数量
     * 
     * @param count
     */
    public final void setCount(String count) {
        this.count = count;
    }

    /**
     * 设置表情包路径
     */
    public final void setPackName(String packName) {
        this.packName = packName;
    }

    /**
     * 设置表情包名称
     * 
     * @param name
     */
    public final void setName(String name) {
        this.name = name;
    }
}
