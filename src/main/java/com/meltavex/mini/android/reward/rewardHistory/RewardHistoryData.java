/*
 * A plain serializable record for one reward history row. The adapter reads different fields
 * depending on its type, for example createTime, cashAmount and displayText for type 3. The whole
 * object is put into a Bundle for the detail page.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import java.io.Serializable;

@SuppressWarnings("serial")
public class RewardHistoryData implements Serializable {
    /**
     * A value of 0 makes the row do nothing when clicked if the adapter type is 2 or 3.
     */
    public int type;
    public String title;
    public String bonus;
    public String statusText;
    public String subtitle;
    public String createTime;
    public String content;
    
    public String income;
    public String amount;
    public long sourceId;
    public int sourceType;
    public long fromUserId;
    public String remark;
    public String extraInfo;
    public String fromUserName;

    public String typeLabel;
    public int status;
    public String displayText;
    public String reason;
    public long orderId;
    public String cashAmount;    
    public String detailUrl;

    private double ratio;
    public String toUserName;
    public String description;
    
    public String headline;

}
