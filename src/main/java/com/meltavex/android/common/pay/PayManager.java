package com.meltavex.android.common.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.meltavex.android.common.pay.cfg.IPayMethodsCfg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Entry of the pay module: holds the app data and configuration and runs a payment.
 * <p>
 * The billing services a payment goes to (Alipay, WeChat pay and the payment server) are not
 * rebuilt here: this is a stand-in whose billing answers every payment as not paid. Only a test
 * may change that answer, with setPaidForTest.
 */
public final class PayManager {
    public static final String KEY_ALIPAY = "alipay";
    public static final String KEY_WECHAT = "wechat";
    public static final int PAY_TYPE_ALIPAY = 1001;
    public static final int PAY_TYPE_WECHAT = 1002;
    static final String MSG_NOT_PAID = "未支付";

    private static final List<IPayDescriptor> defaultPayMethods = Collections.unmodifiableList(
            new ArrayList<IPayDescriptor>(Arrays.asList(
                    new PayDescriptor(KEY_ALIPAY, PAY_TYPE_ALIPAY),
                    new PayDescriptor(KEY_WECHAT, PAY_TYPE_WECHAT))));

    private static PayManager instance;
    private static boolean paidForTest;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IAppData appData;
    private IPayConfig payConfig;
    private IPayListener pendingListener;
    private int pendingPayType;

    private PayManager() {
    }

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * The pay methods the module knows: Alipay, then WeChat pay.
     */
    public static List<IPayDescriptor> getDefaultPayMethods() {
        return defaultPayMethods;
    }

    /**
     * The configured pay methods, or the default ones while none are configured.
     */
    public static List<IPayDescriptor> getPayMethodList() {
        IPayConfig config = getInstance().payConfig;
        if (config instanceof IPayMethodsCfg) {
            List<IPayDescriptor> methods = ((IPayMethodsCfg) config).getPayMethods();
            if (methods != null && !methods.isEmpty()) {
                return methods;
            }
        }
        return defaultPayMethods;
    }

    /**
     * For tests only: makes the billing stand-in answer the next payments as paid (true) or not
     * paid (false, the default).
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public synchronized void setEnv2(IAppData appData, IPayConfig payConfig) {
        this.appData = appData;
        this.payConfig = payConfig;
    }

    /**
     * Starts one payment; its result reaches the listener on the main thread.
     */
    public synchronized void startPay(Activity activity, String orderId, int productId, String productName,
                                      IPayListener listener, IPayDescriptor payDescriptor, String isSandbox) {
        pendingListener = listener;
        pendingPayType = payDescriptor == null ? 0 : payDescriptor.getPayType();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliverResult();
            }
        });
    }

    /**
     * Called with the result that a pay screen hands back (e.g. the WeChat pay entry's intent):
     * answers the payment still waiting, if any.
     */
    public void notifyResult(Object result) {
        deliverResult();
    }

    private void deliverResult() {
        IPayListener listener;
        int payType;
        synchronized (this) {
            listener = pendingListener;
            payType = pendingPayType;
            pendingListener = null;
        }
        if (listener != null) {
            boolean paid = paidForTest;
            listener.onPayFinished(paid, paid ? "" : MSG_NOT_PAID, payType);
        }
    }

    static final class PayDescriptor implements IPayDescriptor {
        private final String key;
        private final int payType;

        PayDescriptor(String key, int payType) {
            this.key = key;
            this.payType = payType;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public int getPayType() {
            return payType;
        }
    }
}
