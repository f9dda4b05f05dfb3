/*
 * Handles two message codes. One shows the network-failure toast on the top activity. The other
 * passes message.obj as a zxing Result to ScanResultParser.parseResult with a null first argument.
 * All other codes are ignored.
 */
package com.meltavex.mini.android.photo;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.barcode.ScanResultParser;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

class RenrenPhotoActivity$24 extends Handler
{
    private RenrenPhotoActivity activity;
    
    RenrenPhotoActivity$24(final RenrenPhotoActivity activity) {
    }
    
    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
            default: {
                return;
            }
            case 2131297399: {
                Methods.showToast(VarComponent.getTopActivity(), R.string.message_network_failure_toast, false);
                return;
            }
            case 2131301329: {
                // message.obj must hold a Result, or the cast throws ClassCastException.
                ScanResultParser.parseResult(null, (Result)message.obj);
                return;
            }
        }
    }
}
