/*
 * Stand-in for the AiBei billing SDK's order request (the SDK is not part of
 * this project): "k=v&k=v" data followed by "&sign=" and the MD5 of the data
 * with the key.
 */
package com.fentenix.mpay.tools;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PayRequest {
	public static final String SIGN = "&sign=";

	private final StringBuilder data = new StringBuilder();

	public void addParam(String name, Object value) {
		data.append(data.length() == 0 ? "" : "&").append(name).append('=').append(value);
	}

	public String genSignedOrdingParams(String key) {
		return sign(data.toString(), key);
	}

	/** The data followed by its signature with key. */
	public static String sign(String data, String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5")
					.digest((data + "&key=" + key).getBytes(StandardCharsets.UTF_8));
			return data + SIGN + String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static boolean isLegalSign(String signed, String key) {
		int end = signed.lastIndexOf(SIGN);
		return end >= 0 && sign(signed.substring(0, end), key).equals(signed);
	}
}
