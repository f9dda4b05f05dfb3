/*
 * Acts as an X509 trust manager that hands every certificate check to the platform's default trust
 * manager, which is looked up once in the constructor and kept for all later calls.
 */
package com.meltavex.mini.android.webview;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class AuthUtil$MySSLSocketFactory$1 implements X509TrustManager {
    // Platform trust manager that performs the certificate checks
    private final X509TrustManager defaultTrustManager;

    /**
     * Initialising the factory with a null KeyStore makes it use the system's default trust store;
     * the first manager it returns is cast to X509TrustManager, so construction throws
     * ClassCastException if that entry is of another type.
     */
    AuthUtil$MySSLSocketFactory$1(AuthUtil$MySSLSocketFactory mySSLSocketFactory) throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        this.defaultTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        this.defaultTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Throws CertificateException when the server chain does not pass the default checks,
        // which aborts the TLS handshake.
        this.defaultTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return this.defaultTrustManager.getAcceptedIssuers();
    }
}
