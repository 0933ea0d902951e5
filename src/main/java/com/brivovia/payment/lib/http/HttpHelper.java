/*
 * Sends HTTP GET, HEAD and POST requests and stores the resulting status code in instance fields
 * that callers read afterwards. GET and HEAD each build a new Apache client through
 * createHttpClient, which sets timeouts from getTimeout, the proxy, a User-Agent and gzip
 * handling. POST goes through HttpsURLConnection or through such a client, depending on API level
 * and proxy state. Each request method first checks network availability, then sets responseCode
 * (and lastResponseCode when a real status was read) in its finally block. abort() sets a flag and
 * tears down whatever connection or client the fields hold, and the POST methods turn that into
 * ERROR_ABORTED and reset the flag.
 */
package com.brivovia.payment.lib.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;

import com.brivovia.payment.lib.global.GlobalConfig;
import com.brivovia.payment.lib.query.UrlParams;
import com.brivovia.payment.lib.screen.NetworkUtil;
import com.brivovia.payment.sdk.NativeApi;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.zip.GZIPInputStream;

import javax.crypto.IllegalBlockSizeException;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Requests on one instance share responseCode, redirectUrl, aborted, connection and httpClient, so
 * concurrent requests on one instance overwrite each other's state; abort() is the one method that
 * reaches into a running POST.
 */
public class HttpHelper {

    private static final String LOG_TAG = "HttpConnection";

    protected static final String HEADER_CONTENT_TYPE = "content-type";

    /**
     * Header name the gzip request interceptor checks before adding its own value; each request
     * method in this class sets this header itself, so the interceptor leaves those requests as
     * they are.
     */
    protected static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";

    protected static final String ENCODING_GZIP = "gzip";

    /**
     * Looked up on 301/302/303/307 responses in getBodyWithRedirect; HttpClient's getHeaders
     * matches header names case-insensitively, so the lower-case spelling still finds "Location".
     */
    private static final String HEADER_LOCATION = "location";

    protected static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";

    private static final String ENCODING_UTF8 = "UTF-8";

    /**
     * Status of the latest request or one of the negative ERROR_ codes; every request method
     * overwrites it, including on failure.
     */
    protected int responseCode;

    /**
     * Must not be null: createHttpClient and the GET and HEAD methods call userAgent.length(). An
     * empty string leaves HttpClient's own default User-Agent in place.
     */
    protected String userAgent;

    /**
     * Negative, so it can never match an HTTP status; stored when the availability check fails
     * before any connection is opened.
     */
    public static final int ERROR_NO_NETWORK = -1;

    /**
     * Stored when no HttpResponse was obtained, which in the GET and HEAD paths also covers every
     * swallowed exception thrown before execute returned.
     */
    public static final int ERROR_NO_RESPONSE = -2;

    public static final int ERROR_UNUSED = -3;

    /**
     * Stored when abort() was seen during a POST; the finally blocks let it replace any status
     * already read.
     */
    public static final int ERROR_ABORTED = -4;

    /**
     * Connect and read timeout in milliseconds off proxy networks.
     */
    private static final int TIMEOUT_DEFAULT = 20000;

    /**
     * Connect and read timeout in milliseconds when NetworkUtil.isProxyNetwork reports a proxy
     * network.
     */
    private static final int TIMEOUT_PROXY = 40000;

    /**
     * Resolved once in the constructor. The GET and HEAD methods set it as the default route
     * proxy, replacing the one applyProxy put on the client; when it is null, applyProxy's setting
     * stays.
     */
    protected HttpHost proxyHost = null;

    protected Context context = null;

    /**
     * Last Location header value recorded by getBodyWithRedirect; nothing here sets it back to
     * null.
     */
    private String redirectUrl = null;

    /**
     * Updated only when a real status line was read, so error codes never overwrite it; -1 until
     * the first response.
     */
    private int lastResponseCode = -1;

    /**
     * Holds the connection only while postHttpsUrlConnection runs, so abort() can disconnect it;
     * that method's finally block clears it.
     */
    private HttpsURLConnection connection = null;

    /**
     * Holds the client only while postWithHttpClient runs, so abort() can shut down its connection
     * manager; the GET and HEAD methods keep their clients in locals, which abort() cannot reach.
     */
    private HttpClient httpClient = null;

    /**
     * Read by the POST methods before sending and again in their catch and finally blocks, which
     * then reset it to false. The GET and HEAD methods never read it.
     */
    private boolean aborted = false;
    
    /**
     * GlobalConfig.appContext must already be set: the context read here is used by every network
     * check and by isNetworkConnected.
     */
    public HttpHelper() {
        this.userAgent = "";
        context = GlobalConfig.appContext;
        proxyHost = NetworkUtil.getProxy(context);
    }

    /**
     * Runs the no-argument constructor first so context and proxyHost are set, then replaces the
     * empty user agent.
     */
    public HttpHelper(String userAgent) {
        this();
        this.userAgent = userAgent;
    }

    /**
     * Apache SSLSocketFactory whose sockets come from its own TLS SSLContext with default managers
     * rather than from the empty truststore given to super; the layered variant still runs the
     * factory's hostname verifier.
     */
    private static class TlsSocketFactory extends SSLSocketFactory {
        /**
         * getInstance can throw NoSuchAlgorithmException; field initialisers run inside the
         * constructor, whose throws clause covers it.
         */
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public TlsSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException,
                KeyManagementException, KeyStoreException, UnrecoverableKeyException {
            super(truststore);
            // Null key managers, trust managers and random source select the platform defaults, so
            // server certificates are checked against the system trust store.
            sslContext.init(null, null, null);
        }

        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
                throws IOException, UnknownHostException {
            // Layers TLS over an already connected socket, the form HttpClient uses when
            // tunnelling through a proxy.
            SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket,
                    host, port, autoClose);
            // Uses the verifier createHttpClient installed; on a name mismatch verify throws
            // SSLException, so no socket is returned for the wrong host.
            getHostnameVerifier().verify(host, sslSocket);
            return sslSocket;
        }
    }

    /**
     * One value serves both connect and read timeouts: 40000 ms on a proxy network, else 20000 ms.
     */
    public static int getTimeout(Context context) {
        if (NetworkUtil.isProxyNetwork(context)) {
            return TIMEOUT_PROXY;
        }
        return TIMEOUT_DEFAULT;
    }

    /**
     * Returns a new client with its own ThreadSafeClientConnManager on each call; the caller owns
     * it and must shut down its connection manager when done.
     */
    protected static DefaultHttpClient createHttpClient(final Context context, String userAgent) {

        SchemeRegistry schemeRegistry = new SchemeRegistry();

        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        try {
            // The empty keystore only satisfies the superclass constructor; TlsSocketFactory's own
            // context does the certificate checks.
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            SSLSocketFactory sslFactory = new TlsSocketFactory(trustStore);
            sslFactory.setHostnameVerifier(HOSTNAME_VERIFIER);
            schemeRegistry.register(new Scheme("https", sslFactory, 443));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpParams httpParameters = new BasicHttpParams();
        ClientConnectionManager cm = new ThreadSafeClientConnManager(httpParameters,
                schemeRegistry);
        // Empty user agent leaves the library default.
        if (userAgent.length() > 0) {
            httpParameters.setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
        }

        // getTimeout is called separately for each timeout, so each call reads the proxy state
        // again.
        HttpConnectionParams.setConnectionTimeout(httpParameters, getTimeout(context));

        HttpConnectionParams.setSoTimeout(httpParameters, getTimeout(context));
        DefaultHttpClient httpClient = new DefaultHttpClient(cm, httpParameters);

        // The GET and HEAD methods may replace this proxy with the proxyHost field afterwards.
        applyProxy(httpClient, context);

        // Set up gzip support
        httpClient.addRequestInterceptor(new HttpRequestInterceptor() {
            @Override
            public void process(final HttpRequest request, final HttpContext context)
                    throws HttpException, IOException {
                // Adds gzip only when the request has no Accept-Encoding header yet.
                if (!request.containsHeader(HEADER_ACCEPT_ENCODING)) {
                    request.addHeader(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
                }
            }
        });

        httpClient.addResponseInterceptor(new HttpResponseInterceptor() {

            @Override
            public void process(final HttpResponse response, final HttpContext context)
                    throws HttpException, IOException {
                HttpEntity entity = response.getEntity();
                // Replaces the entity once any Content-Encoding element is named gzip, compared
                // case-insensitively; returning on the first match keeps the body from being
                // wrapped twice. Example: "Content-Encoding: gzip" gives one element, "gzip", and
                // the entity is wrapped.
                if (entity != null) {
                    Header contentEncoding = entity.getContentEncoding();
                    if (contentEncoding != null) {
                        HeaderElement[] codecs = contentEncoding.getElements();

                        for (int i = 0; i < codecs.length; i++) {
                            if (codecs[i].getName().equalsIgnoreCase(ENCODING_GZIP)) {
                                response.setEntity(new GzipEntityWrapper(
                                        response.getEntity()));
                                return;
                            }
                        }
                    }
                }
            }
        });
        return httpClient;
    }

    /**
     * 适配代理
     */
    private static void applyProxy(DefaultHttpClient httpClient, Context context) {
        // Sets a proxy only on a proxy network with a known host; a null host leaves the client
        // connecting directly.
        if (NetworkUtil.isProxyNetwork(context)) {
            String host = NetworkUtil.getProxyHost(context);
            if (host != null) {
                HttpHost proxy = new HttpHost(host, NetworkUtil.getProxyPort(context));
                httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
            }
        }
    }

    /**
     * Each getContent call wraps the underlying stream in a new GZIPInputStream; its constructor
     * reads the gzip header, so a body that is not gzip fails there with an IOException.
     */
    public static class GzipEntityWrapper extends HttpEntityWrapper {

        public GzipEntityWrapper(final HttpEntity wrapped) {
            super(wrapped);
        }

        @Override
        public InputStream getContent() throws IOException, IllegalStateException {
            InputStream wrappedin = wrappedEntity.getContent();
            return new GZIPInputStream(wrappedin);
        }

        @Override
        public long getContentLength() {
            // The decompressed size is unknown, and -1 makes readers such as EntityUtils read
            // until end of stream.
            return -1;
        }

    }

    /**
     * 判断当前网络是否可用
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // True only when there is an active network and it is CONNECTED; no active network gives
        // false.
        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        }
        return false;
    }

    /**
     * Hook used by postWithHttpClient; the GET and HEAD methods call createHttpClient directly, so
     * overriding this changes only the POST client.
     */
    protected DefaultHttpClient createClient() {
        return createHttpClient(context, userAgent);
    }

    /**
     * If a POST is blocked in I/O on another thread, disconnecting or shutting down makes that I/O
     * throw, and the POST catch blocks turn it into ERROR_ABORTED. With no POST running, the flag
     * stays set, and the next POST that reaches its try block returns null with ERROR_ABORTED.
     */
    public void abort() {
        aborted = true;
        if (connection != null) {
            connection.disconnect();
        }
        if (httpClient != null) {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Reads the whole stream into memory in 1024-byte chunks and leaves it open.
     */
    private static byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outstream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inStream.read(buffer, 0, buffer.length)) != -1) {
            outstream.write(buffer, 0, len);
        }
        return outstream.toByteArray();
    }

    /**
     * The cast needs an https url; an http url yields a connection that is not an
     * HttpsURLConnection, and the ClassCastException is not caught here. The response body is
     * returned in full, or null on no network, abort or an SSL setup failure.
     */
    private byte[] postHttpsUrlConnection(String url, byte[] entity)
            throws ClientProtocolException, IOException {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            responseCode = ERROR_NO_NETWORK;
            return null;
        }
        byte[] result = null;
        try {
            // Kept in the field, not a local, so abort() can reach it.
            connection = (HttpsURLConnection)new URL(url).openConnection();

            connection.setConnectTimeout(getTimeout(context));
            connection.setReadTimeout(getTimeout(context));
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Content-Type", CONTENT_TYPE_FORM);
            // System properties are process-wide, so these keep-alive and proxy values apply to
            // every URLConnection in the process, not only this one.
            System.setProperty("http.keepAlive", "false");

            // Each call either sets or clears the proxy properties, so values from an earlier call
            // never carry over.
            if (NetworkUtil.isProxyNetwork(context)) {
                String host = NetworkUtil.getProxyHost(context);
                if (host != null) {
                    System.setProperty("http.proxyHost", host);
                    System.setProperty("http.proxyPort",
                            String.valueOf(NetworkUtil.getProxyPort(context)));
                } else {
                    System.clearProperty("http.proxyHost");
                    System.clearProperty("http.proxyPort");
                }
            } else {
                System.clearProperty("http.proxyHost");
                System.clearProperty("http.proxyPort");
            }

            SSLContext sslContext = createSslContext();

            // for support custom cert
            connection.setSSLSocketFactory(sslContext.getSocketFactory());

            // for verify hostname
            connection.setHostnameVerifier(HOSTNAME_VERIFIER);

            connection.connect();

            // Checked after connect so an abort that arrived while connecting skips sending; the
            // finally block then reports ERROR_ABORTED.
            if (!aborted) {
                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                out.write(entity);
                out.flush();

                // The status is read before the body. For a status of 400 or more, getInputStream
                // throws an IOException, which is rethrown unless the request was aborted.
                responseCode = connection.getResponseCode();
                lastResponseCode = responseCode;
                out.close();
                result = readStream(connection.getInputStream());

                connection.disconnect();
            }

        } catch (ClientProtocolException e) {
            if (aborted) {
                Log.d("getBodyStrByPostHttpUrlConnection", "主动断开HTTP连接");
                responseCode = ERROR_ABORTED;
                result = null;
            } else {
                throw e;
            }
        } catch (IOException e) {
            // An IOException caused by abort() becomes a null result; any other IOException
            // propagates after the finally block runs.
            if (aborted) {
                Log.d("getBodyStrByPostHttpUrlConnection", "主动断开HTTP连接");
                responseCode = ERROR_ABORTED;
                result = null;
            } else {
                throw e;
            }
        } catch (KeyManagementException e) {
            // SSL context failures are only printed; result stays null and responseCode keeps its
            // earlier value unless aborted.
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } finally {
            // An abort overrides any status already read.
            if (aborted) {
                responseCode = ERROR_ABORTED;
                result = null;
            }
            // Reset so the next request on this instance is not treated as aborted.
            aborted = false;
            if (connection != null) {
                connection.disconnect();
            }
            connection = null;
            httpClient = null;
        }

        return result;
    }

    private String getCookie(String url) {
        // Reads the WebView cookie store for url, so cookies set by web pages are sent with GET
        // requests; the result may be null.
        CookieManager cookieManager = CookieManager.getInstance();
        return cookieManager.getCookie(url);
    }
    
    private byte[] postWithHttpClient(String url,Map<String, String> params)
            throws ClientProtocolException, IOException {
        // Returns the raw body for params sent as a UTF-8 form, or null on no network, on abort,
        // or when sending was skipped.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            responseCode = ERROR_NO_NETWORK;
            return null;
        }

        byte[] result = null;
        HttpResponse httpResponse = null;
        try {
            // 设置UserAgent
            httpClient = createClient();

            HttpPost httpPost = new HttpPost(url);
            httpPost.setHeader(HEADER_ACCEPT_ENCODING, CONTENT_TYPE_FORM);
            // Sets HTTP/1.0 through this request's own params, so the client's other requests keep
            // their version.
            HttpProtocolParams.setVersion(httpPost.getParams(), HttpVersion.HTTP_1_0);

            List<BasicNameValuePair> postValues = new ArrayList<BasicNameValuePair>();
            // A null map sends an empty body. Example: {a=1, b=x y} is sent as a=1&b=x+y, in map
            // iteration order.
            if (params != null) {
                for (String key : params.keySet()) {
                    postValues.add(new BasicNameValuePair(key, params.get(key)));
                }
            }
            
            httpPost.setEntity(new UrlEncodedFormEntity(postValues, ENCODING_UTF8));

            // Skips the network entirely if abort() came before this point.
            if (!aborted) {
                httpResponse = httpClient.execute(httpPost);
                result = EntityUtils.toByteArray(
                        httpResponse.getEntity());
                httpClient.getConnectionManager().shutdown();
            }
 
        } catch (ClientProtocolException e) {
            if (aborted) {
                Log.d("getBodyStrByPostHttpClient", "主动断开HTTP连接");
                responseCode = ERROR_ABORTED;
            } else {
                throw e;
            }
        } catch (IOException e) {
            if (aborted) {
                Log.d("getBodyStrByPostHttpClient", "主动断开HTTP连接");
                responseCode = ERROR_ABORTED;
            } else {
                throw e;
            }
        } finally {
            // The status comes from the response even when reading the body then failed, so a real
            // code can be set while an IOException propagates.
            if (httpResponse != null) {
                 responseCode = httpResponse.getStatusLine()
                        .getStatusCode();
                 lastResponseCode = responseCode;
            } else {
                // Covers an abort before sending too; the check below then turns that into
                // ERROR_ABORTED.
                responseCode = ERROR_NO_RESPONSE;
            }
            if (aborted) {
                responseCode = ERROR_ABORTED;
                result = null;
            }
            aborted = false;
            connection = null;
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
            httpClient = null;
        }

        return result;
    }

    /**
     * The SSL context used by postHttpsUrlConnection; null managers select the platform defaults,
     * while the random source is given explicitly.
     */
    public static SSLContext createSslContext() throws KeyManagementException,
            NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("SSL");

        sslContext.init(null, null, new SecureRandom());

        return sslContext;
    }

    /**
     * 获取返回码
     */
    public int getResponseCode() {
        return responseCode;
    }

    public String getBodyByGet(String url, HashMap<String,String> params) {
        // Returns the body with each line ending in CRLF, an empty string on no network or I/O
        // failure, and follows any redirect URL ResponseParser finds.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            responseCode = ERROR_NO_NETWORK;
            return "";
        }
        StringBuilder sb = new StringBuilder();

        // 得到请求Url
        url = buildUrlWithParams(url, params);
        Log.d("getBodyStrByGet", url);

        HttpResponse httpResponse = null;
        DefaultHttpClient httpClient = null;
        BufferedReader in = null;
        String wmlRedirectUrl = null;
        try {

            // 设置UserAgent
            httpClient = createHttpClient(context, userAgent);
            HttpParams httpParams = httpClient.getParams();

            // A non-null proxyHost replaces the proxy applyProxy set inside createHttpClient.
            if (proxyHost != null) {
                httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxyHost);
                Log.d("getBodyStrByGet", proxyHost.getHostName() + ","
                        + proxyHost.getPort());
            } else {
                Log.d("getBodyStrByGet", "proxy is null");
            }

            if (userAgent.length() > 0) {
                httpParams.setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
                Log.d("getBodyStrByGet", "User-agent :" + userAgent);
            } else {
                Log.d("getBodyStrByGet", "User-agent null");
            }

            HttpGet request = new HttpGet(url);
            request.addHeader("Accept", "*/*");
            request.setHeader(HEADER_ACCEPT_ENCODING, CONTENT_TYPE_FORM);
            String cookie = getCookie(url);
            // Sends only a non-empty WebView cookie string.
            if (cookie != null && cookie.length() > 0) {
                request.setHeader("Cookie",cookie);
            }
            httpResponse = httpClient.execute(request);

            // No charset is given to the reader below, so the body is decoded with the platform
            // default charset; readLine drops the original line endings and CRLF is appended
            // instead. Example: "a\nb" becomes "a\r\nb\r\n".
            HttpEntity httpEntity = httpResponse.getEntity();
            in = new BufferedReader(new InputStreamReader(httpEntity.getContent()), 1024);
            String buffer;
            while ((buffer = in.readLine()) != null) {
                sb.append(buffer);
                sb.append("\r\n");
            }
            // Reached only when the whole body was read, so cookies are copied to the WebView only
            // on success.
            syncCookies(url, httpClient);
            wmlRedirectUrl = ResponseParser.parseRedirectUrl(sb.toString(), httpResponse, url);
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
            // Only the IOException case discards a partly read body and the status; other
            // exceptions keep whatever was read.
            httpResponse = null;
            sb.setLength(0);
        } catch (IllegalStateException e) {
        } catch (Exception e) {
        } finally {
            if (httpResponse != null) {
                responseCode = httpResponse.getStatusLine().getStatusCode();
                lastResponseCode = responseCode;
            } else {
                responseCode = ERROR_NO_RESPONSE;
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        Log.d("getBodyStrByGet", sb.toString());

        String resultBody;
        if (wmlRedirectUrl != null && wmlRedirectUrl.length() > 0) {
            // Follows with an empty param map, so the target is used as given apart from https
            // port normalisation; responseCode then holds the followed request's status.
            resultBody = getBodyByGet(wmlRedirectUrl,new HashMap<String, String>());
        } else {
            resultBody = sb.toString();
        }

        return resultBody;
    }

    /**
     * 执行HEAD请求，获得HttpResponse
     * 
     * @param url 请求的URL
     * @return HttpResponse
     */
    public HttpResponse getHeadResponse(String url) {
        // The client is shut down before the response is returned, so callers should use only its
        // status line and headers.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            responseCode = ERROR_NO_NETWORK;
            return null;
        }

        String requestURI = url;
        // A null url skips normalisation.
        if (requestURI != null) {
            requestURI = normalizeHttpsUrl(url);
        }

        StringBuilder sb = new StringBuilder();
        Log.d("getResponseByHead", requestURI);
        HttpResponse httpResponse = null;
        DefaultHttpClient httpClient = null;
        try {
            // 设置UserAgent
            httpClient = createHttpClient(context, userAgent);
            HttpParams httpParams = httpClient.getParams();

            if (proxyHost != null) {
                httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxyHost);
                Log.d("getResponseByHead", proxyHost.getHostName() + ","
                        + proxyHost.getPort());
            } else {
                Log.d("getResponseByHead", "proxy is null");
            }

            if (userAgent.length() > 0) {
                httpParams.setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
                Log.d("getResponseByHead", "User-agent :" + userAgent);
            } else {
                Log.d("getResponseByHead", "User-agent null");
            }

            HttpHead request = new HttpHead(requestURI);
            request.setHeader(HEADER_ACCEPT_ENCODING, CONTENT_TYPE_FORM);

            httpResponse = httpClient.execute(request);
            httpClient.getConnectionManager().shutdown();
        } catch (ClientProtocolException e) {
            
        } catch (IOException e) {
            
        } catch (IllegalStateException e) {
            
        } catch (Exception e) {

        } finally {
            if (httpResponse != null) {
                responseCode = httpResponse.getStatusLine().getStatusCode();
                lastResponseCode = responseCode;
            } else {
                responseCode = ERROR_NO_RESPONSE;
            }
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        Log.d("getResponseByHead", sb.toString());
        return httpResponse;
    }

    /**
     * WebView和HttpClient共享Cookie
     */
    public void syncCookies(String url,DefaultHttpClient client) {
        // 初始化WebView的CookieManager，这样HttpClient执行之后的Cookie才能被WebView使用
        CookieSyncManager.createInstance(GlobalConfig.appContext);
        CookieManager cookieManager = CookieManager.getInstance();
        // Acceptance is switched on in the WebView store before cookies are copied into it.
        cookieManager.setAcceptCookie(true);
            
        //获取HttpClient的Cookie
        List<Cookie> cookies = client.getCookieStore().getCookies();
        String tmpCookies = "";

        //把获取到的Cookie刷新到WebView中去
        for (Cookie c : cookies) {
            // Each cookie becomes one Set-Cookie style string. Example: name a, value 1, domain d,
            // path / gives "a=1; Domain=d; Path=/"; the ";" appended below is removed again at
            // once.
            tmpCookies = c.getName() + "=" + c.getValue();
            if (c.getDomain() != null) {
                tmpCookies += "; Domain=" + c.getDomain();
            }
            if (c.getPath() != null) {
                tmpCookies += "; Path=" + c.getPath();
            }
            if (c.getExpiryDate() != null) {
                // toGMTString gives the expiry in GMT, as cookie dates require.
                tmpCookies += "; Expires=" + c.getExpiryDate().toGMTString();
            }
            tmpCookies +=  ";";
            if (tmpCookies.length() > 0) {
                tmpCookies = tmpCookies.substring(0, tmpCookies.length() -1);
            }
            cookieManager.setCookie(url, tmpCookies);
            // Expired cookies are pruned and the store synced once per cookie rather than once
            // after the loop.
            cookieManager.removeExpiredCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * 通过Post提交数据
     * 
     * @param params 提交的数据
     */
    public byte[] post(String url, Map<String, String> params) throws ClientProtocolException,
            IOException {

        // Build.VERSION.SDK is a string and is parsed each time. API 9 and later always use
        // HttpsURLConnection; below that, proxy networks and API 7 and earlier use HttpClient, and
        // API 8 off a proxy uses HttpsURLConnection.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD) {
            // The encoded query is turned into bytes with the platform default charset.
            return postHttpsUrlConnection(url, UrlParams.encodeQueryUtf8(params).getBytes());
        }

        if (NetworkUtil.isProxyNetwork(context)) {
            return postWithHttpClient(url, params);
        } else if (Integer.parseInt(Build.VERSION.SDK) <= Build.VERSION_CODES.ECLAIR_MR1) {
            return postWithHttpClient(url, params);
        } else {
            return postHttpsUrlConnection(url, UrlParams.encodeQueryUtf8(params).getBytes());
        }
    }

    /**
     * 获取最近一次请求返回的状态码
     */
    public int getLastResponseCode() {
        return lastResponseCode;
    }

    /**
     * 为https地址添加默认端口
     */
    public String normalizeHttpsUrl(String url) {
        String normalizeUrl = url;

        if (URLUtil.isHttpsUrl(url)) {
            try {
                URL u = new URL(url);
                if (u.getPort() == -1) {
                    normalizeUrl = u.getProtocol() + "://" + u.getHost() + ":443" + u.getPath();

                    if (u.getQuery() != null) {
                        normalizeUrl += "?" + u.getQuery();
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        return normalizeUrl;
    }

    /**
     * 执行 Http Get 请求处理重定向
     * 
     * @param url 请求的地址
     * @return 服务器响应的内容
     */
    public String getBodyWithRedirect(String url, HashMap<String,String> params) {
        // Unlike getBodyByGet, sends no WebView cookies and copies none back, and handles 3xx
        // redirects itself through the Location header.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            responseCode = ERROR_NO_NETWORK;
            return "";
        }
        HttpResponse httpResponse = null;
        StringBuilder sb = new StringBuilder();

        // 得到请求Url
        url = buildUrlWithParams(url, params);
        Log.d("getBodyStrWithRedirect", url);

        String wmlRedirectUrl = null;
        BufferedReader in = null;
        DefaultHttpClient httpClient = null;
        try {

            // 设置UserAgent
            httpClient = createHttpClient(context, userAgent);

            // Automatic redirects are switched off below, so a 3xx response reaches the switch at
            // the end of this method.
            HttpParams httpParams = httpClient.getParams();
            // 设置不直接处理重定向
            HttpClientParams.setRedirecting(httpParams, false);

            if (proxyHost != null) {
                httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxyHost);
                Log.d("getBodyStrWithRedirect", proxyHost.getHostName() + ","
                        + proxyHost.getPort());
            } else {
                Log.d("getBodyStrWithRedirect", "proxy is null");
            }

            if (userAgent.length() > 0) {
                httpParams.setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
                Log.d("getBodyStrWithRedirect", "User-agent :"
                        + userAgent);
            } else {
                Log.d("getBodyStrWithRedirect", "User-agent null");
            }
            HttpGet request = new HttpGet(url);
            request.addHeader("Accept", "*/*");
            request.setHeader(HEADER_ACCEPT_ENCODING, CONTENT_TYPE_FORM);
            httpResponse = httpClient.execute(request);
            Log.d("getBodyStrWithRedirect", "getStatusLine = "
                    + httpResponse.getStatusLine().toString());
            HttpEntity httpEntity = httpResponse.getEntity();
            in = new BufferedReader(new InputStreamReader(httpEntity.getContent()), 1024);
            String buffer;

            while ((buffer = in.readLine()) != null) {
                sb.append(buffer);
                sb.append("\r\n");
            }
            // Runs only when the whole body was read, so a failed read never follows a body-based
            // redirect.
            wmlRedirectUrl = ResponseParser.parseRedirectUrl(sb.toString(),httpResponse,url);
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
            // Clears both the response and the body, so responseCode becomes ERROR_NO_RESPONSE and
            // the empty body is returned.
            httpResponse = null;
            sb.setLength(0);
        } catch (IllegalStateException e) {
        } catch (Exception e) {
        } finally {
            if (httpResponse != null) {
                responseCode = httpResponse.getStatusLine().getStatusCode();
                lastResponseCode = responseCode;
            } else {
                responseCode = ERROR_NO_RESPONSE;
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        Log.d("getBodyStrWithRedirect", sb.toString());

        String newBodyStr = null;
        // Switches on the field just set in finally; ERROR_NO_RESPONSE falls to default and
        // returns the empty or partial body.
        switch (responseCode) {
            case HttpStatus.SC_MOVED_PERMANENTLY:
            case HttpStatus.SC_MOVED_TEMPORARILY:
            case HttpStatus.SC_SEE_OTHER:
            case HttpStatus.SC_TEMPORARY_REDIRECT: {
                // httpResponse is non-null here because a redirect status can only come from a
                // response. With several Location headers the last one wins.
                Header[] headers = httpResponse.getHeaders(HEADER_LOCATION);

                int hLen = headers.length;
                for (int i = 0; i < hLen; i++) {
                    redirectUrl = headers[i].getValue();
                    Log.d("getBodyStrWithRedirect", "redirectUrl = "
                            + redirectUrl);
                }
                // The first client is shut down before the recursive request opens another.
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
                // 对返回的Location用GET方式处理
                newBodyStr = getBodyWithRedirect(redirectUrl,new HashMap<String, String>());
                break;
            }
            default: {
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
                // A redirect URL found by ResponseParser is followed the same way as a Location
                // header.
                if (wmlRedirectUrl != null && wmlRedirectUrl.length() > 0) {
                    newBodyStr = getBodyWithRedirect(wmlRedirectUrl, new HashMap<String, String>());
                } else {
                    newBodyStr = sb.toString();
                }
                break;
            }
        }

        return newBodyStr;
    }

    /**
     * 发送加签的HTTP请求
     */
    public byte[] postSignedData(String strUrl, Map<String, String> mapPara)
            throws IllegalBlockSizeException, ClientProtocolException, IOException {
        // Serialises mapPara to JSON and passes its UTF-8 bytes to NativeApi.signData with a
        // random dataId from 0 to 10000000 inclusive; the same dataId is passed to
        // NativeApi.vaildData with the reply.
        JSONObject jsonPara = new JSONObject(mapPara);
        int dataId = new Random().nextInt(10000001);
        byte[] signedPara = NativeApi.signData(dataId, jsonPara.toString().getBytes(ENCODING_UTF8), 0);

        Map<String, String> mapSignedPara = new HashMap<String, String>();
        byte[] bodyStr = null;
        // A null from signData means no request is sent and null is returned.
        if (signedPara != null) {
            String strSignedPara = new String(signedPara, ENCODING_UTF8);
            mapSignedPara.put("d", strSignedPara);
            // Always uses the HttpClient path, whatever the API level, unlike post(). The signed
            // text is the sole form field, d.
            bodyStr = postWithHttpClient(strUrl, mapSignedPara);
            if (bodyStr != null && bodyStr.length > 0) {
                bodyStr = NativeApi.vaildData(dataId, bodyStr, 0);
            } else {
                // An empty reply is treated like no reply and is not passed to vaildData.
                bodyStr = null;
            }
        }
        return bodyStr;
    }

    /**
     * 根据参数列表组装Get请求
     * 
     * @param url Http Get请求的地址
     * @param params 请求所需要的参数列表
     * @return 带参数列的请求地址
     */
    public String buildUrlWithParams(String url, HashMap<String,String> params) {
        url = normalizeHttpsUrl(url);

        StringBuilder sb = new StringBuilder("");
        String paramEncode = "";

        if (params != null && params.size() > 0) {
            Iterator<Entry<String, String>> it = params.entrySet().iterator();
            Entry<String, String> entry;
            while (it.hasNext()) {
                entry = it.next();
                try {
                    sb.append(entry.getKey());
                    sb.append("=");
                    String value = entry.getValue();
                    if (entry.getValue() == null) {
                        value = "";
                    }
                    sb.append(URLEncoder.encode(value, ENCODING_UTF8));
                    sb.append("&");
                } catch (UnsupportedEncodingException e) {
                    Log.w("encodeUrlWithParams", e.getMessage());
                } catch (Exception e) {
                    Log.w("encodeUrlWithParams", e.getMessage());
                }
            }
            paramEncode = sb.toString();

            // The substring drops the trailing "&"; paramEncode is sb.toString(), so sb.length()
            // equals its length.
            url += "?" + (paramEncode.length() > 0 ? paramEncode.substring(0, sb.length() - 1)
                    : paramEncode);
        }

        return url;
    }

    /**
     * 是否有重定向URL
     */
    public boolean hasRedirectUrl() {
        boolean hasRedirect = false;

        // Depends only on redirectUrl, which only getBodyWithRedirect sets.
        if (redirectUrl != null) {
            hasRedirect = true;
        }

        return hasRedirect;
    }

    /**
     * 获取重定向URL
     */
    public String getRedirectUrl() {
        return redirectUrl;
    }

    /**
     * Browser-compatible rules let a wildcard match more than one subdomain level, so *.a.b
     * matches x.y.a.b. It is initialised during class initialisation, before any method can run,
     * so both createHttpClient and postHttpsUrlConnection see it set.
     */
    private static final X509HostnameVerifier HOSTNAME_VERIFIER =
            SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
}
