package com.meltavex.mini.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.preference.PreferenceManager;

import com.meltavex.mini.android.StandInApp;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ConstantUrls;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The rules every API call rests on: its signature, the server it goes to, and batches. */
public class ServiceProviderTest extends StandInApp {

    @Test
    public void theSignatureIgnoresParameterOrderCutsLongValuesAndUsesTheSecret() {
        JsonObject a = new JsonObject();
        a.put("v", "1.0");
        a.put("text", "0123456789012345678901234567890123456789012345678901234567890");
        JsonObject b = new JsonObject();
        b.put("text", "01234567890123456789012345678901234567890123456789-cut-away");
        b.put("v", "1.0");
        ServiceProvider.secretKey = "secret";
        assertEquals(ServiceProvider.getSig(a), ServiceProvider.getSig(b));
        assertEquals(ServiceProvider.md5("text=01234567890123456789012345678901234567890123456789v=1.0secret"), ServiceProvider.getSig(a));
        ServiceProvider.secretKey = "other";
        assertNotEquals(ServiceProvider.md5("text=01234567890123456789012345678901234567890123456789v=1.0secret"), ServiceProvider.getSig(a));
    }

    @Test
    public void theBaseUrlSettingNamesTheServer() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("base_url", "http://127.0.0.1:8080/").commit();
        assertEquals("http://127.0.0.1:8080/api", ServiceProvider.getDefaultBaseUrl());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("base_url", "example.org").commit();
        assertEquals(ConstantUrls.mobileApiSecondaryUrl, ServiceProvider.getDefaultBaseUrl());
    }

    @Test
    public void aBatchHandsEachRequestTheReplyUnderItsMethod() {
        final List<String> replies = new ArrayList<>();
        INetRequest[] requests = new INetRequest[2];
        String[] methods = {"client.login", "friends.getFriendsSimple"};
        for (int i = 0; i < 2; i++) {
            JsonObject params = new JsonObject();
            params.put("method", methods[i]);
            params.put("user", "demo@example.com");
            final String method = methods[i];
            requests[i] = ServiceProvider.createRequest(ServiceProvider.getBaseUrl(), params, new INetResponse() {
                @Override
                public void onResponse(INetRequest request, JsonValue value) {
                    replies.add(method + " " + value.toJsonString());
                }
            });
        }
        ServiceProvider.runBatch(requests);
        settle();
        assertEquals(2, replies.size());
        assertEquals("client.login {\"error_code\":10012,\"error_msg\":\"Wrong account or password\"}", replies.get(0));
        assertEquals("friends.getFriendsSimple {\"result\":1}", replies.get(1));
    }
}
