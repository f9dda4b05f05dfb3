/*
 * Opens the group info fragment inside TerminalIAcitvity, forwarding the caller's bundle, such as
 * one produced by ParamsBuilder.toBundle.
 */
package com.meltavex.mini.android.lbsgroup.groupinfo;

import android.content.Context;
import android.os.Bundle;

import com.meltavex.mini.android.lbsgroupplugin.groupinfo.LbsGroupInfoFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

public class LbsGroupInfoFragmentProxy
{
    private static String selectGroupInfoPhotoAction;
    
    /**
     * The bundle is passed through untouched, so the keys it carries are whatever the caller
     * wrote.
     */
    public static void openInfo(final Context context, final Bundle bundle) {
        TerminalIAcitvity.startFragment(context, LbsGroupInfoFragment.class, bundle);
    }
    
    static {
        LbsGroupInfoFragmentProxy.selectGroupInfoPhotoAction = "com.meltavex.mini.android.selct_group_info_photo";
    }
}
