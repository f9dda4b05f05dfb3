/*
 * Listens for incoming SMS and, when the sender matches a fixed number, collects every digit of
 * the message and hands them to RewardBindPhoneFragment$14 on the UI thread. The PDUs of one
 * broadcast are parsed in order, their bodies are joined, and the sender is read from the first
 * part.
 */
package com.meltavex.mini.android.reward.bindphone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.meltavex.mini.android.utils.Methods;

class RewardBindPhoneFragment$2 extends BroadcastReceiver {
    private RewardBindPhoneFragment fragment;

    RewardBindPhoneFragment$2(RewardBindPhoneFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            StringBuilder content = new StringBuilder();
            StringBuilder phone = new StringBuilder();
            SmsMessage[] Str_Body;

            Bundle bundle = intent.getExtras();
            // 根据得到的额外信息，获得短信内容
            if (bundle != null) {
                // Each PDU is a raw byte array, and one long message arrives as several of them.
                Object[] object = (Object[]) bundle.get("pdus");
                Str_Body = new SmsMessage[object.length];
                for (int i = 0; i < object.length; i++) {
                    Str_Body[i] = SmsMessage
                            .createFromPdu((byte[]) object[i]);
                }
                for (SmsMessage curMsg : Str_Body) {

                    content.append(curMsg.getDisplayMessageBody());
                    if (phone.length() == 0) {
                        phone.append(curMsg.getDisplayOriginatingAddress());
                    }
                }
                String text = content.toString();
                String phoneNo = phone.toString();
                // When the address contains +86, its first three characters are dropped, which
                // removes a leading +86 before the comparison.
                if(phoneNo.contains("+86")) {
                    phoneNo = phoneNo.substring(3);
                }
                if( "106900001234".equals( phoneNo ) ){

                    char[] charArr = text.toCharArray();
                    StringBuilder code = new StringBuilder();
                    // All digits are kept, including any elsewhere in the text; the code field's
                    // watcher later trims the result to codeLength.
                    for (char curChar : charArr) {
                        if(Character.isDigit(curChar)){
                            code.append(curChar);
                        }
                    }
                    fragment.runOnUiThread(new RewardBindPhoneFragment$14(fragment, code));
                    // The whole SMS text is also shown as a toast.
                    Methods.showToast(text, false);
                }
            }

        }
    }
}
