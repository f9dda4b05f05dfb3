/*
 * Wraps the caller's item-click listener. A tapped row becomes the adapter's selected row before
 * the caller's listener, if any, gets the same click arguments.
 */
package com.meltavex.mini.android.ui;

import android.view.View;
import android.widget.AdapterView;

class RenrenSingleChoiceDialog$3
  implements AdapterView.OnItemClickListener
{
  private RenrenSingleChoiceDialog dialog;
  private RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter adapter;
  private AdapterView.OnItemClickListener listener;

  RenrenSingleChoiceDialog$3(RenrenSingleChoiceDialog renrenSingleChoiceDialog, RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter adapter, AdapterView.OnItemClickListener listener)
  {
    this.adapter = adapter;
    this.listener = listener;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
  {
    this.adapter.setSelectedPosition(position);
    // The listener may be null, and then a tap only moves the selection.
    if (this.listener != null)
      this.listener.onItemClick(adapterView, view, position, id);
  }
}
