/*
 * Starts a repost of the status through the publisher screen after two gates: the phone-binding
 * check and the item's privacy value. The content first goes through the rich text parser. The
 * publisher then gets the source and actor ids, the serialized xiang model, the extra info and a
 * comment title.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RichTextParser;

class RepostClickListener implements View.OnClickListener {

    private ProfileStatus status;
    
    RepostClickListener(ProfileStatus ths){
        this.status = ths;
    }
    public void onClick(View v) {
        // When checkBindPhone returns true nothing more happens here; the repost only goes ahead
        // when it returns false.
        if (BindPhoneUtils.checkBindPhone(VarComponent.getRootActivity())) {
        } 
        // 转发
        else {
            // Any privacy value other than 99 shows a cannot-share toast and stops.
            if(status.mItem.getPrivacy()!=99){
            	Methods.showToast(R.string.profile_status_can_not_share_status, false); 
            }else {
            	String content = RichTextParser.getInstance().parseContent(VarComponent.getCurrentActivity().getApplicationContext(), status.getRepostContent()).toString();
                // An origin user id of 0 uses the item's own title; otherwise the origin content
                // is used.
                String commentTitle = status.mItem.getOriginUserId() == 0 ? status.mItem.getTitle() : status.mItem.getOriginContent();
                // Forwarded statuses pass 1, all others 2.
                int be_repost = status.isForward()?1:2;
                InputPublisherActivity.show(VarComponent.getRootActivity(), status.mItem.getSourceId(), 
                                          status.mItem.getActorId(), 
                                          status.mItem.getActorName(), 
                                          //process content
                                          content,
                                          be_repost,
                                          status.getXiangModel().toJson().toString(), 
                                          status.extraInfo, 
                                          commentTitle);
            }
        }
    }

}
