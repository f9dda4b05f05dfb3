/*
 * Places a gift-pack order and drives the payment for it. purchaseCoupon shows a progress dialog
 * and requests the order. When the order comes back, it hands the returned product id, count,
 * extra data and ticket to PayService with the descriptor chosen by payType. A successful payment
 * is then confirmed through checkGiftPackOrder on the UI thread, and only a confirmation carrying
 * giftPackOrderInfo reaches the caller's callback. Order failures end in a toast or a log line and
 * never reach the callback.
 */
package com.meltavex.mini.android.live.giftPack;

import android.app.Activity;

import com.meltavex.android.common.pay.IPayDescriptor;
import com.meltavex.android.common.pay.IPayListener;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.pay.PayService;
import com.meltavex.mini.android.tokenmoney.TokenMoneyUtil;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class LiveCouponService {
    private static final String TAG = "LiveCouponService";

    /**
     * Does nothing for a null product. Pay type 2 first needs a client app checked by
     * TokenMoneyUtil, and if that app is missing a toast is shown and no order is requested. Pay
     * types other than 1 and 2 still create an order but start no payment.
     */
    public static void purchaseCoupon(Activity activity, GiftPackProductInfo info, LiveCouponService$ILiveCouponCallBack callBack) {
        if (info == null) {
            return;
        }
        if (info.payType == 2 && !TokenMoneyUtil.isWeChatAvailable(activity)) {
            Methods.showToast("暂未安装微信客户端，请先安装微信", true);
            return;
        }
        // The progress dialog stays up while the order is requested and for at most about three
        // seconds after the response, unless the pay type 2 listener closes it earlier.
        final RenrenConceptProgressDialog dialog = new RenrenConceptProgressDialog(activity);
        if (!dialog.isShowing()) {
            dialog.setMessage("处理中，请稍候...");
            dialog.show();
        }
        ServiceProvider.createGiftPackOrder(info.id, info.quantity, info.payType, "", new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue jsonValue) {
                // Dismissal is delayed by 3000 ms on the application handler, and it is skipped if
                // the activity is finishing or the dialog is no longer showing.
                RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null && !activity.isFinishing() && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }, 3000L);
                JsonObject root = (JsonObject) jsonValue;
                JsonObject object = root.getJsonObject("giftPackOrderInfo");
                // Order data is read only when the nested giftPackOrderInfo object passes
                // Methods.noError; otherwise the error branches below run.
                if (Methods.noError(request, object)) {
                    long productId = object.getLong("rrPayProductId");
                    int quantity = (int) object.getLong("productCount");
                    String extra = object.getString("extra");
                    String ticket = object.getString("ticket");
                    long orderId = object.getLong("giftPackOrderId");
                    // Pay type 2 uses index 1 of PayService.getPayDescriptors() and pay type 1
                    // uses index 0. After a successful payment, both listeners check the order
                    // again using its id and ticket.
                    if (info.payType == 2) {
                        IPayListener listener = new IPayListener() {
                            @Override
                            public final void onPayFinished(boolean success, String description, int paytype) {
                                // This listener closes the progress dialog itself as soon as
                                // payment finishes, and a failed payment here shows nothing.
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                if (success) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The order check is started from the UI thread. The
                                            // callback fires only when its response includes
                                            // giftPackOrderInfo.
                                            ServiceProvider.checkGiftPackOrder(orderId, ticket, new INetResponseWrapper() {
                                                @Override
                                                public final void onSuccessResponse(INetRequest request, JsonObject object) {
                                                    JsonObject obj = object.getJsonObject("giftPackOrderInfo");
                                                    if (obj == null) {
                                                        return;
                                                    }
                                                    obj.getString("remark");
                                                    if (callBack != null) {
                                                        callBack.onCouponDone();
                                                    }
                                                }
                                            }, false);
                                        }
                                    });
                                }
                            }
                        };
                        PayService.startPay(activity, String.valueOf(productId), quantity, extra, listener, PayService.getPayDescriptors().get(1), ticket, 3);
                        return;
                    } else if (info.payType == 1) {
                        IPayListener listener = new IPayListener() {
                            @Override
                            public final void onPayFinished(boolean success, String description, int paytype) {
                                if (success) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ServiceProvider.checkGiftPackOrder(orderId, ticket, new INetResponseWrapper() {
                                                @Override
                                                public final void onSuccessResponse(INetRequest request, JsonObject object) {
                                                    JsonObject obj = object.getJsonObject("giftPackOrderInfo");
                                                    if (obj == null) {
                                                        return;
                                                    }
                                                    obj.getString("remark");
                                                    if (callBack != null) {
                                                        callBack.onCouponDone();
                                                    }
                                                }
                                            }, false);
                                        }
                                    });
                                    return;
                                }
                                // A failed payment's description is shown as a toast unless it is
                                // null or contains the resultStatus={6001} marker.
                                if (description != null && !description.contains("resultStatus={6001}")) {
                                    Methods.showToast(description, false);
                                }
                            }
                        };
                        PayService.startPay(activity, String.valueOf(productId), quantity, extra, listener, PayService.getPayDescriptors().get(0), ticket, 3);
                        return;
                    }
                    return;
                }
                // Errors flagged by Methods.isGeneralError get the network-error toast and a log
                // line; any other failure is only logged.
                if (Methods.isGeneralError(object)) {
                    Methods.showToastByNetworkError();
                    Methods.logInfo(TAG, "MCS创建网络订单错误");
                    return;
                }
                Methods.logInfo(TAG, "MCS创建订单系统服务出错");
            }
        }, false);
    }

    private static void reserved(int something) {}
}
