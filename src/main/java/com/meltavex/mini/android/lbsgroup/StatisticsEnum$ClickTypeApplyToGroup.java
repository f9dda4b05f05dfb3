/*
 * Maps each place a group application click can come from to the tag string stored in its public
 * type field, set once by the constructor.
 */
package com.meltavex.mini.android.lbsgroup;

/**
 * 用户从群组资料页点击发出的申请类型
 * 
 * 
 */
public enum StatisticsEnum$ClickTypeApplyToGroup {

    homepage("atg-homepage"), 
    recommend("atg-recommend"),
    news("atg-news"), 
    page("atg-page"), 
    square("atg-square");

    public final String type;

    /**
     * @Title: 点击事件
     */
    private StatisticsEnum$ClickTypeApplyToGroup(String type) {
        this.type = type;
    }
}
