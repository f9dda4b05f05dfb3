/*
 * Gives the dialog's list one row per string in items. Each row shows its text and an icon that
 * marks whether it is the selected row. The selected index lives only here. setSelectedPosition
 * changes it and asks the list to rebind its rows, so at most one row shows the selected icon.
 */
package com.meltavex.mini.android.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;

class RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter extends BaseAdapter
{
    private RenrenSingleChoiceDialog dialog;

    /**
     * Index of the row drawn with the selected icon; a value that matches no position leaves every
     * row unselected.
     */
    private int selectedIndex = 0;

    private String[] items;

    public RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter(
            RenrenSingleChoiceDialog dialog, String[] items,
            int selectedIndex)
    {
        super();
        this.dialog = dialog;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    private String getItemText(int position)
    {
        return this.items[position];
    }

    /**
     * notifyDataSetChanged makes the ListView call getView again, and that moves the icon from the
     * old row to the new one.
     */
    protected final void setSelectedPosition(int selectedIndex)
    {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return this.items.length;
    }

    @Override
    public Object getItem(int position)
    {
        return this.items[position];
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter$ViewHolder viewHolder;
        // A null view means no recycled row is available, so a new row is inflated and its child
        // views are looked up once and kept as its tag.
        if (view == null)
        {
            viewHolder = new RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter$ViewHolder(
                    this, (byte)0);

            view = this.dialog.mInflater.inflate(
                    2131428310, null);

            viewHolder.textView = ((TextView)view
                    .findViewById(R.id.singlechoice_dialog_item_title_text));

            viewHolder.iconView = ((ImageView)view
                    .findViewById(R.id.singlechoice_dialog_item_icon));

            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (RenrenSingleChoiceDialog$RenrenDialogSingleChoiceItemsAdapter$ViewHolder)view
                    .getTag();
        }
        viewHolder.textView.setText(this.items[position]);

        // The test is by position. With selectedIndex 2, only row 2 gets the first image and every
        // other row gets the second.
        int i = this.selectedIndex == position ? 2131234397
                : 2131234398;

        viewHolder.iconView.setImageResource(i);

        return view;
    }
}
