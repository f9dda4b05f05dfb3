/*
 * Runs when the clear icon is pressed: it empties the text, removes the icon and its listener, and
 * sets touchEnabled to false.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.Listener;

class SearchEditText$1
  implements Listener
{
  private SearchEditText editText;

  SearchEditText$1(SearchEditText editText)
  {
    this.editText = editText;
  }

  @Override
  public final void onAction()
  {
    this.editText.setText("");
    this.editText.hideClearIcon();
    this.editText.touchEnabled = false;
  }
}
