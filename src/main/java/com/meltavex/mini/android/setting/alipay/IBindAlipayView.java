/*
 * Callbacks the presenter posts to the fragment: the bind outcome or an error message.
 */
package com.meltavex.mini.android.setting.alipay;

public interface IBindAlipayView
{
    void onBindResult(boolean p0);
    
    void onBindError(String p0);
}
