/*
 * Server-certificate checking that delegates to the platform's default X509 trust manager. The
 * constructor builds a TrustManagerFactory on the default trust store and takes its X509 manager
 * twice, and checkServerTrusted consults the second one only after the first rejects the chain.
 */
package com.brivovia.payment.lib.http;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认的TrustManager校验服务器证书
 */
public class TrustAllManager implements X509TrustManager {

    private X509TrustManager primaryTrustManager;

    private X509TrustManager fallbackTrustManager;

    public TrustAllManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the system's default trusted
            // certificates.
            factory.init((KeyStore) null);

            primaryTrustManager = findX509TrustManager(factory.getTrustManagers());
            fallbackTrustManager = findX509TrustManager(factory.getTrustManagers());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first X509TrustManager in the array, or null when none is present.
     */
    public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }

        return null;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
       
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        // A CertificateException from the primary manager triggers a second check by the fallback,
        // and an exception from that check propagates to the caller.
        try {
            if (primaryTrustManager != null) primaryTrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            if (fallbackTrustManager != null) fallbackTrustManager.checkServerTrusted(chain, authType);
        }
    }

}
