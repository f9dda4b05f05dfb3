/*
 * Delayed step of SetRenrenAccountManagerrTask.finish: it sets finished and calls finish again,
 * which now closes baseActivity instead of rescheduling.
 */
package com.meltavex.mini.android.login;

class LoginUtils$SetRenrenAccountManagerrTask$1 implements Runnable {
    private LoginUtils$SetRenrenAccountManagerrTask task;

    LoginUtils$SetRenrenAccountManagerrTask$1(LoginUtils$SetRenrenAccountManagerrTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.finished = true;
        this.task.finish();
    }
}
