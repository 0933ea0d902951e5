/*
 * Stand-in for the payment platform's server, which can't be had: an HTTP server on 127.0.0.1 and
 * a free port that answers the signed POSTs of HttpHelper.postSignedData. A request's form field
 * "d" is {"id", "data", "sign"}, sign being SHA1withRSA over the UTF-8 bytes of id + data, made
 * with the app's key. One that verifies with the app's public key is answered in the same shape,
 * with the same id, signed with this server's own key (getPublicKey() is the app's public_key),
 * its data the JSON object of the parameters received; any other gets 403 and an empty body.
 */
package com.brivovia.payment.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import org.json.JSONObject;

public class PaymentServerStandIn {
    private static final String SIGN_ALGORITHM = "SHA1withRSA";

    private final PublicKey appKey;
    private final KeyPair keys;
    private final HttpServer server;

    /** Starts serving; appPublicKey is the app's Base64 X.509 public key. */
    public PaymentServerStandIn(String appPublicKey) throws Exception {
        appKey = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getMimeDecoder().decode(appPublicKey)));
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /** This server's Base64 X.509 public key, which verifies its answers. */
    public String getPublicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/pay";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        byte[] reply = new byte[0];
        try {
            JSONObject request = new JSONObject(formField(readAll(exchange.getRequestBody()), "d"));
            int id = request.getInt("id");
            String data = request.getString("data");
            Signature verifier = Signature.getInstance(SIGN_ALGORITHM);
            verifier.initVerify(appKey);
            verifier.update((id + data).getBytes("UTF-8"));
            if (verifier.verify(Base64.getMimeDecoder().decode(request.getString("sign")))) {
                String params = new JSONObject(data).toString();
                Signature signer = Signature.getInstance(SIGN_ALGORITHM);
                signer.initSign(keys.getPrivate());
                signer.update((id + params).getBytes("UTF-8"));
                JSONObject answer = new JSONObject();
                answer.put("id", id);
                answer.put("data", params);
                answer.put("sign", Base64.getEncoder().encodeToString(signer.sign()));
                reply = answer.toString().getBytes("UTF-8");
            }
        } catch (Exception e) {
            reply = new byte[0];
        }
        exchange.sendResponseHeaders(reply.length > 0 ? 200 : 403, reply.length > 0 ? reply.length : -1);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    private static String formField(String form, String name) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return null;
    }
}
