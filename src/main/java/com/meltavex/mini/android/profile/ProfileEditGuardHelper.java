/*
 * Handles the stored state and the network response for the profile-edit gift offer.
 * IgnoreListener records in SettingManager that the offer was ignored. ReceiveGiftResponseWrapper
 * reads the claim response: on result 1 or 0 it notifies the IReceiveGift receiver and marks the
 * gift received. On 1 it also packs the gift details into a Bundle and shows
 * ProfileEditGetGiftDialog. recordShowTime reads the received and ignored flags and the last show
 * time from SettingManager.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.os.Bundle;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.TimeUtils;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class ProfileEditGuardHelper {
    private static int defaultVersion = 80;

    private static String versionKey = "profile_edit_guard_version";
    private static String receiveGiftKey = "profile_edit_guard_receive_gift";
    private static String ignoreGiftKey  = "profile_edit_guard_ignore_gift";

    public static void prepare(Context context){
    }

    public static void recordShowTime(){
        // The stored show time is compared with now only when the gift is neither received nor
        // ignored; a show time on the same day as now, per TimeUtils.isSameDay, returns early.
        if (!SettingManager.getInstance().isProfileEditGuardGiftReceived() && !SettingManager.getInstance().isProfileEditGuardGiftIgnored()){
            long lastShowtime = SettingManager.getInstance().getProfileEditGuardShowTime();
            long now = System.currentTimeMillis();
            if (TimeUtils.isSameDay(lastShowtime,now)){
                return;
            }

        }
    }

    static final class IgnoreListener implements ProfileEditGuardDialog.OnIgnoreListener{
        @Override
        public final void ignore(){
            SettingManager.getInstance().setProfileEditGuardGiftIgnored(true);
        }
    }

    /**
     * The constructor is private, so instances are built from inside ProfileEditGuardHelper;
     * context is kept for showing the gift dialog later.
     */
    static final class ReceiveGiftResponseWrapper extends INetResponseWrapper {
        private IReceiveGift receiver;
        final Context context;
        private ReceiveGiftResponseWrapper(IReceiveGift receiver,Context context){
            this.receiver = receiver;
            this.context = context;
        }

        @Override
        public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
            if (jsonObject != null){
                // The response number is cast to int; 1 and 0 both count as received, and any
                // other value leaves the flags and the receiver untouched.
                int result = (int)jsonObject.getNum("result");
                if (result == 1){
                    //已领取成功/领取成功
                    if (receiver != null){
                        receiver.onGiftReceived();
                    }
                    SettingManager.getInstance().setProfileEditGuardGiftReceived(true);
                    int giftCount = (int)jsonObject.getNum("giftCount");
                    String giftName = jsonObject.getString("reward");
                    String giftUrl = jsonObject.getString("rewardURL");
                    // These keys must match the ones ProfileEditGetGiftDialog reads in onCreate;
                    // otherwise its fields stay at 0 or null and it fills no gift view.
                    final Bundle bundle = new Bundle();
                    bundle.putString("giftName",giftName);
                    bundle.putString("giftUrl",giftUrl);
                    bundle.putInt("giftCount",giftCount);
                    // The dialog is posted to the application handler rather than shown inside the
                    // response callback, so it runs on that handler's thread with the captured
                    // context and bundle.
                    RenrenApplication.getApplicationHandler().post(new Runnable (){
                        @Override
                        public void run() {
                            ProfileEditGetGiftDialog.showDialog(context,false,null, bundle);
                        }
                    });
                }else if(result == 0){
                    if (receiver != null){
                        receiver.onGiftReceived();
                    }
                    SettingManager.getInstance().setProfileEditGuardGiftReceived(true);

                }
            }
        }

        @Override
        public final void onErrorResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            // super runs first, then the receiver is told of the failure; neither the received nor
            // the ignored flag changes on an error.
            super.onErrorResponse(iNetRequest, jsonValue);
            if (receiver != null){
                receiver.onReceiveFailed();
            }
        }
    }

    /**
     * onGiftReceived fires for result 1 or 0, and onReceiveFailed fires only from onErrorResponse.
     */
    public interface IReceiveGift{
        public void onGiftReceived();
        public void onReceiveFailed();
    }
}
