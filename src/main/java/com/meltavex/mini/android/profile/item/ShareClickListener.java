/*
 * Opens the publisher to share the status, but only when its privacy is 99; otherwise a
 * cannot-share toast is shown. Unlike repost, there is no phone-binding check, the repost content
 * is passed unparsed, and no comment title is given.
 */
package com.meltavex.mini.android.profile.item;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

class ShareClickListener implements View.OnClickListener {
    private ProfileStatus status;
    
    ShareClickListener(ProfileStatus ths){
        this.status = ths;
    }
    public void onClick(View v) {
        if(status.mItem.getPrivacy() != 99){
        	Methods.showToast(R.string.profile_status_can_not_share_status, false); 
        }else {
            InputPublisherActivity.show(VarComponent.getRootActivity(), // Context 
                                     status.mItem.getSourceId(),
                                     status.mItem.getActorId(),
                                     status.mItem.getActorName(),
                                     status.getRepostContent(),
                                     (status.mItem.forwardType == 1 ? 1 : 
                                      (status.mItem.statusType==2 || status.mItem.statusType==1)?2:3),
                                     status.getXiangModel().toJson().toString(),
                                     status.extraInfo,
                                     null );
        }
        
    }
}
