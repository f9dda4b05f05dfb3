/*
 * Callback pair reporting whether an authorization attempt succeeded or failed.
 */
package com.meltavex.mini.android.wxapi;

public interface ShareInterface$AuthCallback {  
    /**  
     * 授权成功  
     */  
    void onAuthSucceeded();  
      
      
    /**  
     * 授权失败  
     */  
    void onAuthFailed();  
      
}
