/*
 * AppData variant whose client type depends on PayConfig.isSandbox: 3011 when it returns true,
 * 3012 otherwise.
 */
package com.meltavex.mini.android.service.pay;

final class PayService$3 extends AppData {
       PayService$3()
    {
    }

    @Override
    public final int getClientType()
    {
        if (PayConfig.isSandbox())
        {
            return 3011;
        }
        return 3012;
    }
}
