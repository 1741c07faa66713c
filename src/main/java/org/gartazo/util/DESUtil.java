/*
 * Encrypts and decrypts strings with DES in ECB mode with PKCS5 padding, taking keys and
 * ciphertext as Base64 text. Both directions decode the key text and pass the bytes through
 * getKey, which fits them to eight bytes. getRandomKey makes a fresh Base64 key that encrypt and
 * decrypt accept.
 */
package org.gartazo.util;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class DESUtil {

	/**
	 * 解密
	 * @param data
	 * @param secretKey
	 * @return
	 * @throws Exception
	 */
	public static String decrypt(String data, String secretKey) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, getKey(Base64.decodeBase64(secretKey)));
		
		byte[] plaintextBytes = cipher.doFinal(Base64.decodeBase64(data));
		// The byte-to-text step uses the platform default charset, the same one encrypt uses in
		// getBytes.
		return new String(plaintextBytes);
	}

	/**
	 * 加密
	 * @param data
	 * @param secretKey
	 * @return
	 * @throws Exception
	 */
	public static String encrypt(String data, String secretKey) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, getKey(Base64.decodeBase64(secretKey)));
		
		byte[] ciphertextBytes = cipher.doFinal(data.getBytes());
		return Base64.encodeBase64String(ciphertextBytes);
	}
	private static Key getKey(byte[] secretKey) throws Exception {
		// Copies at most the first eight key bytes, and a shorter key leaves the rest zero: a
		// 5-byte input gives those 5 bytes followed by 3 zero bytes, and a 12-byte input drops its
		// last 4.
		byte[] key = new byte[8];
		for (int i = 0; i < secretKey.length && i < 8; i++) {
			key[i] = secretKey[i];
		}
		
		return new SecretKeySpec(key, "DES");
	}
	public static String getRandomKey() {
		byte[] data = new byte[8];
		new SecureRandom().nextBytes(data);
		
		return Base64.encodeBase64String(data);
	}
}
