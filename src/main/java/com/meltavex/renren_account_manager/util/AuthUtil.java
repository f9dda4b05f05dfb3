/*
 * Builds OAuth authorization URLs, fetches access tokens over HTTP and deletes stored tokens. A
 * null version targets the login host's auth path, and "2.0" targets the graph host's authorize
 * path with sid and token_type. requestAuthToken creates a fresh HttpClient for each call and
 * sends one GET without following redirects. It then shuts the client down and turns the 302
 * Location's parameters into a JSON string. Token rows live in the table created by
 * AuthDbOpenHelper, and each database method opens and closes its own connection.
 */
package com.meltavex.renren_account_manager.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.text.TextUtils;

import com.meltavex.renren_account_manager.database.AuthDbOpenHelper;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRoutePNames;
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
import org.json.JSONException;
import org.json.JSONObject;

public class AuthUtil {

	private static final String AUTH_PATH = "/mlogin/auth/auth";
	private static final String PARAM_CLIENT_ID = "client_id";
	private static final String PARAM_SCOPE = "scope";
	private static final String PARAM_CLIENT_INFO = "client_info";
	private static final String PARAM_IS_READONLY = "isReadonly";
	private static final String PARAM_SWITCH_USER = "switchUser";
	private static final String PARAM_LOGIN_TYPE = "login_type";
	private static final String PARAM_REDIRECT_URI = "redirect_uri";
	private static final String PARAM_CANCEL_URL = "cancel_url";
	private static final String AUTHORIZE_PATH = "/oauth/v2/authorize";
	private static final String PARAM_SID = "sid";
	private static final String PARAM_TOKEN_TYPE = "token_type";
	private static final String TAG = "[RenrenAccountManager]AuthUtil";
	
	/**
	 * 请求认证，得到access token
	 * @param sid
	 * @param clientInfo
	 * @return json数据字符串
	 */
	public static String requestAuthToken(Context context, String sid, String clientId, String clientInfo, String scope, String version, String tokenType) throws IOException {
		// Any throwable, checked or not, is rethrown unchanged through sneakyThrow; the declared
		// IOException is the one callers handle.
		try {
			String authTokenUrl = null;
			Uri.Builder builder = new Uri.Builder();
			// A null version builds the login-host URL with fixed isReadonly=true,
			// switchUser=false and login_type=1, adding client_info only when non-empty; sid is
			// not sent in this form.
			if (version == null) {
				builder.scheme("https")
					.authority(ConstantUrls.loginHost)
					.path(AUTH_PATH)
					.appendQueryParameter(PARAM_CLIENT_ID, clientId)
					.appendQueryParameter(PARAM_SCOPE, scope)
					.appendQueryParameter(PARAM_REDIRECT_URI, ConstantUrls.redirectOauthUrl)
					.appendQueryParameter(PARAM_IS_READONLY, "true")
					.appendQueryParameter(PARAM_SWITCH_USER, "false")
					.appendQueryParameter(PARAM_CANCEL_URL, ConstantUrls.cancelOauthUrl)
					.appendQueryParameter(PARAM_LOGIN_TYPE, "1");
				if (!TextUtils.isEmpty(clientInfo)) {
					builder.appendQueryParameter(PARAM_CLIENT_INFO, clientInfo);
				}
			} else if (version.equals("2.0")) {
				// An empty tokenType defaults to bearer here, and the same value is later written
				// into the JSON result.
				if (TextUtils.isEmpty(tokenType)) {
					tokenType = "bearer";
				}
				builder.scheme("https")
						.authority(ConstantUrls.graphHost)
						.path(AUTHORIZE_PATH)
						.appendQueryParameter(PARAM_CLIENT_ID, clientId)
						.appendQueryParameter(PARAM_SCOPE, scope)
						.appendQueryParameter(PARAM_SID, sid)
						.appendQueryParameter(PARAM_TOKEN_TYPE, tokenType)
						.appendQueryParameter(PARAM_REDIRECT_URI, ConstantUrls.oauthLoginSuccessUrl);
			}
			authTokenUrl = builder.build().toString();
			HttpGet httpGet = new HttpGet(authTokenUrl);
			// A new client per call; the finally block below shuts down its connection manager
			// once the request has run.
			HttpClient httpClient = createHttpClient(context);
			new StringBuilder("begin to get auth token: ").append(authTokenUrl);
			
			// The cookie store lives only for this call, so cookies do not carry over between
			// calls.
			BasicCookieStore cookieStore = new BasicCookieStore();
			HttpContext httpContext = new BasicHttpContext();
			httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
			HttpResponse httpResponse = null;
			try {
				// Only the null-version request runs with that cookie store; for a version other
				// than null or "2.0" no request is executed, leaving httpResponse null.
				if (version == null) {
					httpResponse = httpClient.execute(httpGet, httpContext);
				} else if (version.equals("2.0")) {
					httpResponse = httpClient.execute(httpGet);
				}
			} catch (ClientProtocolException e) {
				throw e;
			} finally {
				// The status line and headers read below were already parsed, so they stay usable
				// after shutdown; the body is never read.
				httpClient.getConnectionManager().shutdown();
			}
			if (httpResponse != null) {
				StatusLine statusLine = httpResponse.getStatusLine();
				int statusCode = statusLine.getStatusCode();
				new StringBuilder("access ").append(authTokenUrl).append(" successful, the response status code is ").append(statusCode);

				// 200 breaks out and ends in the null return, 302 yields the token, and every
				// other status becomes an IOException.
				switch (statusCode) {
				case 200:
					break;

				case 302:
					// A 302 without a Location header makes getLastHeader return null, and the
					// resulting NullPointerException reaches the caller through sneakyThrow.
					String locationUrl = httpResponse.getLastHeader("Location").getValue();
					new StringBuilder("the redirect url is ").append(locationUrl);
					Uri uri = Uri.parse(locationUrl.replace('#', '?'));
					String accessToken = uri.getQueryParameter("access_token");
					String resultScope = uri.getQueryParameter("scope");
					String expires = uri.getQueryParameter("expires_in");
					String macKey = uri.getQueryParameter("mac_key");
					String macAlgorithm = uri.getQueryParameter("mac_algorithm");
					// A redirect without a non-empty access_token is reported as an IOException.
					if (!TextUtils.isEmpty(accessToken)) {
						JSONObject json = new JSONObject();

						// org.json drops a key when put gets a null value, so a missing expires_in
						// or a null tokenType leaves that key out; for example
						// {"access_token":"abc","expires":"3600","token_type":"bearer"}.
						try {
							json.put("access_token", accessToken);
							json.put("expires", expires);
							json.put("token_type", tokenType);

							// The test is on the scope the caller requested, while the value
							// stored is the scope returned in the redirect.
							if (!TextUtils.isEmpty(scope)) {
								json.put("scope", resultScope);
							}

							if (!TextUtils.isEmpty(macKey)) {
								json.put("mac_key", macKey);
							}

							if (!TextUtils.isEmpty(macAlgorithm)) {
								json.put("mac_algorithm", macAlgorithm);
							}
						} catch (JSONException e) {

						}
						return json.toString();
					} else {
						throw new IOException();
					}

					default:
						throw new IOException();
				}
			}
			return null;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * 保存token
	 */
	private static void saveToken(Context context, String account, String clientId, String packageName, String token, String scope, long expireTime) {
		if (context == null || TextUtils.isEmpty(account)
				|| TextUtils.isEmpty(clientId) || TextUtils.isEmpty(packageName)
				|| TextUtils.isEmpty(token) || expireTime < 0) {
			throw new IllegalArgumentException();
		}

		AuthDbOpenHelper oauthDbOpenHelper = new AuthDbOpenHelper(context);
		SQLiteDatabase db = oauthDbOpenHelper.getWritableDatabase();

		String whereCondition = "account=? AND " + "client_id=? AND " + "package=?";
		String[] whereArgs = new String[] {account, clientId, packageName};
		Cursor cursor = db.query("sso_oauth_database", null, whereCondition, whereArgs, null, null, null);
		ContentValues contentValues = new ContentValues();
		contentValues.put("account", account);
		contentValues.put("client_id", clientId);
		contentValues.put("package", packageName);
		contentValues.put("token", token);
		contentValues.put("scope", TextUtils.isEmpty(scope) ? "" : scope);
		contentValues.put("expire_time", expireTime);
		if (cursor.moveToFirst()) {
			db.update("sso_oauth_database", contentValues, whereCondition, whereArgs);
		} else {
			db.insert("sso_oauth_database", null, contentValues);
		}
		cursor.close();
		db.close();
	}

	/**
	 * 删除指定包对应的token
	 * @param packageName
	 */
	public static void removeTokensForPackage(Context context, String packageName) {
		// Throws IllegalArgumentException for a null context or empty package name, before any
		// database is opened.
		if (context == null || TextUtils.isEmpty(packageName)) {
			throw new IllegalArgumentException();
		}

		AuthDbOpenHelper oauthDbOpenHelper = new AuthDbOpenHelper(context);
		SQLiteDatabase db = oauthDbOpenHelper.getWritableDatabase();
		// Deletes every row for the package across all accounts and client ids; deleting zero rows
		// is not an error.
		db.delete("sso_oauth_database", "package=?", new String[] {packageName});
		db.close();
	}

	public static String getCancelUrl() {
		return ConstantUrls.cancelOauthUrl;
	}

	public static String getAuthPageUrl() {
		return ConstantUrls.oauthAuthorizeUrl;
	}

	private static HttpParams createHttpParams() {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		HttpConnectionParams.setConnectionTimeout(params, 60 * 1000);
		HttpConnectionParams.setSoTimeout(params, 60 * 1000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpConnectionParams.setTcpNoDelay(params, true);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setUseExpectContinue(params, false);
		HttpClientParams.setRedirecting(params, false);
		ConnManagerParams.setMaxTotalConnections(params, 50);
		ConnManagerParams.setTimeout(params, 60 * 1000);
		ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(20));

		return params;
	}

	private static void clearTokens(Context context) {
		if (context == null) {
			throw new IllegalArgumentException(); 
		}

		AuthDbOpenHelper oauthDbOpenHelper = new AuthDbOpenHelper(context);
		SQLiteDatabase db = oauthDbOpenHelper.getWritableDatabase();
		db.delete("sso_oauth_database", null, null);
		db.close();
	}

	/**
	 * Builds a client for one request: plain http on port 80, and https on 443 through
	 * MySSLSocketFactory, or through the default SSLSocketFactory if creating the KeyStore or
	 * factory throws.
	 */
	private static HttpClient createHttpClient(Context context) {
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		try {
			// Loading with a null stream and password gives an empty store.
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());  
            trustStore.load(null, null);  

            SSLSocketFactory sf = new MySSLSocketFactory(trustStore);  
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            schemeRegistry.register(new Scheme("https", sf, 443));  
		} catch (Exception e) {
			schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		}
        
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		// Allows 60 s each for connecting, for waiting on a socket read and, below, for waiting on
		// a pooled connection, with 50 connections in total and 20 per route.
		HttpConnectionParams.setConnectionTimeout(params, 60 * 1000);
		HttpConnectionParams.setSoTimeout(params, 60 * 1000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpConnectionParams.setTcpNoDelay(params, true);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setUseExpectContinue(params, false);
		// Redirects are off so the 302 from the authorization endpoint returns to
		// requestAuthToken, which reads the token from its Location header.
		HttpClientParams.setRedirecting(params, false);
		ConnManagerParams.setMaxTotalConnections(params, 50);
		ConnManagerParams.setTimeout(params, 60 * 1000);
		ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(20));
		ThreadSafeClientConnManager clientConnManager = new ThreadSafeClientConnManager(params, schemeRegistry);
		DefaultHttpClient httpClient = new DefaultHttpClient(clientConnManager, params);
		// Retries a failed request up to 2 times, including one whose request was already sent.
		httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(2, true));
		// A proxy is set only when getProxyHost finds one; otherwise the parameter is removed so
		// requests go direct.
		HttpHost host = getProxyHost(context);
		if (host != null) {
			httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, host);
		} else {
			httpClient.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
		}
		return httpClient;
	}

	private static HttpHost getProxyHost(Context context) {
		HttpHost host = null;
		if (context == null) {
			return host;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		String proxyHost = null;
		int proxyPort = 0;
		// Wi-Fi or no active network returns null, so the client connects directly; a null from
		// Proxy.getDefaultHost likewise means no proxy.
		if (info != null && info.getType() != ConnectivityManager.TYPE_WIFI) {
			// use the system proxy on non-wifi networks
			proxyHost = Proxy.getDefaultHost();
			proxyPort = Proxy.getDefaultPort();
		}
		if (proxyHost != null) {
			host = new HttpHost(proxyHost, proxyPort);
		}
		return host;
	}

	/**
	 * Builds the same URL as requestAuthToken, except that the "2.0" form fixes token_type to mac
	 * instead of taking a token type.
	 */
	public static String buildAuthUrl(String clientId, String clientInfo, String scope, String version, String sid) {
		String authTokenUrl = null;
		Uri.Builder builder = new Uri.Builder();
		if (version == null) {
			builder.scheme("https")
				.authority(ConstantUrls.loginHost)
				.path(AUTH_PATH)
				.appendQueryParameter(PARAM_CLIENT_ID, clientId)
				.appendQueryParameter(PARAM_SCOPE, scope)
				.appendQueryParameter(PARAM_REDIRECT_URI, ConstantUrls.redirectOauthUrl)
				.appendQueryParameter(PARAM_IS_READONLY, "true")
				.appendQueryParameter(PARAM_SWITCH_USER, "false")
				.appendQueryParameter(PARAM_CANCEL_URL, ConstantUrls.cancelOauthUrl)
				.appendQueryParameter(PARAM_LOGIN_TYPE, "1");
			if (!TextUtils.isEmpty(clientInfo)) {
				builder.appendQueryParameter(PARAM_CLIENT_INFO, clientInfo);
			}
		} else if (version.equals("2.0")) {
			builder.scheme("https")
					.authority(ConstantUrls.graphHost)
					.path(AUTHORIZE_PATH)
					.appendQueryParameter(PARAM_CLIENT_ID, clientId)
					.appendQueryParameter(PARAM_SCOPE, scope)
					.appendQueryParameter(PARAM_SID, sid)
					.appendQueryParameter(PARAM_TOKEN_TYPE, "mac")
					.appendQueryParameter(PARAM_REDIRECT_URI, ConstantUrls.oauthLoginSuccessUrl);
		}
		authTokenUrl = builder.build().toString();
		return authTokenUrl;
	}

	/**
	 * Returns the redirect_uri that buildAuthUrl puts in the URL for the same version; any version
	 * other than "2.0", including null, gets redirectOauthUrl.
	 */
	public static String getRedirectUri(String version) {
		if (version == null) {
			return ConstantUrls.redirectOauthUrl;
		} else if (version.equals("2.0")) {
			return ConstantUrls.oauthLoginSuccessUrl;
		}
		return ConstantUrls.redirectOauthUrl;
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the throwable is thrown as it is; the RuntimeException
		// return type only lets callers write throw sneakyThrow(t), and no value is ever returned.
		throw (T) thrown;
	}
	
	/**
	 * An HTTPS socket factory whose sockets come from its own TLS SSLContext rather than from the
	 * trust store given to the superclass; init with nulls uses the platform's default key and
	 * trust managers.
	 */
	static class MySSLSocketFactory extends SSLSocketFactory {
        private SSLContext sslContext = SSLContext.getInstance("TLS");  
        public MySSLSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {  
            super(truststore);
            sslContext.init(null, null, null);  
        }  

        /**
         * Unconnected sockets also come from that same context.
         */
        public Socket createSocket() throws IOException {  
            return this.sslContext.getSocketFactory().createSocket();
        }

        /**
         * Layers TLS over an existing socket, as for a connection through a proxy, then checks the
         * host name with the factory's verifier, which throws on a mismatch so the socket is not
         * returned.
         */
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {  
            SSLSocket sslSocket = (SSLSocket) this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
            getHostnameVerifier().verify(host, sslSocket);
            return sslSocket;
        }
    }
}
