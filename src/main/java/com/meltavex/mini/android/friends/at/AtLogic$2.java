/*
 * Posted by AtLogic to the editor's queue, it loads allFriends into the adapter and shows the
 * result layout if that gives any rows, or the empty layout otherwise. It then asks the empty
 * layout's parent to lay out again.
 */
package com.meltavex.mini.android.friends.at;

import android.view.View;

class AtLogic$2 implements Runnable
{
    private AtLogic logic;
    
    AtLogic$2(final AtLogic logic) {
        this.logic = logic;
    }
    
    @Override
    public void run() {
        this.logic.adapter.setItems(this.logic.allFriends);
        if (this.logic.adapter.getCount() > 0) {
            this.logic.resultLayout.setVisibility(View.VISIBLE);
            this.logic.emptyLayout.setVisibility(View.GONE);
        }
        else {
            this.logic.resultLayout.setVisibility(View.GONE);
            this.logic.emptyLayout.setVisibility(View.VISIBLE);
        }
        this.logic.emptyLayout.getParent().requestLayout();
    }
}
