/*
 * Type-1 wish subclass created by ChristmasWishModel.parse; adds no members.
 */
package com.meltavex.mini.android.live.operateActivity.christmas.model;

public class TrueWordsWish extends ChristmasWishModel{
}
