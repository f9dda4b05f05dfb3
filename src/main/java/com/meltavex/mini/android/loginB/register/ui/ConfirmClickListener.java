/*
 * Handles the confirm button on the friend recommendation page. It sends one batch follow request
 * for every checked friend, logs an event chosen by the stored login type and the page's entry
 * state, and then navigates. Both the logging and the navigation read the static fields
 * RegisterAddFriend.isDirectEntry and entryType. The page's start methods set those fields, so
 * they must be in place before the page opens.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.loginB.LoginUtils;
import com.meltavex.mini.android.loginB.model.RecomendAndFriendsInfo;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;

/**
 * 确认按钮根据具体的流程进行不同的跳转
 */
class ConfirmClickListener implements View.OnClickListener {

    private RegisterAddFriend parent;

    ConfirmClickListener(RegisterAddFriend parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {

        // Collects the checked user ids into one string, each followed by a comma. For example,
        // checked ids 7 and 9 give "7,9,".
        StringBuilder follow_ids = new StringBuilder();
        for (RecomendAndFriendsInfo friend : parent.friendList) {
            if (friend.defaultFollow) {
                follow_ids.append(friend.user_id + ",");
            }
        }

        // The request is skipped when nothing is checked. substring drops the trailing comma, so
        // "7,9," is sent as "7,9".
        if(follow_ids.length()>0){
            ServiceProvider.modifyRelationBatchFrom(false,
                    follow_ids.substring(0, follow_ids.length() - 1), new AddFriendsResponse(this),"RCD_REGISTER");
        }
        // Any stored type other than 0 or 1 is treated as 0, so both switches below always take
        // one of their two cases.
        int loginType = LoginUtils.getStoredType();
        if (loginType!=0&&loginType!=1){
            loginType = 0;
        }
        switch (loginType) {
            case 0:
                if(!RegisterAddFriend.isDirectEntry){
                    if (RegisterAddFriend.entryType == 2
                            ||RegisterAddFriend.entryType == 4) {
                        OpLog.forKey("Zh").setCategory("Qa").submit();
                    }else if(RegisterAddFriend.entryType == 1
                            && LoginUtils.getStoredType() == 0) {
                        OpLog.forKey("Zh").setCategory("Ha").submit();
                    }
                }else{
                    OpLog.forKey("Zh").
                            setCategory("Pa").submit();
                }
                break;
            case 1:
                OpLog.forKey("Zp").setCategory("Cd").submit();
                break;
            default:
                break;
        }
        // Navigation does not wait for the follow request; it starts as soon as the request has
        // been sent.
        switch (loginType) {
            case 1:
                parent.jumpToDesktop();
                break;
            case 0:
                // Direct entry goes to the phone binding screen and returns before any entryType
                // check.
                if(RegisterAddFriend.isDirectEntry){
                    InputPhoneFragmentLogB.startForBindPhone(parent.getHostActivity(), 5,
                            RegisterAddFriend.isDirectEntry);
                    return;
                }
                // entryType 4 broadcasts an intent and finishes registration, the same path the
                // back key takes in RegisterAddFriend.onKeyDown.
                if(RegisterAddFriend.entryType == 4){
                    Intent intent = new Intent("register_from_nologin_publisher");
                    parent.getHostActivity().sendBroadcast(intent);
                    parent.onRegisterSuccess(false, null, null, 0, 0, "desktop");
                    return;
                }
                // entryType 2 or 5 goes to the desktop. Any other value, for example 1 or 3
                // without direct entry, opens the hot people page instead.
                if(RegisterAddFriend.entryType == 2
                        || RegisterAddFriend.entryType == 5
                        || (RegisterAddFriend.entryType == 1
                        &&RegisterAddFriend.isDirectEntry)){
                    parent.jumpToDesktop();
                }else{
                    RegisterAddHotPeopleNew.launch(parent.getHostActivity(), RegisterAddFriend.entryType, false, true, 1, 0, "desktop");
                }
                break;
            default:
                break;
        }
    }

}
