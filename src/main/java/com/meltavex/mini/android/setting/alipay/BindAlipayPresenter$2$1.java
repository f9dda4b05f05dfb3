/*
 * Posted by BindAlipayPresenter$2 to the application handler; it delivers the bind result to the
 * view and does nothing if the view was collected meanwhile.
 */
package com.meltavex.mini.android.setting.alipay;

class BindAlipayPresenter$2$1 implements Runnable {
    private BindAlipayPresenter$2 outer;
    private Boolean result;

    BindAlipayPresenter$2$1(final BindAlipayPresenter$2 outer, final Boolean result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        IBindAlipayView view = this.outer.presenter.viewRef.get();
        if (view != null) {
            view.onBindResult((boolean) this.result);
        }
    }
}
