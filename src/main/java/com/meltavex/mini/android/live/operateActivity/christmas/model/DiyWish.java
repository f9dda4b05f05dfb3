/*
 * Type-3 wish queued by DiyWishDataGet, with an extra status field.
 */
package com.meltavex.mini.android.live.operateActivity.christmas.model;

public class DiyWish extends ChristmasWishModel{
    public int status;
}
