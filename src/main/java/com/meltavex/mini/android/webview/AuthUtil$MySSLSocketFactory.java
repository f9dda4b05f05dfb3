/*
 * Provides an Apache HttpClient SSL socket factory whose sockets come from its own TLS SSLContext
 * rather than from the parent's. That context uses the delegating trust manager, so certificate
 * checks follow the platform defaults. Hostname checking uses the verifier set on the parent
 * factory.
 */
package com.meltavex.mini.android.webview;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

class AuthUtil$MySSLSocketFactory extends SSLSocketFactory {
    /**
     * SSLContext.getInstance can throw NoSuchAlgorithmException while the field is initialised,
     * which is why the constructor declares it.
     */
    private SSLContext sslContext = SSLContext.getInstance("TLS");

    public AuthUtil$MySSLSocketFactory(KeyStore keystore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        // The parent is built from the given keystore, but its own SSL context is not used by
        // either createSocket override here.
        super(keystore);
        // Null key managers mean no client certificate is offered, and a null SecureRandom lets
        // the provider choose its default source.
        this.sslContext.init(null, new TrustManager[]{new AuthUtil$MySSLSocketFactory$1(this)}, null);
    }

    @Override
    public Socket createSocket() throws IOException {
        return this.sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket, such as a tunnel through a proxy; the
        // parent's verifier then throws if the certificate does not match the host.
        SSLSocket sslSocket = (SSLSocket) this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
}
