/*
 * Click listener that packs the group's id, name, avatar URL and number, plus the fragment's
 * defaultLoadType, into a Bundle and hands it with the activity to the barcode proxy.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.lbsgroup.groupprofile.LbsGroupBarcodeFragmentProxy;

// 查看二维码
class LbsGroupInfoFragment$6 implements View.OnClickListener {
    private LbsGroupInfoFragment fragment;

    LbsGroupInfoFragment$6(LbsGroupInfoFragment lbsGroupInfoFragment) {
        this.fragment = lbsGroupInfoFragment;
    }

    @Override
    public void onClick(View v) {
        final Bundle arguments = new Bundle();
        // Key names must match what the barcode screen reads. current_user_type comes from
        // defaultLoadType here, not from groupInfo.identity.
        arguments.putLong("group_id", this.fragment.groupInfo.groupId);
        // Name, avatar URL and number are stored even when null, and the reader then gets null
        // back.
        arguments.putString("group_name", this.fragment.groupInfo.groupName);
        arguments.putString("group_head_img_url", this.fragment.groupInfo.groupImgUrl);
        arguments.putString("group_number", this.fragment.groupInfo.groupNumber);
        arguments.putInt("current_user_type", this.fragment.defaultLoadType);
        // 二维码地址
        if (this.fragment.groupInfo.qrcodeUrl != null) {
            arguments.putString("barcode_url", this.fragment.groupInfo.qrcodeUrl);
        }
        LbsGroupBarcodeFragmentProxy.openBarcode(
                        this.fragment.activity, arguments);
    }
}
