/*
 * Checks two TLS helpers under Robolectric. First, DelegatingHostnameVerifier wraps the strict
 * verifier from Apache HttpClient; it must accept a host that a wildcard name covers and reject
 * the bare parent domain and an unrelated host. Second, TrustAllManager must still throw
 * CertificateException for a self-signed certificate loaded from a PKCS12 test resource.
 */
package com.brivovia.payment.lib.http;

import static org.junit.Assert.fail;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TlsTest {

    @Test
    public void wildcardNamesCoverTheirSubdomainsOnly() throws Exception {
        DelegatingHostnameVerifier verifier =
                new DelegatingHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        // One label in front of example.com fills the asterisk, so this call is expected to return
        // without throwing.
        verifier.verify("pay.example.com", new String[] {"*.example.com"}, null);
        // The bare domain leaves no label for the asterisk to stand for, and the other host
        // differs in its suffix. Each must throw SSLException, or fail() ends the test.
        for (String host : new String[] {"example.com", "pay.other.org"}) {
            try {
                verifier.verify(host, new String[] {"*.example.com"}, null);
                fail(host + " is not covered by *.example.com");
            } catch (SSLException expected) {
            }
        }
    }

    @Test(expected = CertificateException.class)
    public void aChainThePlatformDoesNotTrustIsRejected() throws Exception {
        // A lone self-signed certificate is read from the resource localhost.p12 under the alias
        // localhost. checkServerTrusted is expected to throw CertificateException for it, which
        // the annotation counts as a pass.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(getClass().getResourceAsStream("/localhost.p12"), "changeit".toCharArray());
        X509Certificate selfSigned = (X509Certificate) keys.getCertificate("localhost");
        new TrustAllManager().checkServerTrusted(new X509Certificate[] {selfSigned}, "RSA");
    }
}
