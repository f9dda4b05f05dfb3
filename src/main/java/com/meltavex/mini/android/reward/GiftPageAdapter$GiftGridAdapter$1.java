/*
 * Click handler for one gift cell. It finds the item's index in the page adapter's full gift list
 * and reports it through the page adapter's GiftSelect listener only when the item is selectable
 * and found.
 */
package com.meltavex.mini.android.reward;

import android.view.View;

class GiftPageAdapter$GiftGridAdapter$1
  implements View.OnClickListener
{
  private GiftPageAdapter$GiftGridAdapter gridAdapter;
  private MyGiftItem item;

  GiftPageAdapter$GiftGridAdapter$1(GiftPageAdapter$GiftGridAdapter giftGridAdapter, MyGiftItem myGiftItem)
  {
    this.gridAdapter = giftGridAdapter;
    this.item = myGiftItem;
  }

  public void onClick(View v)
  {
    int i = GiftPageAdapter.indexOf(this.gridAdapter.pageAdapter.gifts, this.item);
    if ((this.item.selectable) && (i != -1))
      this.gridAdapter.pageAdapter.giftSelect.onGiftSelected(this.item, i);
  }
}
