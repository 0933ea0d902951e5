/*
 * Converts between string maps and query or delimited strings. The encodeQuery family writes pairs
 * in map iteration order and can URL-encode values. The sorted family orders keys and writes
 * values raw. parseQueryString and parseDelimited go the other way into a new HashMap, where a
 * repeated key keeps its last value. All methods are static and keep no state, but
 * joinWithSeparator removes keys from the map it is given.
 */
package com.brivovia.payment.lib.query;

import com.brivovia.payment.lib.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UrlParams {
	
    public static String encodeQueryUtf8Excluding(Map<String, String> params, String[] excluded)
            throws UnsupportedEncodingException {
        return encodeQuery(params, excluded, "utf-8");
    }

    public static String encodeQueryUtf8(Map<String, String> params)
            throws UnsupportedEncodingException {
        return encodeQuery(params, null, "utf-8");
    }

    /**
     * Every pair, the first included, is prefixed with '&', and values are not encoded: {a:[1,2],
     * b:[]} gives "&a=1&a=2&b=" in the map's key order, and an empty map gives "".
     */
    public static String multiValueToQuery(Map<String,String[]> params){
        String ret = "";
        Set<String> keys = params.keySet();
        for(String k:keys){
            String[] values = params.get(k);
            if(values.length > 0){
                for(String v: values){
                    ret =ret+"&"+k+"="+v;
                }
            }else{
                ret =ret+"&"+k+"=";
            }
        }
        return ret;
    }

    public static String encodeQuery(Map<String, String> params, String charset)
            throws UnsupportedEncodingException {
        return encodeQuery(params, null, charset);
    }
    
    public static String encodeQuery(Map<String, String> params,
            String[] ignored, String charset) throws UnsupportedEncodingException {

        StringBuilder result = new StringBuilder();
        boolean first = true;

        // Order follows the map's iterator, so a HashMap gives no fixed order; keys go out
        // unencoded.
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = params.get(key);

            if (ignored != null) {
                // filter keys
                if (Arrays.asList(ignored).indexOf(key) >= 0) {
                    continue;
                }
            }
            if (first) {
                first = false;
            } else {
                result.append("&");
            }
            if (value != null) {
                result.append(key + "=" + (charset != null ? URLEncoder.encode(value, charset) : value));
            } else {
                result.append(key + "=");
            }
        }
        return result.toString();
    }

    public static String getQueryValue(String uriQuery, String key) {
        if (key == null || key.equals("")) {
            return null;
        } else {
            String keyEqual = key + "=";
            int idx = uriQuery.indexOf(keyEqual);
            if (idx < 0) {
                return null;
            } else if (idx > 0) {
                // 需要去除一些前缀相同，但是后缀不同的干扰字串
                keyEqual = "&" + keyEqual;
                // Returns the raw, still-encoded text after "key=" up to the next '&' or the end,
                // or null when key is null, empty or absent. A first hit past position 0 may sit
                // inside a longer key, so the search is redone for "&key=": for "akey=1&key=2",
                // "key=" is found at 1, "&key=" at 6, the value starts at 6+5=11 and is "2".
                idx = uriQuery.indexOf(keyEqual);
                if (idx < 0) {
                    return null;
                }
            }
            idx += keyEqual.length();
            int nxtIdx = uriQuery.indexOf("&", idx);
            String value = uriQuery.substring(idx, nxtIdx == -1 ? uriQuery.length() : nxtIdx);
            return value;
        }
    }

    public static Map<String, String> parseQueryString(String uriQuery, String charset) {
        Map<String, String> ret = new HashMap<String, String>();
        if (!StringUtils.isEmpty(uriQuery)) {
            int idx = uriQuery.indexOf("?");
            // skip everything up to and including the '?'
            String q = idx == -1 ? uriQuery : uriQuery.substring(idx + 1);
            // Pairs without '=' are dropped; key and value are trimmed and the value URL-decoded,
            // so "?a= x%20y" gives a -> "x y". An unsupported charset prints a stack trace and
            // skips that pair.
            String[] pairs = q.split("&");
            for (String pair : pairs) {
                idx = pair.indexOf("=");
                if (idx != -1) {
                    String key = pair.substring(0, idx);
                    String val = pair.substring(idx + 1);
                    try {
                        ret.put(key.trim(), URLDecoder.decode(val.trim(), charset));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return ret;
    }

	public static Map<String, String> parseQuery(String uriQuery) {
		return parseQueryString(uriQuery, "utf-8");
	}

	public static String toSeparatedString(Map<String, String> map,
                                           String itemSeparator) {

        return joinWithSeparator(map, itemSeparator, new String[0]);
    }

	public static Map<String, String> parseParams(String params,
			String separatorStr, String keyValueDelimiter) {
		return parseDelimited(params, separatorStr, keyValueDelimiter, true);
	}

	public static Map<String, String> parseDelimited(String param,
			String pairDelimiter, String keyValueDelimiter, boolean trim) {
		Map<String, String> map = new HashMap<String, String>();
        if (!StringUtils.isEmpty(param)) {
			// pairDelimiter goes to String.split and is a regular expression, so '|' or '.' must
			// be escaped; each pair is cut at the first keyValueDelimiter, so "a=b=c" with '='
			// gives a -> "b=c".
			String[] pairs = param.split(pairDelimiter);
			for (String pair : pairs) {
				int idx = pair.indexOf(keyValueDelimiter);
				if (idx != -1) {
					String key = pair.substring(0, idx);
					String value = pair.substring(idx + 1);
					if (trim) {
						map.put(key.trim(), value.trim());
					} else {
						map.put(key, value);
					}
				}
			}
		}
		return map;
	}

	public static String toQueryString(Map<String, String> params) {
		return toSortedQueryString(params, null);
	}

    public static String joinWithSeparator(Map<String, String> stringMap,
                                           String separator, String[] filterKeys) {
        // The filter keys are removed from the caller's map itself, and filterKeys must not be
        // null.
        for (String key : filterKeys) {
            stringMap.remove(key);
        }
        // Relies on the map's toString having the AbstractMap form "{k=v, k2=v2}": the outer
        // braces are stripped and every ", " replaced, so {a=1, b=2} with "|" gives "a=1|b=2", and
        // a ", " inside a value is replaced too.
        return stringMap.toString().replaceAll("^\\{|\\}$", "")
                .replace(", ", separator);
    }

	public static String toSortedQueryString(Map<String, String> params, String[] ignored) {
		return toSortedQueryStringFiltered(params, ignored, true);
	}

	public static String toSortedQueryStringFiltered(Map<String, String> params,
			String[] filtered, boolean strict) {
		StringBuffer sbuffer = new StringBuffer();
		List<String> keys = new ArrayList<String>(params.keySet());
		Collections.sort(keys);

		List<String> filteredKeys = null;
        if (filtered != null) {
			filteredKeys = Arrays.asList(filtered);
		}
		// i counts pairs written, placing '&' only between them; with strict false a key whose
		// value StringUtils.isNotEmpty rejects is dropped, and with strict true it is written as
		// "key=".
		int i = 0;
		for (int idx = 0; idx < keys.size(); idx++) {
			String key = keys.get(idx);
            if (filteredKeys != null && filteredKeys.indexOf(key) >= 0) {
				continue;
			}
			String value = params.get(key);
            if (StringUtils.isNotEmpty(value)) {

				String pair = (i == 0 ? "" : "&") + key + "="
						+ value;
				sbuffer.append(pair);
				i++;
            } else if (strict) {
				String pair = (i == 0 ? "" : "&") + key + "=";
				sbuffer.append(pair);
				i++;
			}

		}
		return sbuffer.toString();
	}

    /**
     * 有序参数
     */
	public static String buildSortedPairs(Map<String, String> params,
			boolean sep) {

		// Pairs are sorted as whole "key=value" strings and joined with no separator, so {b=2,
		// a=1} gives "a=1b=2". This differs from sorting keys: "a-x=1" sorts before "a=1" because
		// '-' is below '='. With sep set, values StringUtils.isEmpty accepts are skipped;
		// otherwise a null value becomes "key=".
		List<String> list = new ArrayList<String>(params.size());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sep && StringUtils.isEmpty(entry.getValue())) {
				continue;
			}

			list.add(entry.getKey() + "="
					+ (entry.getValue() == null ? "" : entry.getValue()));
		}
		Collections.sort(list);
		StringBuffer buffer = new StringBuffer();

        for (String pair : list) {
            buffer.append(pair);
		}
		return buffer.toString();
	}

}
