/*
 * Key listener on both inputs and the root view that hides the keyboard when the back key goes
 * down.
 */
package com.meltavex.mini.android.lbs;

import android.view.KeyEvent;
import android.view.View;

import com.meltavex.mini.android.utils.Methods;

public class CheckInNewFragment$OnBackClickListener
  implements View.OnKeyListener
{
  private CheckInNewFragment fragment;

  public CheckInNewFragment$OnBackClickListener(CheckInNewFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event)
  {
    if (event.getAction() == 0)
      if (keyCode == KeyEvent.KEYCODE_BACK)
      {
        Methods.hideKeyboard(this.fragment.nameInput);
        Methods.hideKeyboard(this.fragment.addressInput);
      }
    // Returns false so the key is not consumed and normal back handling continues.
    return false;
  }
}
