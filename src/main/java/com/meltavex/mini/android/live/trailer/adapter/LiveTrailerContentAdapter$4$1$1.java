/*
 * Runs on the UI thread after a successful follow, marking the item followed and updating the
 * button if the row still shows that item.
 */
package com.meltavex.mini.android.live.trailer.adapter;

class LiveTrailerContentAdapter$4$1$1 implements Runnable {
    private LiveTrailerContentAdapter$4$1 outer;


    LiveTrailerContentAdapter$4$1$1(LiveTrailerContentAdapter$4$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // This is an identity check against the tag that getView sets, because the recycled row
        // may now show another item.
        if (this.outer.outer.holder.followButton.getTag() == this.outer.outer.item) {
            this.outer.outer.holder.followButton.setText("已关注");
            this.outer.outer.holder.followButton.setEnabled(false);
        }
        this.outer.outer.item.relationship = 2;
    }

}
