/*
 * Forward listener returned by getToggleListener and cached by getTopListener. It passes two
 * gates, the phone-binding check and the privacy check, then opens the forward publisher with
 * plain-text share content and a title chosen from the origin fields.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;

class ProfileStatus$6 implements View.OnClickListener {
    private ProfileStatus status;

    ProfileStatus$6(ProfileStatus status) {
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        String title;
        // When checkBindPhone returns true the click ends here, before the privacy check; the
        // publisher opens only when it returns false.
        if (BindPhoneUtils.checkBindPhone(VarComponent.getCurrentActivity())) {
            return;
        }
        if (this.status.mItem.getPrivacy() != 99) {
            Methods.showToast(2131757035, false);
            return;
        }
        // Links in the share content are parsed as HTML and then turned into a String, so the
        // publisher receives text rather than spans.
        String shareContent = RichTextParser.getInstance().parseHtmlLinks(VarComponent.getBaseActivity().getApplicationContext(), this.status.getShareContent()).toString();
        // With no origin user (id 0) the item's own title is used; otherwise the original post's
        // title is used.
        if (this.status.mItem.getOriginUserId() == 0) {
            title = this.status.mItem.getTitle();
        } else {
            title = this.status.mItem.getOriginTitle();
        }
        // Publish type is 1 for supported types and 2 otherwise; unlike ProfileStatus$1, a title
        // is passed as the last argument instead of null.
        InputPublisherActivity.showForwardPublisher(VarComponent.getCurrentActivity(), this.status.mItem.getSourceId(), this.status.mItem.getActorId(), this.status.mItem.getActorName(), shareContent, this.status.isSupportedType() ? 1 : 2, this.status.getXiangModel().toJson().toString(), this.status.mResponseHandler, title);
    }
}
