/*
 * Converts each pair of hex digits into one byte, decrypts the bytes and decodes the plaintext as
 * UTF-8. Any failure on the way is rethrown as one IllegalArgumentException that names the input.
 */
package net.galvevik.core.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.galvevik.fk.common.Constant;

/**
 * Reads the encrypted values of jdbc.properties: DES/ECB/PKCS5Padding with the key
 * Constant.DES_DEFAULT_KEY, written as lowercase hex.
 */
public class SecUtil {

	/**
	 * Hex in, text out. Input that is not hex or does not decrypt throws IllegalArgumentException.
	 */
	public static String decrypt(String hex) {
		try {
			// A lone last digit cannot form a byte, so an odd length fails before any parsing.
			if (hex.length() % 2 != 0) {
				throw new NumberFormatException("odd length");
			}
			byte[] data = new byte[hex.length() / 2];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Constant.DES_DEFAULT_KEY.getBytes("UTF-8"), "DES"));
			return new String(cipher.doFinal(data), "UTF-8");
		} catch (Exception e) {
			throw new IllegalArgumentException("can not decrypt [" + hex + "]", e);
		}
	}
}
