/*
 * Maps each way of entering the group album to a tag string held in the public type field and
 * fixed at construction.
 */
package com.meltavex.mini.android.lbsgroup;

/**
 * 用户从群组资料页点击进入相册页的类型
 * 
 */
public enum StatisticsEnum$ClickTypeEnterGroupAlbum {

    page("galbum-page"), 
    chat("galbum-chat"), 
    nowhere("");// 用于处理上面两个操作都没有引起点击事件的感情况

    public final String type;

    /**
     * @Title: 点击事件
     */
    private StatisticsEnum$ClickTypeEnterGroupAlbum(String type) {
        this.type = type;
    }
}
