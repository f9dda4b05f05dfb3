/*
 * Opens the group barcode screen, but only when the given Context is a BaseActivity.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.content.Context;
import android.os.Bundle;

import com.meltavex.mini.android.barcode.lbsgroup.LbsGroupBarcodeFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;

public class LbsGroupBarcodeFragmentProxy
{
    private static int barcodeFlag;
    
    public static final void openBarcode(Context context, final Bundle bundle) {
        // Any other Context, including an application context or null, falls through silently with
        // no screen shown and no error.
        if (context instanceof BaseActivity) {
            LbsGroupBarcodeFragment.show(context, bundle);
        }
    }
    
    static {
        LbsGroupBarcodeFragmentProxy.barcodeFlag = 7415;
    }
}
