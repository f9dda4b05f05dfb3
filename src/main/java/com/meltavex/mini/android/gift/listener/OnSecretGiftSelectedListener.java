/*
 * Callback for when the user picks a secret gift, passing the gift, the new and previous selection
 * views, another view and a type.
 */
package com.meltavex.mini.android.gift.listener;

import android.view.View;

import com.meltavex.mini.android.gift.model.SecretGift;

/**
 * 选中神秘礼物时的监听
 */
public interface OnSecretGiftSelectedListener {

    void onSecretGiftSelected(SecretGift secretGift,
            View selectSecretGiftView, View lastSecretGiftView,
            View msOfSecretView,int type);

}
