package com.meltavex.android.common.pay.net;

import com.meltavex.android.common.pay.IAppData;
import com.meltavex.android.common.pay.IPayConfig;

/**
 * The payment server and the app data sent to it (null: the app data given to the PayManager).
 */
public interface IPayHttpServerConfig extends IPayConfig {
    String getServerUrl();

    IAppData getAppData();
}
