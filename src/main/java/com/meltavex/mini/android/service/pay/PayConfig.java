/*
 * Acts as the pay library's configuration for the pay-method list, WeChat settings and HTTP
 * server, taking the server URL from ConstantUrls. The pay-method list is built lazily from the
 * app's JSON config, kept only where a key matches one of the library's default descriptors, and
 * cached on the instance. The static isSandbox check is also used by an AppData variant to pick
 * its client type.
 */
package com.meltavex.mini.android.service.pay;

import android.text.TextUtils;

import com.meltavex.android.common.pay.IAppData;
import com.meltavex.android.common.pay.IPayDescriptor;
import com.meltavex.android.common.pay.PayManager;
import com.meltavex.android.common.pay.cfg.IPayMethodsCfg;
import com.meltavex.android.common.pay.cfg.IPayWeChatCfg;
import com.meltavex.android.common.pay.net.IPayHttpServerConfig;
import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.utils.ConstantUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayConfig implements IPayMethodsCfg, IPayWeChatCfg, IPayHttpServerConfig {
    private static int lastPayType;
    private static int payTypeOne = 2;
    private static int payTypeTwo = 3;
    private static int defaultPayType = 1;
    private static final String paymethodsKey = "paymethods";
    /**
     * Null until the first getPayMethods call, then reused for the life of this instance.
     */
    private List<IPayDescriptor> payDescriptors;
    private int lastSyncState;

    /**
     * True when no payment server url is configured or it is the same as the default one.
     */
    public static boolean isSandbox() {
        // An empty or null base URL counts as sandbox without comparing anything.
        if (TextUtils.isEmpty(ConstantUrls.paymentBaseUrl)) {
            return true;
        }
        return ConstantUrls.paymentUrl.equals(ConstantUrls.paymentBaseUrl);
    }

    @Override
    public final void setPayMode(int type) {
    }

    @Override
    public final String getAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    @Override
    public final IAppData getAppData() {
        return null;
    }

    @Override
    public final String getServerUrl() {
        return ConstantUrls.paymentBaseUrl;
    }

    /**
     * Returns the known pay methods listed in the app config, in the config's order.
     */
    @Override
    public final List<IPayDescriptor> getPayMethods() {
        // Built only once: after the first call the same list is returned, even if it stayed empty
        // because no config or key was found.
        if (payDescriptors == null) {
            payDescriptors = new ArrayList<IPayDescriptor>();
            JSONObject json = AppConfig.getApkExtraJson();
            // The APK extra JSON wins; the general config JSON is used only when the extra JSON is
            // missing or has no paymethods entry.
            if (json == null || !json.has(paymethodsKey)) {
                json = AppConfig.getConfigJson();
            }
            if (json != null && json.has(paymethodsKey)) {
                try {
                    // On a JSONException, descriptors added before the failure are kept, and the
                    // list is not rebuilt later because it is already non-null.
                    JSONArray jsonArray = json.getJSONArray(paymethodsKey);
                    // Maps each default descriptor's key to the descriptor, so config entries can
                    // be looked up by key.
                    Map<String, IPayDescriptor> map = new HashMap<String, IPayDescriptor>();
                    for (IPayDescriptor desc : PayManager.getDefaultPayMethods()) {
                        map.put(desc.getKey(), desc);
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String key = jsonArray.getString(i);
                        // Keys with no default descriptor are skipped and a repeated key adds the
                        // same descriptor twice; e.g. entries [a, x, b] with defaults a and b give
                        // [a, b].
                        if (map.containsKey(key)) {

                            payDescriptors.add(map.get(key));
                        }
                    }
                } catch (JSONException e) {
                }
            }
        }
        return payDescriptors;
    }

}
