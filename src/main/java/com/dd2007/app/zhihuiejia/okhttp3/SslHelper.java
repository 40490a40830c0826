/*
 * Builds the TLS pieces for an HTTPS client from platform defaults: a socket factory whose trust
 * managers come from the system trust store, and the default hostname verifier of
 * HttpsURLConnection.
 */
package com.dd2007.app.zhihuiejia.okhttp3;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * HTTPS 设置：使用系统默认信任的证书和默认的主机名校验
 */
public class SslHelper {

    private SslHelper() {
    }

    public static SSLSocketFactory getSslSocketFactory() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            SSLContext context = SSLContext.getInstance("TLS");
            // No key managers means no client certificate is offered, and null randomness takes
            // the default source.
            context.init(null, trustManagers, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("No TLS support", e);
        }
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
