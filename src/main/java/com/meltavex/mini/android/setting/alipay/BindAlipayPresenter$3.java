/*
 * Posted by notifyError; when the handler runs it, it passes the message to the view's
 * onBindError, or does nothing if the view reference is cleared.
 */
package com.meltavex.mini.android.setting.alipay;

class BindAlipayPresenter$3 implements Runnable {
    private BindAlipayPresenter presenter;
    private String message;

    BindAlipayPresenter$3(final BindAlipayPresenter presenter, final String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        if (this.presenter.viewRef.get() != null) {
            this.presenter.viewRef.get().onBindError(this.message);
        }
    }
}
