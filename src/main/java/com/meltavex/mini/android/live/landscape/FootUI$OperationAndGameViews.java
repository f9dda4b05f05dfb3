/*
 * Groups the landscape operation and game views that FootUI looks up, so they can be hidden or
 * shown together in one call. FootUI writes the public fields directly after finding the views.
 * hide and show pass each field to the shared BodyUI helpers.
 */
package com.meltavex.mini.android.live.landscape;

import android.view.View;
import android.widget.ImageView;

import com.meltavex.mini.android.view.SelectorTextView;

public class FootUI$OperationAndGameViews {
    public ImageView muteButton;
    public ImageView flipButton;
    public SelectorTextView chatButton;
    public View operationLeft;
    public View operationRight;
    public View gameContainer;
    public ImageView giftButton;
    private FootUI footUi;

    public FootUI$OperationAndGameViews(FootUI footUi) {
    }

    /**
     * Must run after FootUI has filled the fields, since until then each field is still null.
     */
    public final void hide() {
        BodyUI.hide(this.operationLeft);
        BodyUI.hide(this.operationRight);
        BodyUI.hide(this.muteButton);
        BodyUI.hide(this.flipButton);
        BodyUI.hide(this.gameContainer);
        BodyUI.hide(this.giftButton);
        BodyUI.hide(this.chatButton);
    }

    public final void show() {
        BodyUI.show(this.operationLeft);
        BodyUI.show(this.operationRight);
        BodyUI.show(this.muteButton);
        BodyUI.show(this.flipButton);
        BodyUI.show(this.gameContainer);
        BodyUI.show(this.giftButton);
        BodyUI.show(this.chatButton);
    }
}
