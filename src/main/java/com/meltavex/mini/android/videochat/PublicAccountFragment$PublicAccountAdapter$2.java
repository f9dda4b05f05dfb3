/*
 * Opens the delete dialog for the row that was long-pressed, passing it the row position captured
 * at bind time. Returning true consumes the event, so a click is not also delivered to the row.
 */
package com.meltavex.mini.android.videochat;

import android.view.View;

class PublicAccountFragment$PublicAccountAdapter$2 implements View.OnLongClickListener {
    private PublicAccountFragment$PublicAccountAdapter adapter;
    private int position;

    PublicAccountFragment$PublicAccountAdapter$2(PublicAccountFragment$PublicAccountAdapter adapter,
            int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.fragment.deleteDialog.setIndex(this.position);
        this.adapter.fragment.deleteDialog.show();
        return true;
    }
}
