/*
 * Callback pair for sending a gift: one receives the sent gift and the JSON result, the other
 * takes no data.
 */
package com.meltavex.mini.android.gift.listener;

import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.utils.json.JsonObject;

/**
 * 密语赠送成功的回调
 * 
 */
public interface OnSendGiftSuccessListener {

    public void onSendGiftSuccess(LiveGift giftInfo, JsonObject result);

    public void onSendGiftFinished();
    
}
