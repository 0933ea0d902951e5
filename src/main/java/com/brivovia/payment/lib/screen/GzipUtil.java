/*
 * Compresses strings to GZIP bytes and decompresses GZIP bytes back to strings, entirely in memory
 * through byte array streams. Null or empty input gives null from every conversion method. The
 * charset variants encode or decode with the named charset, while compress and decompress use the
 * platform default charset.
 */
package com.brivovia.payment.lib.screen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GzipUtil的功能是对请求的字符串或者二进制数组进行GZIP压缩、或者对接收到的GZIP字节数组进行解压缩，并将结果以String类型返回。
 * 
 * 
 */
public class GzipUtil {

	/**
	 * This field is static, so setDefaultCharset on any instance changes it for all instances.
	 */
	private static String defaultCharset = "utf-8";

	public static String decompress(final byte[] compressedData) {
		String decompressedStr = null;
		if ((compressedData != null) && (compressedData.length != 0)) {

			ByteArrayOutputStream os = new ByteArrayOutputStream();
			ByteArrayInputStream is = new ByteArrayInputStream(compressedData);
			try {
				GZIPInputStream gis = new GZIPInputStream(is);
				byte[] buffer = new byte[256];
				int n;
				while ((n = gis.read(buffer)) >= 0) {
					os.write(buffer, 0, n);
				}
			} catch (IOException e) {
				e.printStackTrace();
				// Corrupt or non-GZIP input is reported as null rather than as partial text.
				return null;
			}
			decompressedStr = os.toString();
		}

		return decompressedStr;
	}

	public static String decompressWithCharset(final byte[] compressedData,
			String charset) {
		String decompressedStr = null;
		if ((compressedData != null) && (compressedData.length != 0)) {

			ByteArrayOutputStream os = new ByteArrayOutputStream();
			ByteArrayInputStream is = new ByteArrayInputStream(compressedData);
			try {
				GZIPInputStream gis = new GZIPInputStream(is);
				byte[] buffer = new byte[256];
				int n;
				while ((n = gis.read(buffer)) >= 0) {
					os.write(buffer, 0, n);
				}
				// An unknown charset name raises UnsupportedEncodingException, which is an
				// IOException, so it also ends in null.
				decompressedStr = os.toString(charset);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return decompressedStr;
	}

	public static byte[] compressWithCharset(String compressStr, String charset) {
		byte[] compressedBytes = null;
		if ((compressStr != null) && (compressStr.length() != 0)) {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			GZIPOutputStream gos;
			try {
				gos = new GZIPOutputStream(os);
				gos.write(compressStr.getBytes(charset));
				// close finishes the deflater and writes the GZIP trailer into os; reading os
				// before this would give an incomplete stream.
				gos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			compressedBytes = os.toByteArray();

		}
		return compressedBytes;
	}

	public static byte[] compress(String compressStr) {

		byte[] compressedBytes = null;

		if ((compressStr != null) && (compressStr.length() != 0)) {

			ByteArrayOutputStream os = new ByteArrayOutputStream();
			GZIPOutputStream gos;
			try {
				gos = new GZIPOutputStream(os);
				// getBytes without arguments uses the platform default charset, so the receiver
				// must decode with the same one.
				gos.write(compressStr.getBytes());
				gos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			compressedBytes = os.toByteArray();
		}

		return compressedBytes;
	}

	/**
	 * @return the defaultCharset
	 */
	public String getDefaultCharset() {
		return defaultCharset;
	}

	/**
	 * @param defaultCharset
	 *            the defaultCharset to set
	 */
	public void setDefaultCharset(String defaultCharset) {
		GzipUtil.defaultCharset = defaultCharset;
	}
}
