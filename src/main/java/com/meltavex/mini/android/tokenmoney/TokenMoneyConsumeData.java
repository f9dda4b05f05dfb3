package com.meltavex.mini.android.tokenmoney;

import java.io.Serializable;

/**
 * Serializable so it can be put into a Bundle with putSerializable.
 */
public class TokenMoneyConsumeData implements Serializable {
    public String balance;
    public String count;
    public String createTime;
    public String description;
    public long id;
    public int status;
    public String transactionNo;
    public String giftCount;
    public String rechargeCount;
    public String deductCount;
    /** A recharge record: the tokens bought, formatted. */
    public String tokenAmount;
    public String transId;
    public String transStatus;
    public String payAmount;
    /** The pay type as text, and as the number payTypeValue. */
    public String payType;
    public int payTypeValue;
    /** A gift record: whom it went to. */
    public String toUserName;

    public TokenMoneyConsumeData() {
        // Starts as "" so count plus suffix never shows "null" for a freshly built object.
        this.count = "";
    }
}
