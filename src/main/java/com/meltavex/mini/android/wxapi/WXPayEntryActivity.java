/*
 * Takes its launching intent, passes it to PayService.release and finishes at once inside
 * onCreate, so it leaves no lasting screen.
 */
package com.meltavex.mini.android.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.meltavex.mini.android.service.pay.PayService;

public class WXPayEntryActivity extends Activity {
    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects it once
        // content is set.
        requestWindowFeature(1);
        setContentView(2131428341);
        PayService.release(getIntent());
        finish();
    }
}
