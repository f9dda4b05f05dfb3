/*
 * Static entry point that configures the shared PayManager instance and starts payments. Each
 * startPay call first picks an AppData variant from its type argument. It passes that variant and
 * one shared PayConfig to setEnv2 only on the first call or when the type differs from the
 * previous call, and then hands the payment to PayManager. All state is in static fields, so every
 * caller shares one configuration.
 */
package com.meltavex.mini.android.service.pay;

import android.app.Activity;

import com.meltavex.android.common.pay.IAppData;
import com.meltavex.android.common.pay.IPayConfig;
import com.meltavex.android.common.pay.IPayDescriptor;
import com.meltavex.android.common.pay.IPayListener;
import com.meltavex.android.common.pay.PayManager;

import java.util.List;

public final class PayService {
    private static final String TAG = "PayService";
    private static boolean initialized;
    private static IAppData appData = new AppData();
    private static IPayConfig payConfig = new PayConfig();
    /**
     * Starts at 1, but the first startPay still calls setEnv2 because initialized is false.
     */
    private static int currentType = 1;

    /**
     * Types 0 to 3 select AppData or one of its three subclasses; any other value keeps the
     * previous appData.
     */
    private static void initAppData(int type) {
        if (type == 1) {
            appData = new PayService$1();
        } else if (type == 0) {
            appData = new AppData();
        } else if (type == 2) {
            appData = new PayService$2();
        } else if (type == 3) {
            appData = new PayService$3();
        }
    }

    public static void release(Object objectActivity) {
        PayManager.getInstance().notifyResult(objectActivity);
    }

    public static void startPay(Activity activity, String orderID, int productID, String productName,
            IPayListener listener, IPayDescriptor payDescriptor, String isSandbox, int type) {
        // appData is replaced on every call, but setEnv2 gets the new object only when the check
        // below passes.
        initAppData(type);
        // Re-initialise the pay manager when the app data type changes
        if (!initialized || currentType != type) {
            PayManager.getInstance().setEnv2(appData, payConfig);
            initialized = true;
            currentType = type;
        }
        PayManager.getInstance().startPay(
                activity,
                orderID, productID, productName,
                listener,
                payDescriptor,
                isSandbox);

    }

    public static List<IPayDescriptor> getPayDescriptors() {
        PayManager.getInstance();
        return PayManager.getPayMethodList();
    }
}
