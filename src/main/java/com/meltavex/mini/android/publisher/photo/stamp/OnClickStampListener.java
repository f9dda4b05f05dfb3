package com.meltavex.mini.android.publisher.photo.stamp;

/**
 * 装饰 贴纸点击监听接口
 */
public interface OnClickStampListener {
    /**
     *    贴纸 被选中事件   
     */
    void onStampSelected(Stamp stamp);
    /** 
     * 取消选择贴纸
     */
    void onStampClearRequested();
    /**
     *  Stamp 被移除事件
     */
    void onStampRemoved(Stamp stamp);
}
