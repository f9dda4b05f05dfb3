/*
 * Receives a chosen gift together with its index in the full gift list.
 */
package com.meltavex.mini.android.reward;

public abstract interface GiftPageAdapter$GiftSelect
{
  public abstract void onGiftSelected(MyGiftItem myGiftItem, int position);
}
