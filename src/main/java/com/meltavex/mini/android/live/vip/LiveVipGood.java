/*
 * Holds one membership good as parsed from the product list. unitPrice already includes any
 * discount, monthCount stays a string that the dialog checks for digits, and purchaseType is
 * overwritten from the dialog's tab just before purchase.
 */
package com.meltavex.mini.android.live.vip;

public class LiveVipGood {

    private long expireTime;

    private int reserved;

    private String unusedText;

    private String unusedDetail;

    private static int STATUS_ACTIVE = 1;
    private static int STATUS_PENDING = 2;

    public int id;

    //商品的购买类型
    public int purchaseType = 2;

    public String productName;

    public int defaultType = 1;

    /**
     * 充值月份
     */
    public String monthCount;

    /**
     * 实际支付的money
     */
    public double unitPrice;

    //商品是否打折
    public boolean isDiscount = false;

    //打折比率
    public double discount;
    //商品描述
    public String productDescription;

    //是否有活动
    public boolean hasActivity = false;
    //活动描述
    public String activityInfo;
    //活动奖励
    public String activityAmount;
    //是否建议购买,  0 默认, 1 是
    public int suggest = 0;


}
