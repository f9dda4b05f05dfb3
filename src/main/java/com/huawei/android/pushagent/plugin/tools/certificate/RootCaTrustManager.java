/*
 * Builds an X509 trust manager from a BKS key store read from the app's assets and forwards each
 * trust check to it. The constructor loads the store with a password from KeyStoreSecret,
 * initializes a TrustManagerFactory with it and keeps the first X509TrustManager the factory
 * returns. Client and server checks log failures through PushLog and rethrow them.
 */
package com.huawei.android.pushagent.plugin.tools.certificate;

import android.content.Context;

import com.huawei.android.pushagent.log.PushLog;
import com.huawei.android.pushagent.plugin.tools.KeyStoreSecret;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager backed by the root CA key store bundled in the assets.
 */
public class RootCaTrustManager implements X509TrustManager {
    /**
     * Set only by the constructor and used by all three interface methods, so it is non-null once
     * construction succeeds.
     */
    X509TrustManager delegate;

    public RootCaTrustManager(Context context) throws Exception {
        InputStream inputStream = null;
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            KeyStore ks = KeyStore.getInstance("BKS");
            inputStream = context.getAssets().open("rootca_0727.bks");
            inputStream.reset();
            ks.load(inputStream, KeyStoreSecret.getPassword().toCharArray());
            tmf.init(ks);
            boolean initialized = false;
            // The first X509TrustManager the factory yields wins; later ones are ignored.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    delegate = (X509TrustManager) tm;
                    initialized = true;
                    break;
                }
            }
            // Construction fails outright when the factory returns no X509 trust manager, so no
            // instance exists with a null delegate.
            if (!initialized) {
                throw new Exception("Couldn't initialize");
            }
        } finally {
            // The stream stays null if opening the asset throws, hence the check before closing.
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        try {
            delegate.checkClientTrusted(certificates, authType);
        } catch (CertificateException e) {
            PushLog.error("PushLogSC2559", "checkClientTrusted, certificate exception:" + e.toString(), e);
            // Rethrowing after logging keeps the rejection visible to the caller instead of
            // silently accepting the chain.
            throw e;
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        try {
            delegate.checkServerTrusted(certificates, authType);
            // Reached only when the delegate accepts the chain without throwing.
            PushLog.info("PushLogSC2559", "checkServerTrusted, certificate success.");
        } catch (CertificateException e) {
            PushLog.error("PushLogSC2559", "checkServerTrusted, certificate exception:" + e.toString(), e);
            throw e;
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
