/*
 * Runnable posted by the login-success listener; when run, it builds a
 * SetRenrenAccountManagerrTask from the listener's LoginUtils fields and starts it in the
 * background.
 */
package com.meltavex.mini.android.login;

class LoginUtils$1$1 implements Runnable {
    private LoginUtils$1 listener;

    LoginUtils$1$1(LoginUtils$1 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LoginUtils$SetRenrenAccountManagerrTask task = new LoginUtils$SetRenrenAccountManagerrTask(this.listener.loginUtils, this.listener.loginUtils.isThirdLogin, this.listener.loginUtils.baseActivity, this.listener.loginUtils.activity);
        task.execute(new Void[]{});
    }
}
