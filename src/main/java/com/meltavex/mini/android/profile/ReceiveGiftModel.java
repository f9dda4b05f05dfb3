/*
 * Holds the values of one received gift as plain state. It has no methods or constructor logic, so
 * all filling and reading goes through its public fields.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonArray;

public class ReceiveGiftModel {
    public String fromUserName;
    public String giftDesc;
    private long giftEndValue;
    public int giftLevelCode;
    public int giftRankA;
    public int giftRankB;
    public int giftType;
    /**
     * Six counters start explicitly at 0. Every other numeric field also starts at 0 and every
     * reference field at null, since nothing in the class assigns them.
     */
    public int giftCounterA = 0;
    public int giftCounterB = 0;
    public int giftCounterC = 0;
    public int giftCounterD = 0;
    public int giftCounterE = 0;
    public int giftCounterF = 0;
    public long giftCount;
    public String giftTitle;
    public int giftId;
    public String giftItemName;
    public String giftItemDesc;
    public String giftItemUrl;
    private String giftExtra;
    private long giftStartValue;
    public long giftValue;
    public String giftName;
    private String actUrl;
    public String picUrl;
    public int price;
    private int status;
    private int star;
    public String playUrl;
    private long startTime;
    private long endTime;
    public String giftSender;
    public String giftRankName;
    public JsonArray giftItems;
    private int level;
    private int giftStateA;
    private int giftStateB;
    private int giftStateC;
    private int giftStateD;
    private long updateTime;
}
