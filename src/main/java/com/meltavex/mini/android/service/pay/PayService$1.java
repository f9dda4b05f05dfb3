/*
 * AppData variant that reports client type 3001; every other value comes unchanged from AppData.
 */
package com.meltavex.mini.android.service.pay;

final class PayService$1 extends AppData {
      PayService$1()
    {
    }

    @Override
    public final int getClientType()
    {
        return 3001;
    }
}
