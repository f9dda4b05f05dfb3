/*
 * Holds one list row's icon and title views, so the adapter can rebind a recycled row without
 * calling findViewById again. The adapter stores it as the row view's tag.
 */
package com.meltavex.mini.android.ui;

import android.widget.ImageView;
import android.widget.TextView;

class RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter$ViewHolder
{
    ImageView iconView;

    TextView textView;

    private RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter adapter;

    private RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter$ViewHolder(
            RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter adapter)
    {
    }

    RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter$ViewHolder(
            RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter adapter, byte paramByte)
    {
        this(adapter);
    }
}
