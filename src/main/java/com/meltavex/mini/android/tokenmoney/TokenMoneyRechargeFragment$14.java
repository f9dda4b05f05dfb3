package com.meltavex.mini.android.tokenmoney;

import com.meltavex.android.common.pay.IPayDescriptor;
import com.meltavex.android.common.pay.IPayListener;
import com.meltavex.mini.android.service.pay.PayService;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

/**
 * The recharge order: its "rechargeOrderInfo" goes to the pay service with the chosen pay type
 * (descriptor 0 Alipay, 1 WeChat). A finished payment refreshes the page through mHandler.
 */
class TokenMoneyRechargeFragment$14 implements INetResponse {
    private final TokenMoneyRechargeFragment fragment;

    TokenMoneyRechargeFragment$14(TokenMoneyRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(INetRequest request, JsonValue jsonValue) {
        final JsonObject jsonObject = jsonValue instanceof JsonObject ? (JsonObject) jsonValue : null;
        if (jsonObject == null || !Methods.noError(request, jsonObject)) {
            fragment.mHandler.sendEmptyMessage(0);
            return;
        }
        final JsonObject info = jsonObject.getJsonObject("rechargeOrderInfo");
        if (info == null) {
            fragment.mHandler.sendEmptyMessage(0);
            return;
        }
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<IPayDescriptor> descriptors = PayService.getPayDescriptors();
                int index = fragment.payType == 2 ? 1 : 0;
                if (descriptors == null || descriptors.size() <= index) {
                    fragment.mHandler.sendEmptyMessage(0);
                    return;
                }
                PayService.startPay(fragment.activity, String.valueOf(info.getNum("rrPayProductId")),
                        (int) info.getNum("productCount"), info.getString("extra"), new IPayListener() {
                            @Override
                            public void onPayFinished(boolean isSuccess, String msg, int code) {
                                fragment.mHandler.sendEmptyMessage(isSuccess ? 1 : 0);
                                if (!isSuccess && msg != null) {
                                    Methods.showToast(msg, false);
                                }
                            }
                        }, descriptors.get(index), info.getString("ticket"), 1);
            }
        });
    }
}
