/*
 * Mutable record for one emotion package row: its package name, the version name used as its
 * title, a count string read from that package's resources, and whether the row is deletable
 * during editing.
 */
package com.meltavex.mini.android.ui.emotion.common;

/***
 * 
 * 表情数据bean
 * 
 */
public final class EmotionSelectionDragFragment$EmotionKind { // 表情bean
    /** 表情数量 **/
    private String count;
    /** 包名称 **/
    private String packageName;
    /** 表情名称 **/
    private String name;
    /** 是否删除 **/
    private boolean deletable;

    public EmotionSelectionDragFragment$EmotionKind() {
    }

    /**
     * The count is text, not a number, and is empty when the package has no matching string
     * resource.
     */
    public final String getCount() {
        return count;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final boolean isDeletable() {
        return deletable;
    }

    public final void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public final void setCount(String count) {
        this.count = count;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

}
