/*
 * Click handler that opens the card's link unless the card is locked, giving the in-app URL
 * handler first try on the two public page hosts.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.webview.WebProtocolDealUtil;

class NewsfeedUserShareNameCard$1 implements View.OnClickListener {
    private NewsfeedUserShareNameCard card;

    NewsfeedUserShareNameCard$1(
            NewsfeedUserShareNameCard newsfeedUserShareNameCard) {
        this.card = newsfeedUserShareNameCard;
    }

    @Override
    public void onClick(View view) {
        if (card.isLocked()) {
            return;
        }
        String url = card.mItem.getUrl();
        // Public page links are handled in-app when possible
        if (url.contains("//pages.cn-site.example/")
                || url.contains("//pages.site.example/")) {
            VarComponent.getCurrentActivity();
            // A true result means the link was handled in-app; false falls through, so the link
            // still opens through the general opener with the current activity.
            if (WebProtocolDealUtil.handleUrl(view, url)) {
                return;
            }
        }
        Methods.openUrl(card.mItem.getUrl(), VarComponent.getCurrentActivity());
    }

}
