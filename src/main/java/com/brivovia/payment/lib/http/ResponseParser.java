/*
 * Extracts a redirect URL from WML page content. parseRedirectUrl checks for a 200 status and a
 * WML Content-Type, then extractRedirectUrl matches an onenterforward go element. The href is kept
 * only when it is an absolute http or https URL, and both methods return an empty string when
 * nothing qualifies.
 */
package com.brivovia.payment.lib.http;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * 解析HTTP请求响应
 */
public class ResponseParser {

    private static final String CONTENT_TYPE_HEADER = "Content-Type";

    private static final String WML_CONTENT_TYPE = "text/vnd.wap.wml";

    /**
     * 重定向Url解析
     * @param response 返回值
     * @return 重定向Url
     */
    public static String extractRedirectUrl(String response) {
        String result = "";
        // The pattern requires a CRLF between the onevent and go tags; because . does not cross
        // line breaks, the greedy group ends at the last closing go tag on that same line.
        Pattern pattern = Pattern.compile("<onevent\\stype=\\\"onenterforward\\\">\r\n" +
                "<go\\shref=\\\"(.*)\\\"><\\/go><\\/onevent>");

        Matcher matcher = pattern.matcher(response);
        if (matcher.find() && matcher.groupCount() >= 1) {
            // Only the &amp; entity is decoded; other entities stay as they are.
            result = matcher.group(1).replace("&amp;", "&");

            // Targets with no http or https scheme, such as "/next", become an empty string.
            if (!result.startsWith("http://") && !result.startsWith("https://")) {
                result = "";
            }
        }
        return result;
    }

    public static String parseRedirectUrl(String responseContent, HttpResponse response, String requestUrl) {
        String sWmlURL = "";

        //1.检查状态码
        if (response.getStatusLine().getStatusCode() == 200) {
            //2.检查Content-Type
            Header contentTypes = response.getFirstHeader(CONTENT_TYPE_HEADER);
            // indexOf also accepts values with parameters after the type, such as a trailing
            // charset.
            if ((contentTypes != null) && (contentTypes.getValue().indexOf(WML_CONTENT_TYPE) > -1)) {
                Log.d("getWmlRedirectURL", "wml content type");

                //3.解析返回数据内容
                sWmlURL = extractRedirectUrl(responseContent);
                Log.d("getWmlRedirectURL", "wml redirect url:" + sWmlURL);
            }
        }
        return sWmlURL;
    }
}
