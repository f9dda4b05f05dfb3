package com.meltavex.android.common.pay.cfg;

import com.meltavex.android.common.pay.IPayConfig;
import com.meltavex.android.common.pay.IPayDescriptor;

import java.util.List;

/**
 * The pay methods the app offers, in order.
 */
public interface IPayMethodsCfg extends IPayConfig {
    List<IPayDescriptor> getPayMethods();

    void setPayMode(int type);
}
