package com.meltavex.android.common.pay;

/**
 * The pay module's configuration; it is made of the parts in cfg and net, which the app's
 * configuration object implements.
 */
public interface IPayConfig {
}
