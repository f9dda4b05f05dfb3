/*
 * Handles a tap on a membership good card by moving the dialog's selection to it. The card's
 * tag_index text acts as its selected flag, and its buy_time text holds its position in mItems.
 */
package com.meltavex.mini.android.live.vip;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;

class LiveVipDialog$TagClickListener implements View.OnClickListener {

    private LiveVipDialog dialog;

    LiveVipDialog$TagClickListener(LiveVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TextView tagId = (TextView) v.findViewById(R.id.tag_index);
        // Only an unselected card ("0") reacts. Tapping the current card again leaves the
        // selection and the pay button unchanged.
        if (Integer.parseInt(tagId.getText().toString()) == 0) {
            // Clears the previous card first, so at most one card carries the "1" flag and the
            // selected background.
            dialog.resetSelection();
            tagId.setText("1");
            v.setBackgroundResource(R.drawable.pay_dialog_item_bg);
            dialog.selectedItemView = v;
            TextView itemIndex = (TextView) dialog.selectedItemView.findViewById(R.id.buy_time);
            dialog.selectedIndex = Integer.parseInt(itemIndex.getText().toString());
            dialog.updatePayButtonText(dialog.priceFormat.format(dialog.mItems.get(dialog.selectedIndex).unitPrice));
        }
    }
}
