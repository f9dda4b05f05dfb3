/*
 * Contract for a wish panel that can be shown, hidden, queried for visibility and filled from a
 * DiyWish.
 */
package com.meltavex.mini.android.live.operateActivity.christmas.view;

import com.meltavex.mini.android.live.operateActivity.christmas.model.DiyWish;

public interface DiyWishUIInterface {
    public abstract void show();

    public abstract void dismiss();

    public abstract boolean isShowing();

    public void showWish(DiyWish wish);
}
