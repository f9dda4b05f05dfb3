/*
 * Receives the bind response: a Boolean result is posted to the handler as BindAlipayPresenter$2$1
 * for onBindResult, and an error object goes to notifyError as its "error_msg" text.
 */
package com.meltavex.mini.android.setting.alipay;

import com.meltavex.mini.android.comment.listener.OnGetDataCallBack;
import com.meltavex.mini.utils.json.JsonObject;

class BindAlipayPresenter$2 implements OnGetDataCallBack {
    final BindAlipayPresenter presenter;

    BindAlipayPresenter$2(final BindAlipayPresenter presenter) {
        this.presenter = presenter;
    }

    private void notifyResult(final Boolean b) {
        if (this.presenter.viewRef.get() != null) {
            this.presenter.requesting.set(false);
            this.presenter.handler.post(new BindAlipayPresenter$2$1(this, b));
        }
    }

    @Override
    public final void onError(final JsonObject jsonObject) {
        this.presenter.notifyError(jsonObject.getString("error_msg"));
    }

    @Override
    public final void onSuccess(final Object o) {
        this.notifyResult((Boolean)o);
    }
}
