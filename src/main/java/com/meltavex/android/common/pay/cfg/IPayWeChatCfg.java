package com.meltavex.android.common.pay.cfg;

import com.meltavex.android.common.pay.IPayConfig;

/**
 * The app's WeChat app id, used for WeChat pay.
 */
public interface IPayWeChatCfg extends IPayConfig {
    String getAppId();
}
