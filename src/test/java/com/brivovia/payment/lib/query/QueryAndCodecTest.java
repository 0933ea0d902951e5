/*
 * Unit tests, without Robolectric, for the library's string helpers. They cover query encoding,
 * parsing, sorting and filtering in UrlParams and QuerySigner, Base64 and gzip round trips,
 * lenient int and error-code parsing, and pulling a redirect URL out of a WML page.
 */
package com.brivovia.payment.lib.query;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brivovia.payment.lib.http.ResponseParser;
import com.brivovia.payment.lib.screen.Base64Codec;
import com.brivovia.payment.lib.screen.ErrorCodeParser;
import com.brivovia.payment.lib.screen.GzipUtil;
import com.brivovia.payment.lib.screen.IntParser;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class QueryAndCodecTest {

    private static Map<String, String> params() {
        // A LinkedHashMap keeps sku, amount, appId in this order, which the unsorted encoders are
        // expected to follow. The three values cover a space, an empty value and an '&'. Each call
        // returns a fresh map, so a test may add to it.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("sku", "gem 100");
        params.put("amount", "");
        params.put("appId", "a&b");
        return params;
    }

    @Test
    public void queriesAreEncodedAndParsed() throws Exception {
        // URL encoding turns the space into + and & into %26, while the empty amount still writes
        // amount=.
        assertEquals("sku=gem+100&amount=&appId=a%26b", UrlParams.encodeQueryUtf8(params()));
        // Excluding appId drops it together with its separator.
        assertEquals("sku=gem+100&amount=",
                UrlParams.encodeQueryUtf8Excluding(params(), new String[] {"appId"}));

        // The charset decides how escapes become characters: %FC as one ISO-8859-1 byte gives ü,
        // and + gives a space. The path before ? yields no key.
        Map<String, String> parsed = UrlParams.parseQueryString("http://h/p?a=%FC&b=x+y", "ISO-8859-1");
        assertEquals("\u00fc", parsed.get("a"));
        assertEquals("x y", parsed.get("b"));
        // Without a charset argument, UTF-8 is expected, where ü takes the two bytes C3 BC.
        assertEquals("\u00fc", UrlParams.parseQuery("a=%C3%BC").get("a"));
    }

    @Test
    public void sortedQueriesKeepOrDropEmptyValues() {
        // Keys are sorted (amount, appId, sku), and values are written raw, so the & in a&b and
        // the space stay unescaped.
        assertEquals("amount=&appId=a&b&sku=gem 100", UrlParams.toQueryString(params()));
        // sku is excluded and false drops the empty amount, leaving only appId.
        assertEquals("appId=a&b",
                UrlParams.toSortedQueryStringFiltered(params(), new String[] {"sku"}, false));
        // QuerySigner keeps empty values when its flag is true and drops them when it is false.
        assertEquals("amount=&sku=gem 100",
                QuerySigner.buildSortedQuery(params(), new String[] {"appId"}, true));
        assertEquals("sku=gem 100",
                QuerySigner.buildSortedQuery(params(), new String[] {"appId"}, false));

        Map<String, String> withNull = params();
        withNull.put("note", null);
        // Pairs are joined with no separator between them. Even with false, the empty amount and
        // the null note are each written as key= rather than skipped.
        assertEquals("amount=appId=a&bnote=sku=gem 100", UrlParams.buildSortedPairs(withNull, false));
    }

    @Test
    public void queryValuesAndDelimitedPairsAreFound() {
        // Keys must match whole: Id is not found inside orderId and id not inside pid, so a key
        // that matches only as part of another gives null, as a missing key does.
        assertEquals("2", UrlParams.getQueryValue("orderId=1&Id=2", "Id"));
        assertEquals("1", UrlParams.getQueryValue("Id=1&orderId=2", "Id"));
        assertNull(UrlParams.getQueryValue("a=1", "b"));
        assertNull(UrlParams.getQueryValue("pid=3", "id"));

        // Trimming strips spaces around keys and values, and c, having no '=', is left out, so two
        // entries remain.
        Map<String, String> trimmed = UrlParams.parseDelimited(" a = 1 ; b=2;c", ";", "=", true);
        assertEquals("1", trimmed.get("a"));
        assertEquals(2, trimmed.size());
        // Without trimming, the spaces stay in both key and value.
        assertEquals(" 1 ", UrlParams.parseDelimited(" a = 1 ;b=2", ";", "=", false).get(" a "));
        assertEquals("sku=gem 100;amount=;appId=a&b", UrlParams.toSeparatedString(params(), ";"));
    }

    @Test
    public void base64RoundTripsAcrossItsBlanksAndPaddings() {
        // Lengths 90, 91 and 92 leave remainders 0, 1 and 2 of three, so the output ends with no
        // padding, with == and with = in turn. Each length exceeds 45 bytes, so the text reaches
        // index 60.
        for (int length = 90; length <= 92; length++) {
            byte[] data = new byte[length];
            // i*37 wraps when cast to byte, so negative byte values are included.
            for (int i = 0; i < length; i++) data[i] = (byte) (i * 37);
            String text = Base64Codec.encode(data);
            // 45 bytes make 60 characters, after which the encoder is expected to insert a blank
            // that decode skips.
            assertEquals(' ', text.charAt(60));
            assertArrayEquals(data, Base64Codec.decode(text));
        }
        // One byte encodes to two characters plus ==, and two bytes to three plus =.
        assertEquals("YQ==", Base64Codec.encode("a".getBytes()));
        assertEquals("YWI=", Base64Codec.encode("ab".getBytes()));
    }

    @Test
    public void gzipRoundTrips() throws Exception {
        String text = "Zahlung \u00fcber 100 \u20ac";
        // ü and € take more than one byte in UTF-8, so this round trip shows that multi-byte
        // characters survive compress and decompress with the same charset.
        assertEquals(text, GzipUtil.decompressWithCharset(GzipUtil.compressWithCharset(text, "UTF-8"), "UTF-8"));
        assertEquals("payment", GzipUtil.decompress(GzipUtil.compress("payment")));
        // An empty array is not gzip data, and decompressing it is expected to give null rather
        // than throw.
        assertNull(GzipUtil.decompress(new byte[0]));
    }

    @Test
    public void numbersAndErrorCodesAreParsed() {
        assertEquals(42, IntParser.parseIntOrDefault("42", 7));
        // 4x is not a whole number, so the default 7 comes back.
        assertEquals(7, IntParser.parseIntOrDefault("4x", 7));
        // A lower-case name and an upper-case name both map to codes, and an unknown name gives 0.
        assertEquals(-9, ErrorCodeParser.parseErrorCode("invalid_sign"));
        assertEquals(-8, ErrorCodeParser.parseErrorCode("INVALID_SECURE_MODE"));
        assertEquals(0, ErrorCodeParser.parseErrorCode("SOMETHING_ELSE"));
    }

    @Test
    public void wmlRedirectsNeedCrlfAndAnHttpTarget() {
        // The first %s is what stands between the onevent tag and <go>, and the second is the
        // href.
        String page = "<onevent type=\"onenterforward\">%s<go href=\"%s\"></go></onevent>";
        // With \r\n and an https target, the URL comes back with &amp; turned into &.
        assertEquals("https://pay.example.com/p?a=1&b=2", ResponseParser.extractRedirectUrl(
                String.format(page, "\r\n", "https://pay.example.com/p?a=1&amp;b=2")));
        // A bare \n, or a target that is not HTTP such as a wtai link, is expected to give an
        // empty string rather than null.
        assertEquals("", ResponseParser.extractRedirectUrl(
                String.format(page, "\n", "https://pay.example.com/p")));
        assertEquals("", ResponseParser.extractRedirectUrl(
                String.format(page, "\r\n", "wtai://wp/mc;123")));
    }
}
