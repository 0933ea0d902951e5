/*
 * Tests HttpHelper, NetworkUtil and the NativeApi signing calls against servers that run inside
 * the test. A com.sun HttpServer on a loopback port serves echo, WML and redirect pages. A raw
 * socket sends a gzip body that is cut short. An HTTPS server uses a PKCS12 key from the test
 * resources, and a PaymentServerStandIn answers signed posts. setUp points GlobalConfig.appContext
 * at the Robolectric application and starts the HTTP server on a free port, and tearDown stops it.
 * Signing tests put freshly generated RSA keys, Base64 encoded, into GlobalConfig.privateKey and
 * publicKey before calling the code.
 */
package com.brivovia.payment.lib.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.webkit.CookieManager;

import com.brivovia.payment.lib.global.GlobalConfig;
import com.brivovia.payment.lib.screen.NetworkUtil;
import com.brivovia.payment.sdk.NativeApi;
import com.brivovia.payment.server.PaymentServerStandIn;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.http.HttpHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {
    private HttpServer server;
    private String base;

    /**
     * Standard Base64 of an encoded key, the text form in which the tests place keys in
     * GlobalConfig.
     */
    private static String base64(byte[] key) {
        return Base64.getEncoder().encodeToString(key);
    }

    private static KeyPair newKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // Generates a new 2048-bit RSA pair on each call, so keys are never shared between tests
        // or between the two sides of a signing test.
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    /**
     * Sets the content type and status. An empty body is announced with length -1, which
     * HttpExchange treats as no response body, as the 302 and 404 replies need.
     */
    private static void reply(HttpExchange exchange, int status, String type, String body)
            throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Echoes a GET's query or a POST's body; /wml names /echo in a WML page, /moved redirects. */
    private static HttpHandler testSite(final String base) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                if (path.equals("/echo")) {
                    // String.valueOf turns a missing query into the text null. For POST, the query
                    // is replaced by the raw request body, read one byte at a time.
                    String query = String.valueOf(exchange.getRequestURI().getRawQuery());
                    if ("POST".equals(exchange.getRequestMethod())) {
                        InputStream in = exchange.getRequestBody();
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        for (int b; (b = in.read()) != -1; ) body.write(b);
                        query = body.toString("UTF-8");
                    }
                    // Two Set-Cookie headers are sent, one set and one added, so the cookie test
                    // can check that both reach the CookieManager.
                    exchange.getResponseHeaders().set("Set-Cookie", "session=s1; Path=/");
                    exchange.getResponseHeaders().add("Set-Cookie", "lang=en; Path=/");
                    reply(exchange, 200, "text/plain", query);
                } else if (path.equals("/wml")) {
                    // The WML card has an onenterforward go element that points back to /echo. Its
                    // &amp; has to be resolved to & for the echo to read from=wml&x=1.
                    reply(exchange, 200, "text/vnd.wap.wml", "<wml><card>\n"
                            + "<onevent type=\"onenterforward\">\n<go href=\"" + base
                            + "/echo?from=wml&amp;x=1\"></go></onevent>\n</card></wml>");
                } else if (path.equals("/moved")) {
                    exchange.getResponseHeaders().set("Location", base + "/echo?from=redirect");
                    reply(exchange, 302, "text/plain", "");
                } else {
                    reply(exchange, 404, "text/plain", "");
                }
            }
        };
    }

    @Before
    public void setUp() throws Exception {
        GlobalConfig.appContext = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free port. base is built from that port and handed to
        // testSite, so WML and redirect targets point back at this same server.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", testSite(base));
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void signedPostIsAnsweredByThePaymentServer() throws Exception {
        // The app's public key goes to the payment server, and the server's public key goes into
        // GlobalConfig, so each side can check what the other signs.
        KeyPair app = newKeys();
        PaymentServerStandIn payment = new PaymentServerStandIn(base64(app.getPublic().getEncoded()));
        GlobalConfig.publicKey = payment.getPublicKey();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("productId", "gem");
        try {
            GlobalConfig.privateKey = base64(app.getPrivate().getEncoded());
            byte[] reply = new HttpHelper().postSignedData(payment.getUrl(), params);
            // A correctly signed post of productId=gem gets the parameters back as JSON.
            assertEquals("{\"productId\":\"gem\"}", new String(reply, "UTF-8"));

            // Signing with a private key the server was not given makes postSignedData return
            // null, with 403 as the response code.
            GlobalConfig.privateKey = base64(newKeys().getPrivate().getEncoded());
            HttpHelper helper = new HttpHelper();
            assertNull(helper.postSignedData(payment.getUrl(), params));
            assertEquals(403, helper.getResponseCode());
        } finally {
            payment.stop();
        }
    }

    @Test
    public void anAlteredReplyFailsValidation() throws Exception {
        KeyPair keys = newKeys();
        GlobalConfig.privateKey = base64(keys.getPrivate().getEncoded());
        GlobalConfig.publicKey = base64(keys.getPublic().getEncoded());
        byte[] data = "{\"amount\":\"10\"}".getBytes("UTF-8");
        // The signed result is read as UTF-8 text, so it can be altered with String.replace below.
        String signed = new String(NativeApi.signData(7, data, 0), "UTF-8");

        // vaildData returns the original bytes only for the same first argument, 7, and unchanged
        // text. A first argument of 8, or the amount changed from 10 to 99, gives null.
        assertArrayEquals(data, NativeApi.vaildData(7, signed.getBytes("UTF-8"), 0));
        assertNull(NativeApi.vaildData(8, signed.getBytes("UTF-8"), 0));
        assertNull(NativeApi.vaildData(7, signed.replace("10", "99").getBytes("UTF-8"), 0));
        GlobalConfig.privateKey = null;
        // Without a private key, signData returns null.
        assertNull(NativeApi.signData(7, data, 0));
    }

    @Test
    public void getsFollowWmlPagesAndRedirects() {
        HttpHelper helper = new HttpHelper();
        HashMap<String, String> params = new HashMap<String, String>();
        // A non-ASCII value containing a space checks the encoding: UTF-8 percent escapes and +
        // for the space. The server sends no line break, yet getBodyByGet is expected to end the
        // body with \r\n.
        params.put("name", "J\u00fcrgen K");
        assertEquals("name=J%C3%BCrgen+K\r\n", helper.getBodyByGet(base + "/echo", params));
        // Both cookies from the reply must be found in the WebView CookieManager for that URL.
        String cookies = CookieManager.getInstance().getCookie(base + "/echo");
        assertTrue(cookies, cookies.contains("session=s1") && cookies.contains("lang=en"));
        assertEquals("from=wml&x=1\r\n", helper.getBodyByGet(base + "/wml", null));

        // getBodyWithRedirect follows the 302 to its Location, and getRedirectUrl afterwards
        // returns the URL it went to.
        assertEquals("from=redirect\r\n", helper.getBodyWithRedirect(base + "/moved", null));
        assertEquals(base + "/echo?from=redirect", helper.getRedirectUrl());

        // getHeadResponse returns a response, not null, for a 404 as well, so the status code can
        // be read from it.
        assertEquals(404, helper.getHeadResponse(base + "/missing").getStatusLine().getStatusCode());
        assertEquals(200, helper.getHeadResponse(base + "/echo").getStatusLine().getStatusCode());
    }

    /** Answers every request with a gzip body that lacks its trailer, so reading it fails. */
    private static ServerSocket brokenBodyServer() throws IOException {
        // Compresses a short text and drops the last 8 bytes, the gzip trailer holding the CRC-32
        // and the length. The stream therefore ends early, while Content-Length still matches the
        // bytes actually sent.
        ByteArrayOutputStream gzip = new ByteArrayOutputStream();
        GZIPOutputStream out = new GZIPOutputStream(gzip);
        out.write("partial\n".getBytes("UTF-8"));
        out.close();
        final byte[] body = Arrays.copyOf(gzip.toByteArray(), gzip.size() - 8);
        // Binds to loopback on a free port. The accept loop ends when the test closes the socket,
        // because accept then throws an IOException that the catch absorbs.
        final ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (true) {
                        Socket client = socket.accept();
                        BufferedReader request = new BufferedReader(
                                new InputStreamReader(client.getInputStream(), "UTF-8"));
                        // Skips the request header lines up to the blank line that ends them
                        // before writing the reply.
                        while (!request.readLine().isEmpty()) { }
                        client.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Encoding: gzip\r\n"
                                + "Content-Length: " + body.length + "\r\n\r\n").getBytes("UTF-8"));
                        client.getOutputStream().write(body);
                        client.close();
                    }
                } catch (IOException closed) {
                }
            }
        };
        // Runs as a daemon, so the accept loop cannot keep the JVM running after the test.
        thread.setDaemon(true);
        thread.start();
        return socket;
    }

    @Test
    public void aBodyThatBreaksOffIsNoResponse() throws Exception {
        ServerSocket broken = brokenBodyServer();
        try {
            String url = "http://127.0.0.1:" + broken.getLocalPort() + "/";
            HttpHelper helper = new HttpHelper();
            // Both read paths are expected to return an empty string, not partial text, and to set
            // ERROR_NO_RESPONSE when decompressing the body breaks off.
            assertEquals("", helper.getBodyByGet(url, null));
            assertEquals(HttpHelper.ERROR_NO_RESPONSE, helper.getResponseCode());
            assertEquals("", helper.getBodyWithRedirect(url, null));
            assertEquals(HttpHelper.ERROR_NO_RESPONSE, helper.getResponseCode());
        } finally {
            broken.close();
        }
    }

    // Conscrypt's trust manager reads no javax.net.ssl.trustStore; the platform's JSSE does
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void postSendsTheFormOverHttps() throws Exception {
        // The same localhost.p12 holds the server's key and, through the javax.net.ssl.trustStore
        // properties below, serves as the client's trust store, so the client accepts the server's
        // certificate.
        String store = getClass().getResource("/localhost.p12").getPath();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(getClass().getResourceAsStream("/localhost.p12"), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source make SSLContext use its defaults, and the
        // server needs only its key managers.
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        // Installs the same handlers as the HTTP server, and base still names the plain http
        // address.
        https.createContext("/", testSite(base));
        https.start();

        System.setProperty("javax.net.ssl.trustStore", store);
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("name", "J\u00fcrgen K");
            HttpHelper helper = new HttpHelper();
            byte[] body = helper.post("https://localhost:" + https.getAddress().getPort() + "/echo",
                    params);
            // The form body arrives with the same percent encoding as the GET but without the \r\n
            // the GET readers add, and getLastResponseCode reports 200.
            assertEquals("name=J%C3%BCrgen+K", new String(body, "UTF-8"));
            assertEquals(200, helper.getLastResponseCode());
        } finally {
            // The properties are cleared in finally, so later tests do not inherit this trust
            // store.
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            System.clearProperty("javax.net.ssl.trustStoreType");
            https.stop(0);
        }
    }

    @Test
    public void requestsWithoutANetworkGiveErrorNoNetwork() throws Exception {
        // With no active network, the GET readers return empty strings, while getHeadResponse and
        // post return null. Each call leaves ERROR_NO_NETWORK as the response code, including the
        // post to port 1.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        HttpHelper helper = new HttpHelper();
        assertEquals("", helper.getBodyByGet(base + "/echo", null));
        assertEquals(HttpHelper.ERROR_NO_NETWORK, helper.getResponseCode());
        assertEquals("", helper.getBodyWithRedirect(base + "/moved", null));
        assertEquals(HttpHelper.ERROR_NO_NETWORK, helper.getResponseCode());
        assertNull(helper.getHeadResponse(base + "/echo"));
        assertEquals(HttpHelper.ERROR_NO_NETWORK, helper.getResponseCode());
        assertNull(helper.post("https://localhost:1/echo", new HashMap<String, String>()));
        assertEquals(HttpHelper.ERROR_NO_NETWORK, helper.getResponseCode());
    }

    @Test
    public void theSystemProxyIsUsedWhenSet() {
        // With http.proxyHost and http.proxyPort set, getProxy is expected to return that host and
        // port, and the timeout rises from 20000 to 40000. Once the properties are cleared, there
        // is no proxy and the timeout is 20000 again.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "3128");
        try {
            assertEquals(new HttpHost("localhost", 3128), NetworkUtil.getProxy(GlobalConfig.appContext));
            assertEquals(40000, HttpHelper.getTimeout(GlobalConfig.appContext));
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        assertNull(NetworkUtil.getProxy(GlobalConfig.appContext));
        assertEquals(20000, HttpHelper.getTimeout(GlobalConfig.appContext));
    }

    @Test
    public void httpsUrlsGetPort443OnlyWhenTheyHaveNone() {
        // normalizeHttpsUrl inserts :443 after the host of an https URL that has no port. It keeps
        // an explicit port such as 8443 and leaves http URLs unchanged.
        HttpHelper helper = new HttpHelper();
        assertEquals("https://pay.example.com:443/a?b=1",
                helper.normalizeHttpsUrl("https://pay.example.com/a?b=1"));
        assertEquals("https://pay.example.com:8443/a",
                helper.normalizeHttpsUrl("https://pay.example.com:8443/a"));
        assertEquals("http://pay.example.com/a", helper.normalizeHttpsUrl("http://pay.example.com/a"));
    }
}
