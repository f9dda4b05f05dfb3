package com.meltavex.mini.android.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;

/**
 * Backs the list with a String array and a single selected index. The selected row gets a
 * different icon from all the others.
 */
class RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter extends BaseAdapter
{
    private RenrenSingleChoiceDialog dialog;

    private int selectedIndex = 0;

    /**
     * The caller's array is kept, not copied, so later edits to it appear at the next rebind.
     */
    private String[] items;

    public RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter(
            RenrenSingleChoiceDialog paramRenrenSingleChoiceDialog, String[] paramArrayOfString,
            int paramInt)
    {
        super();
        this.dialog = paramRenrenSingleChoiceDialog;
        this.items = paramArrayOfString;
        this.selectedIndex = paramInt;
    }

    private String getItemText(int paramInt)
    {
        return this.items[paramInt];
    }

    /**
     * notifyDataSetChanged rebinds the visible rows, so the old row loses its selected icon and
     * the new row gains it.
     */
    protected final void setSelectedPosition(int paramInt)
    {
        this.selectedIndex = paramInt;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return this.items.length;
    }

    @Override
    public Object getItem(int paramInt)
    {
        return this.items[paramInt];
    }

    @Override
    public long getItemId(int paramInt)
    {
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter$ViewHolder localViewHolder;
        // A row is inflated only when no recycled view is offered. Otherwise its holder comes back
        // from the tag set below.
        if (paramView == null)
        {
            localViewHolder = new RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter$ViewHolder(
                    this, (byte)0);

            paramView = this.dialog.mInflater.inflate(
                    2131428310, null);

            localViewHolder.textView = ((TextView)paramView
                    .findViewById(R.id.singlechoice_dialog_item_title_text));

            localViewHolder.iconView = ((ImageView)paramView
                    .findViewById(R.id.singlechoice_dialog_item_icon));

            paramView.setTag(localViewHolder);
        }
        else
        {
            localViewHolder = (RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter$ViewHolder)paramView
                    .getTag();
        }
        // Text and icon are both set on every bind, because a recycled row still shows the values
        // of its previous position.
        localViewHolder.textView.setText(this.items[paramInt]);

        int i = this.selectedIndex == paramInt ? 2131234397
                : 2131234398;

        localViewHolder.iconView.setImageResource(i);

        return paramView;
    }
}
