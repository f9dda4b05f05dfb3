/*
 * AppData variant that reports client type 3007; every other value comes unchanged from AppData.
 */
package com.meltavex.mini.android.service.pay;

final class PayService$2 extends AppData {
       PayService$2()
    {
    }

    @Override
    public final int getClientType()
    {
        return 3007;
    }
}
