/*
 * Item handler for the one-entry delete menu built by DeleteLongClickListener. Picking the entry
 * opens a second confirmation dialog, and its positive button, through DeleteConfirmClickListener,
 * passes the long-pressed item to commentInterface.addComment.
 */
package com.meltavex.mini.android.comment;

import android.view.View;
import android.widget.AdapterView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class DeleteMenuItemClickListener implements AdapterView.OnItemClickListener {
    final DeleteLongClickListener longClickListener;

    DeleteMenuItemClickListener(DeleteLongClickListener longClickListener) {
        super();
        this.longClickListener = longClickListener;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        switch (position) {
            // Position 0 is the delete entry; the cancel button has a null listener, so cancelling
            // only closes the dialog.
            case 0: {
                new RenrenConceptDialog$Builder(
                        this.longClickListener.adapter.mActivity)
                        .setMessage(R.string.feedmsg_item_delmsg_txt)
                        .setNegativeButton(
                                R.string.feedmsg_dialog_cancel_button,
                                null)
                        .setPositiveButton(R.string.btn_ok,
                                new DeleteConfirmClickListener(this)).create()
                        .show();

                break;
            }

            // Other positions are ignored, since the menu built by DeleteLongClickListener has no
            // other entries.
            default:
                break;
        }
    }
}
