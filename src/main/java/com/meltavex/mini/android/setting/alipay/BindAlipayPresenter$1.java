/*
 * Bridges the sign request to the presenter: a sign string goes on to handleAuthResult, which runs
 * the Alipay auth, and an error object is reduced to its "error_msg" text for notifyError.
 */
package com.meltavex.mini.android.setting.alipay;

import com.meltavex.mini.android.comment.listener.OnGetDataCallBack;
import com.meltavex.mini.utils.json.JsonObject;

class BindAlipayPresenter$1 implements OnGetDataCallBack {
    private BindAlipayPresenter presenter;

    BindAlipayPresenter$1(final BindAlipayPresenter presenter) {
        this.presenter = presenter;
    }

    private void onSuccess(final String s) {
        this.presenter.handleAuthResult(s);
    }

    @Override
    public final void onError(final JsonObject jsonObject) {
        this.presenter.notifyError(jsonObject.getString("error_msg"));
    }

    @Override
    public final void onSuccess(final Object o) {
        this.onSuccess((String)o);
    }
}
