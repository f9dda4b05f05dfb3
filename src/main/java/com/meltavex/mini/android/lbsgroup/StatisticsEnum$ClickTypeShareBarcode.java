/*
 * Holds a single constant whose type string tags the barcode share shown after a group
 * application.
 */
package com.meltavex.mini.android.lbsgroup;

/**
 * 用户从群组资料页点击申请群组后展示分享的二维码的类型
 * 
 */
public enum StatisticsEnum$ClickTypeShareBarcode {

    success("sharebin-success");

    public final String type;

    /**
     * @Title: 点击事件
     */
    private StatisticsEnum$ClickTypeShareBarcode(String type) {
        this.type = type;
    }
}
