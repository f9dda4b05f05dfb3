/*
 * Gets login cookies for a user, building a fresh Apache HttpClient for each request.
 * getLoginCookieStore first replays the saved cookies against the login endpoint and treats a 302
 * reply as proof that they still work. Otherwise it logs in again with the account held in
 * Variables, saves the new cookies through AccountAuthInfo and returns them. Each client is shut
 * down after its single request, and every failure is rethrown without checked-exception
 * declarations through sneakyThrow.
 */
package com.meltavex.mini.android.webview;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;

import com.meltavex.mini.android.log4tester.LogPool;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.renren_account_manager.Config;

import java.io.IOException;
import java.security.KeyStore;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class AuthUtil {

    private static HttpClient createHttpClient(Context context) {
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme(
                "http", PlainSocketFactory
                .getSocketFactory(), 80));
        try {
            // The trust store is an empty keystore of the default type; loading it with null
            // stream and password initialises it without any entries.
            KeyStore trustStore = KeyStore.getInstance(KeyStore
                    .getDefaultType());
            trustStore.load(null, null);

            SSLSocketFactory sf = new AuthUtil$MySSLSocketFactory(
                    trustStore);
            // The browser-compatible verifier also accepts a wildcard covering more than one
            // subdomain level, for example a certificate for *.a.com matching x.y.a.com.
            sf
            .setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            schemeRegistry.register(new Scheme(
                    "https", sf, 443));
        } catch (Exception e) {
            schemeRegistry.register(new Scheme(
                    "https", SSLSocketFactory
                    .getSocketFactory(), 443));
        }
        final HttpParams httpParams = new BasicHttpParams();
        // Turning off stale checking skips the extra probe before each reuse of a pooled
        // connection, at the cost of sometimes sending a request on a connection the server has
        // already closed.
        HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
        // Both the connect timeout and the read timeout are 60000 ms, which is 60 s.
        HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
        HttpConnectionParams.setSoTimeout(httpParams, 60000);
        HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
        HttpConnectionParams.setTcpNoDelay(httpParams, true);

        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);

        HttpProtocolParams.setUseExpectContinue(httpParams, false);

        // Redirects are not followed, so the caller sees the 302 status itself; the login logic
        // below depends on this.
        HttpClientParams.setRedirecting(httpParams, false);

        // The pool allows 50 connections in total and 20 per host, and a request waits up to 20000
        // ms for a free connection before it fails.
        ConnManagerParams.setMaxTotalConnections(httpParams, 50);
        ConnManagerParams.setTimeout(httpParams, 20000);
        ConnManagerParams.setMaxConnectionsPerRoute(httpParams,
                new ConnPerRouteBean(20));

        ClientConnectionManager cm = new ThreadSafeClientConnManager(
                httpParams, schemeRegistry);

        DefaultHttpClient httpClient = new DefaultHttpClient(cm,
                httpParams);
        // Failed requests are retried up to 2 times, and the true flag allows retrying even
        // requests that were already fully sent.
        httpClient
        .setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(
                2, true));

        // Use the system proxy on any network other than Wi-Fi
        HttpHost proxy = null;
        if (context != null) {
            ConnectivityManager cm2 = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm2.getActiveNetworkInfo();
            int port = 0;
            String host = null;
            // Type 1 is ConnectivityManager.TYPE_WIFI; with no active network, netInfo is null and
            // no proxy is set.
            if (netInfo != null && netInfo.getType() != 1) {
                host = Proxy.getDefaultHost();
                port = Proxy.getDefaultPort();
            }
            if (host != null)
                proxy = new HttpHost(host, port);

        }

        if (proxy != null) {
            httpClient.getParams().setParameter(
                    "http.route.default-proxy", proxy);
        } else {
            // With no proxy, the parameter is removed explicitly so that requests go directly to
            // the host.
            httpClient.getParams().removeParameter(
                    "http.route.default-proxy");
        }

        return httpClient;
    }


    public static CookieStore getLoginCookieStore(Context context, long userId) {
        try {
            // When this returns null, the probe is skipped and the code goes straight to a full
            // login.
            CookieStore cookieStore = AccountAuthInfo.loadCookieStore(context, userId);

            // Reuse the stored cookies if the server still accepts them
            if (cookieStore != null) {
                String url = new Uri.Builder().scheme("https").authority(
                        "login.social.example").path("/mlogin/auth/login").appendQueryParameter(
                        "from", "http://redirect_oauth_url.social.example")
                        .build().toString();
                HttpGet request = new HttpGet(url);
                HttpClient httpClient = createHttpClient(context);
                Config.debugLog();

                HttpContext httpContext = new BasicHttpContext();
                httpContext.setAttribute(ClientContext.COOKIE_STORE,
                        cookieStore);

                try {
                    LogPool.beginRequest();
                    HttpResponse response = httpClient.execute(
                            request, httpContext);
                    LogPool.endRequest(-1L);
                    int statusCode = response.getStatusLine().getStatusCode();
                    Config.debugLog();
                    // Only a 302 counts as success. Any other status, or an IOException from
                    // execute, falls through to the full login below.
                    if (statusCode == HttpStatus.SC_MOVED_TEMPORARILY) {
                        Config.debugLog();
                        return cookieStore;
                    }
                } catch (ClientProtocolException e) {
                    // This RuntimeException is caught by the outer Throwable handler and rethrown
                    // unchanged.
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The connection manager is shut down after each request because each call
                    // builds its own client and pool.
                    httpClient.getConnectionManager().shutdown();
                }
            }

            // Log in again with the stored account and save the new cookies
            String url = new Uri.Builder().scheme("https").authority(
                    "login.social.example").path("/mlogin/auth/login")
                    .appendQueryParameter("email", Variables.userEmail)
                    .appendQueryParameter("password", Variables.passwordMd5)
                    .appendQueryParameter("password_type", "md5")
                    .build().toString();
            HttpGet request = new HttpGet(url);
            HttpClient httpClient = createHttpClient(context);
            Config.debugLog();
            CookieStore cookies = new BasicCookieStore();
            HttpContext httpContext = new BasicHttpContext();
            httpContext.setAttribute(ClientContext.COOKIE_STORE, cookies);

            HttpResponse response = null;

            // There is no IOException catch here, so a network failure skips the status handling
            // and reaches the outer handler; response is therefore never null below.
            try {
                LogPool.beginRequest();
                response = httpClient.execute(request, httpContext);
                LogPool.endRequest(-1L);
            } catch (ClientProtocolException e) {
                throw new RuntimeException(e);
            } finally {
                httpClient.getConnectionManager().shutdown();
            }

            int statusCode = response.getStatusLine().getStatusCode();

            Config.debugLog();

            // A 200 yields null and saves nothing, so callers must handle a null cookie store.
            switch (statusCode) {
            case HttpStatus.SC_OK: {
                return null;
            }

            // A 302 means the cookies gathered in the fresh store are saved under the given user
            // id and returned.
            case HttpStatus.SC_MOVED_TEMPORARILY: {
                AccountAuthInfo accountAuthInfo = new AccountAuthInfo();
                accountAuthInfo.setAccount(Variables.userEmail);
                accountAuthInfo.setUserId(userId);
                accountAuthInfo.setCookieStore(cookies);
                AccountAuthInfo.save(accountAuthInfo, context);

                return cookies;
            }
            }

            // Any other status code ends up here, and the IOException passes unchanged through the
            // outer handler.
            throw new IOException();
        } catch (Throwable throwable) {
            // Every throwable is rethrown as is, so callers may receive a checked IOException even
            // though the method declares none.
            throw AuthUtil.<RuntimeException>sneakyThrow(throwable);
        }
    }

    // Rethrows any exception, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original exception object is
        // thrown. The RuntimeException return type only lets callers write a throw statement.
        throw (T) thrown;
    }
}
