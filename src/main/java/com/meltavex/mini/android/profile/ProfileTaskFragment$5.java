/*
 * Callback for the recharge-order request made from the first-pay dialog. On success it reads the
 * order details from rechargeOrderInfo and starts payment through PayService, choosing the
 * descriptor and the listener by the dialog's current pay selection. A general error shows the
 * network error toast instead.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.android.common.pay.IPayDescriptor;
import com.meltavex.mini.android.service.pay.PayService;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileTaskFragment$5 implements INetResponse {
    final ProfileTaskFragment fragment;

    ProfileTaskFragment$5(
            final ProfileTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final INetRequest request,
                                 final JsonValue jsonValue) {
        final JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject)) {
            final JsonObject rechargeOrderInfo = jsonObject
                    .getJsonObject("rechargeOrderInfo");
            // The product id is passed on as a decimal string, so 1005 becomes "1005".
            final long rrPayProductId = rechargeOrderInfo
                    .getNum("rrPayProductId");
            final int productCount = (int) rechargeOrderInfo
                    .getNum("productCount");
            final String extra = rechargeOrderInfo.getString("extra");
            final String ticket = rechargeOrderInfo.getString("ticket");
            // isPaySelected is read again when the response arrives, so the choice follows the
            // dialog's state at that moment: selected uses descriptor 1 with
            // ProfileTaskFragment$5$1, otherwise descriptor 0 with ProfileTaskFragment$5$2.
            if (fragment.firstPayDialog.isPaySelected()) {
                PayService.startPay(fragment.getHostActivity(),
                        String.valueOf(rrPayProductId), productCount, extra,
                        new ProfileTaskFragment$5$1(this),
                        PayService.getPayDescriptors().get(1), ticket, 1);
                return;
            }
            PayService
                    .startPay(fragment.getHostActivity(), String.valueOf(rrPayProductId), productCount, extra,
                            new ProfileTaskFragment$5$2(this),
                            PayService
                                    .getPayDescriptors().get(0), ticket, 1);
        } else if (Methods.isGeneralError(jsonObject)) {
            Methods.showToastByNetworkError();
        }
    }
}
