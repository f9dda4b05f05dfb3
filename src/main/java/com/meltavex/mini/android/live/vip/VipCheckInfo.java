/*
 * Plain result holder filled from the order-check reply, starting with an empty remark and a zero
 * count.
 */
package com.meltavex.mini.android.live.vip;

public class VipCheckInfo {

    public String remark = "";
    public long xyGiftCount = 0;

    public VipCheckInfo(){}
}
