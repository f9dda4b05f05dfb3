/*
 * Carries one barrage entry's position and speed together with two view holders, one for plain
 * text and one for notice rows. clearData resets the numbers and empties whichever views the pool
 * has created, so the item can be reused.
 */
package com.meltavex.mini.android.live.giftShow;

public class BarrageItem {
    public BarrageItem$viewHolder viewHolder;
    public BarrageItem$noticeHolder noticeHolder;
    public int startPosition;
    public int endPosition;
    public int speed;
    private int textColor;
    private String text;
    private int textSize;

    public BarrageItem() {
        this.viewHolder = new BarrageItem$viewHolder(this);
        this.noticeHolder = new BarrageItem$noticeHolder(this);
    }

    /**
     * The holders' views are null-checked because BarrageItemPool.initViews fills only the text
     * views or only the notice views, depending on the kind of item.
     */
    public final void clearData() {
        this.startPosition = 0;
        this.endPosition = 0;
        this.speed = 0;
        if (this.viewHolder.textView != null) {
            this.viewHolder.textView.setText("");
        }
        if (this.viewHolder.scrollView != null) {
            this.viewHolder.scrollView.removeAllViews();
        }
        if (this.noticeHolder.noticeLayout != null) {
            this.noticeHolder.noticeLayout.removeAllViews();
        }
    }
}
