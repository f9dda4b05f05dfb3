package com.meltavex.mini.android.reward;

import android.view.View;

class GiftPageAdapter$GiftGridAdapter$1
  implements View.OnClickListener
{
  private GiftPageAdapter$GiftGridAdapter gridAdapter;
  private MyGiftItem item;

  GiftPageAdapter$GiftGridAdapter$1(GiftPageAdapter$GiftGridAdapter paramGiftGridAdapter, MyGiftItem paramMyGiftItem)
  {
    this.gridAdapter = paramGiftGridAdapter;
    this.item = paramMyGiftItem;
  }

  public void onClick(View paramView)
  {
    // Finds the position in the full gift list by picture URL, not the page-local index.
    // Unselectable or unmatched items do nothing.
    int i = GiftPageAdapter.indexOf(this.gridAdapter.pageAdapter.gifts, this.item);
    if ((this.item.selectable) && (i != -1))
      this.gridAdapter.pageAdapter.giftSelect.onGiftSelected(this.item, i);
  }
}
