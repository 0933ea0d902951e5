/*
 * Wraps payloads in signed JSON envelopes for requests and unwraps verified ones from responses,
 * using the RSA keys in GlobalConfig. Both methods build the signed bytes the same way, so an
 * envelope signed this way with the server's private key passes vaildData under the matching
 * public key when the id matches.
 */
package com.brivovia.payment.sdk;

import com.brivovia.payment.lib.global.GlobalConfig;
import com.brivovia.payment.lib.screen.Base64Codec;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.json.JSONObject;

/**
 * 请求加签与响应验签。报文为UTF-8的JSON对象 {"id": dataId, "data": 数据, "sign": 签名}，
 * 签名为SHA1withRSA，覆盖id与data相连后的UTF-8字节，用Base64Codec编码。flag未使用。
 */
public class NativeApi {
    private static final String SIGN_ALGORITHM = "SHA1withRSA";
    private static final String CHARSET = "UTF-8";

    /**
     * 用GlobalConfig.privateKey(PKCS#8, Base64)加签；密钥缺失或不可用时返回null
     */
    public static byte[] signData(int dataId, byte[] data, int flag) {
        try {
            // The data is carried as a JSON string, so it must be UTF-8 text.
            String text = new String(data, CHARSET);
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64Codec.decode(GlobalConfig.privateKey))));
            // The id is prepended as decimal text, e.g. dataId 7 and data {"a":1} sign the bytes
            // of 7{"a":1}.
            signature.update((dataId + text).getBytes(CHARSET));

            JSONObject json = new JSONObject();
            json.put("id", dataId);
            json.put("data", text);
            json.put("sign", Base64Codec.encode(signature.sign()));
            return json.toString().getBytes(CHARSET);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 校验服务器响应：id须等于dataId，签名须能用GlobalConfig.publicKey(X.509, Base64)验证；
     * 通过时返回data的字节，否则返回null
     */
    public static byte[] vaildData(int dataId, byte[] body, int flag) {
        try {
            // A body that is not JSON, or lacks data, id or sign, throws and ends in the null
            // return.
            JSONObject json = new JSONObject(new String(body, CHARSET));
            String text = json.getString("data");
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64Codec.decode(GlobalConfig.publicKey))));
            signature.update((dataId + text).getBytes(CHARSET));
            // && stops at a wrong id, so the signature is only checked for the expected request.
            if (json.getInt("id") == dataId
                    && signature.verify(Base64Codec.decode(json.getString("sign")))) {
                return text.getBytes(CHARSET);
            }
        } catch (Exception e) {
        }
        return null;
    }
}
