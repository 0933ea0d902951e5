/*
 * Hostname verification for the Apache HTTP client: createClient builds a client whose https
 * socket factory uses this wrapper, and verify falls back to trying the bare domain of each
 * wildcard CN when the wrapped verifier refuses the host.
 */
package com.brivovia.payment.lib.http;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.AbstractVerifier;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Wraps another verifier and retries with wildcard CNs stripped of "*." when the wrapped verifier
 * rejects a host; the bare domain of a wildcard is not covered by it and gets no retry.
 */
public class DelegatingHostnameVerifier extends AbstractVerifier {
    private final X509HostnameVerifier delegate;

    public DelegatingHostnameVerifier(X509HostnameVerifier delegate)
    {
        this.delegate = delegate;
    }

    public DefaultHttpClient createClient()
    {
        DefaultHttpClient client = new DefaultHttpClient();
        SSLSocketFactory layeredFactory = (SSLSocketFactory) client.getConnectionManager().getSchemeRegistry().getScheme("https").getSocketFactory();
        X509HostnameVerifier currentVerifier = layeredFactory.getHostnameVerifier();
        // The instanceof check stops a factory that already holds a delegating verifier from being
        // wrapped a second time.
        if (!(currentVerifier instanceof DelegatingHostnameVerifier)) {
            DelegatingHostnameVerifier delegatingVerifier = new DelegatingHostnameVerifier(currentVerifier);
            layeredFactory.setHostnameVerifier(delegatingVerifier);
        }
        return client;
    }

    @Override
    public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException
    {
        try {
            delegate.verify(host, cns, subjectAlts);
        } catch (SSLException e) {
            boolean foundWild = false;
            // Every wildcard CN is tried, with no stop at the first success. For example, host
            // "pay.example.com" with CN "*.example.com" is checked again against "example.com".
            // Failures of these retries are ignored, and the first SSLException is rethrown only
            // when no retry passed.
            for (String cn : cns) {
                if (cn.startsWith("*.") && !host.equalsIgnoreCase(cn.substring(2))) {
                    String domain = cn.substring(2);
                    try {
                        delegate.verify(host, new String[]{domain}, subjectAlts);
                        foundWild = true;
                    } catch (Exception ignored) {
                    }
                }
            }
            if (!foundWild)
                throw e;
        }
    }
}
