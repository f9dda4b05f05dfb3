/*
 * Callback run once the account-saving task has finished its main-thread work.
 */
package com.meltavex.mini.android.loginB;

public interface LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask {
    void onTaskFinished();
}
