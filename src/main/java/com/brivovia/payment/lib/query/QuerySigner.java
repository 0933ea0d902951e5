/*
 * Turns a string map into a query string in one of two forms. buildEncodedQuery keeps the map's
 * own iteration order and can URL-encode values. buildSortedQuery orders the keys and writes
 * values raw. Both skip the listed keys. The public static signer and ALGORITHM fields are shared
 * by every caller, and neither builder reads them.
 */
package com.brivovia.payment.lib.query;

import com.brivovia.payment.lib.util.RsaSigner;
import com.brivovia.payment.lib.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuerySigner {
	
	public static RsaSigner signer = new RsaSigner();
	
	public static String ALGORITHM = "RSA";

	public static String buildEncodedQuery(Map<String, String> params,
            String[] keyMask, String charset) throws UnsupportedEncodingException {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = params.get(key);

            if (keyMask != null) {
                // filter keys
                if (Arrays.asList(keyMask).indexOf(key) >= 0) {
                    continue;
                }
            }
            if (first) {
                first = false;
            } else {
                result.append("&");
            }
            if (value != null) {
                // Only values are encoded, never keys, and URLEncoder turns a space into '+', so
                // value "a b&c" with charset utf-8 becomes "a+b%26c"; a null charset writes the
                // value unchanged, and a null value gives "key=".
                result.append(key + "=" + (charset != null ? URLEncoder.encode(value, charset) : value));
            } else {
                result.append(key + "=");
            }
        }
        return result.toString();
    }

	public static String buildSortedQuery(Map<String, String> data,
			String[] excludeKeys, boolean putEmptyField) {

		StringBuffer sbuffer = new StringBuffer();
		List<String> keys = new ArrayList<String>(data.keySet());
		Collections.sort(keys);

		List<String> excludeKeyList = null;
		if (excludeKeys != null)
			excludeKeyList = Arrays.asList(excludeKeys);

		// i counts pairs already written, so '&' goes only between pairs and skipped keys don't
		// advance it: keys b=2, a=1, sign=x with excludeKeys {"sign"} give "a=1&b=2".
		int i = 0;
		for (int idx = 0; idx < keys.size(); idx++) {
			String key = keys.get(idx);
			if (excludeKeyList != null) {
				if (excludeKeyList.indexOf(key) >= 0) {
					continue;
				}
			}

			String value = data.get(key);
			if (StringUtils.isNotEmpty(value)) {

				String pair = (i == 0 ? "" : "&") + key + "="
						+ value;
				sbuffer.append(pair);
				i++;
			} else if (putEmptyField) {
				String pair = (i == 0 ? "" : "&") + key + "=";
				sbuffer.append(pair);
				i++;
			}
		}
		return sbuffer.toString();
	}
}
