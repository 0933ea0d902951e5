/*
 * Runs the library's startup on a Robolectric application and then sends one signed request. The
 * test prepares what the SDK reads from the device, a SIM operator and the phone-state permission,
 * and an RSA key pair whose public half goes to the server object and whose private half goes into
 * the config. It prints results instead of asserting, so it fails only when a call throws.
 */
package com.brivovia.payment.lib;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.brivovia.apmsdk.common.CommonVars;
import com.brivovia.payment.lib.global.GlobalConfig;
import com.brivovia.payment.lib.http.HttpHelper;
import com.brivovia.payment.lib.language.LanguageManager;
import com.brivovia.payment.server.PaymentServerStandIn;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK starting this library, then one signed request to the payment server stand-in.
 * Run with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void startAndPostSigned() throws Exception {
        // The host's part: a SIM in India, the phone-state permission, the app's keys
        Application app = RuntimeEnvironment.getApplication();
        // "40445" starts with MCC 404, which ResourceStrings maps to "IN".
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("40445");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        // getEncoded gives PKCS#8 for the private key and X.509 for the public one, the formats
        // NativeApi decodes.
        KeyPair appKeys = generator.generateKeyPair();
        PaymentServerStandIn server = new PaymentServerStandIn(
                Base64.getEncoder().encodeToString(appKeys.getPublic().getEncoded()));
        Bundle config = new Bundle();
        config.putString("app_id", "example-app");
        config.putString("private_key",
                Base64.getEncoder().encodeToString(appKeys.getPrivate().getEncoded()));
        // The server's own public key, against which replies it signs are checked.
        config.putString("public_key", server.getPublicKey());

        GlobalConfig.init(app, config);
        System.out.println("Buy button text: " + LanguageManager.getString("buyBtnTxt"));
        System.out.println("Country: " + CommonVars.CTY);

        Map<String, String> params = new HashMap<String, String>();
        params.put("productId", "gems_100");
        params.put("amount", "0.99");
        byte[] reply = new HttpHelper().postSignedData(server.getUrl(), params);
        System.out.println("Payment server reply: " + new String(reply, "UTF-8"));
        server.stop();
    }
}
