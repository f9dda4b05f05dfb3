/*
 * Broadcasts the result of a share when the model's type is "live_video", using one action that
 * carries the share target and a share_success flag of 1 for success or 0 for failure. A null
 * model, or any other type, sends nothing.
 */
package com.meltavex.mini.android.wxapi;

import android.content.Intent;

import com.meltavex.mini.android.utils.Methods;

public class ThirdShareUtil {

    public static void notifyShareSuccess(ShareModel shareModel){
        if(shareModel == null){
            return ;
        }
        String type = shareModel.getType();
        if(type == null){
            return;
        }
        // Unlike notifyShareFailure, this checks for a null type first, because equals is called
        // on the type itself.
        if(type.equals("live_video")){
            Intent intent = new Intent();
            intent.setAction("action_live_video_share");
            intent.putExtra("shareTo", shareModel.shareTo);
            intent.putExtra("share_success", 1);
            Methods.getApplication().sendBroadcast(intent);
        }
    }
    public static void notifyShareFailure(ShareModel shareModel){
        if(shareModel == null){
            return ;
        }
        if("live_video".equals(shareModel.getType())){
            Intent intent = new Intent();
            intent.setAction("action_live_video_share");
            intent.putExtra("shareTo", shareModel.shareTo);
            intent.putExtra("share_success", 0);
            Methods.getApplication().sendBroadcast(intent);
        }
    }



}
