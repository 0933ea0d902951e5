package com.brivovia.payment.lib.screen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 *
 * This class implements a Base64 character encoder. This standard describes a
 * common encoding scheme in widespread use; it is not the same as the
 * "UNIX-to-UNIX encoding" used by many UNIX mail transport agents.
 */
public class Base64Codec {

    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
                            .toCharArray();


    /**
     * Maps one Base64 character to its 6-bit value. '=' counts as zero so that padded groups
     * decode, and any other character throws.
     */
    private static int decodeChar(char ch) {
        int off = 0;
        if (ch >= 'A' && ch <= 'Z') {
            off = ch - 'A';
        } else if (ch >= 'a' && ch <= 'z') {
            off = ch - 'a' + 26;
        } else if (ch >= '0' && ch <= '9') {
            off = ch - '0' + 26 + 26;
        } else {
            switch (ch) {
                case '+':
                    off = 62;
                    break;
                case '/':
                    off = 63;
                    break;
                case '=':
                    off = 0;
                    break;
                default:
                    throw new RuntimeException("unexpected code: " + ch);
            }
        }
        return off;
    }


    /**
     * Encodes a byte array into Base64 format. A blank is inserted after every
     * 15 groups of four characters; no line breaks are inserted.
     * 
     * @param ba
     *            an array containing the bytes to be encoded.
     * @return A String containing the encoded data.
     */
    public static String encode(byte[] ba) {
        int line = 14;
        int linec = 0;
        int off = 0;
        int len = ba.length;
        // This is the number of bytes that fill whole 3-byte groups; for example, 10 bytes give 9,
        // leaving one byte for the padded tail.
        int len2 = 3 * (len / 3);
        StringBuffer sb = new StringBuffer(ba.length * 3 / 2);

        for (int i = off; i <= off + len2 - 3; i += 3) {
            int bits = (((int) ba[i] & 0xff) << 16)
            | (((int) ba[i + 1] & 0xff) << 8)
            | ((int) ba[i + 2] & 0xff);

            sb.append(ALPHABET[(bits >> 18) & 0x3f]);
            sb.append(ALPHABET[(bits >> 12) & 0x3f]);
            sb.append(ALPHABET[(bits >> 6) & 0x3f]);
            sb.append(ALPHABET[bits & 0x3f]);
            // linec counts groups. Once it exceeds 14, that is after 15 groups or 60 characters, a
            // blank is appended and the count restarts.
            linec++;
            if (linec > line) {
                sb.append(" ");
                linec = 0;
            }
        }
        // Two leftover bytes yield three characters plus "=", and one leftover byte yields two
        // characters plus "==".
        if (off + len2 == off + len - 2) {
            int bits = (((int) ba[off + len2] & 0xff) << 16)
            | (((int) ba[off + len2 + 1] & 0xff) << 8);
            sb.append(ALPHABET[(bits >> 18) & 0x3f]);
            sb.append(ALPHABET[(bits >> 12) & 0x3f]);
            sb.append(ALPHABET[(bits >> 6) & 0x3f]);
            sb.append("=");
        } else if (off + len2 == off + len - 1) {
            int bits = ((int) ba[off + len2] & 0xff) << 16;
            sb.append(ALPHABET[(bits >> 18) & 0x3f]);
            sb.append(ALPHABET[(bits >> 12) & 0x3f]);
            sb.append("==");
        }
        return sb.toString();
    }

    /**
     * Reads four characters per group after skipping blanks and control characters. A group cut
     * short by the end of the string throws StringIndexOutOfBoundsException.
     */
    private static void decodeToStream(String s, OutputStream out) throws IOException {
        int len = s.length();
        int i = 0;

        while (true) {
            // blanks between groups are skipped
            while (i < len && s.charAt(i) <= ' ')
                i++;
            if (i == len)
                break;

            int d = (decodeChar(s.charAt(i)) << 18)
            | (decodeChar(s.charAt(i + 1)) << 12)
            | (decodeChar(s.charAt(i + 2)) << 6)
            | decodeChar(s.charAt(i + 3));

            out.write(d >> 16 & 0xff);
            // The first byte of a group is always written. '=' in the third place means one byte
            // and in the fourth place two, and either one ends decoding, so anything after it is
            // ignored.
            if (s.charAt(i + 2) == '=') {
                break;
            }
            out.write((d >> 8) & 0xff);
            if (s.charAt(i + 3) == '=') {
                break;
            }
            out.write(d & 0xff);

            i += 4;
        }
    }

    /**
     * Decodes a string from Base64 format.
     * 
     * @param str
     *            a Base64 String to be decoded.
     * @return A byte array containing the decoded data.
     */
    public static byte[] decode(String str) {

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            decodeToStream(str, out);
        } catch (IOException ex) {
            throw new RuntimeException();
        }
        byte[] res = out.toByteArray();
        try {
            out.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return res;
    }

}
