/*
 * Serializable request data for a token recharge order, with a pay-type code that defaults to
 * WeChat (2).
 */
package com.meltavex.mini.android.tokenmoney;

import java.io.Serializable;

/**
 * 此类封装token充值向服务器请求的数据。
 */
public class TokenMoneyRechargeData implements Serializable {

    //支付方式的类型常量和解释
    private static String wechatLabel = "微信";
    private static String alipayLabel = "支付宝";

    private static int PAY_TYPE_ALIPAY = 1;
    private static int PAY_TYPE_WECHAT = 2;

    public String orderNo;
    public String productName;
    public long amount;
    public String description;
    public String callbackUrl;
    public long rechargeId;
    public int payType = PAY_TYPE_WECHAT;

    public final String getPayTypeName() {
        // Only code 2 yields the WeChat label; 1 or any other value, such as 0, yields the Alipay
        // label.
        return payType == PAY_TYPE_WECHAT ? wechatLabel : alipayLabel;
    }

}
