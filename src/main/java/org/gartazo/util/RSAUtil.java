/*
 * Wraps RSA with PKCS1 padding in ECB mode for strings, with keys and ciphertext passed as Base64
 * text. Private keys are read as PKCS#8 encoded bytes and public keys as X.509 encoded bytes
 * through a KeyFactory for KEY_ALGORITHM. Each method builds its key and Cipher afresh, so calls
 * share no state. Text encrypted with one key of a pair is recovered by the decrypt method for the
 * other key.
 */
package org.gartazo.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Base64;

public class RSAUtil {
	/**
	 * Algorithm name passed to KeyFactory.getInstance; the Cipher transformations name RSA
	 * directly.
	 */
	public static final String KEY_ALGORITHM = "RSA";

	/**
	 * 私钥解密
	 * @param data
	 * @param privateKey
	 * @return
	 */
	public static String decryptByPrivateKey(String data, String privateKey)
			throws Exception {

		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(
				Base64.decodeBase64(privateKey));
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		PrivateKey privateK = keyFactory.generatePrivate(keySpec);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, privateK);

		// doFinal handles the whole input as one RSA block, so the decoded ciphertext must be
		// exactly the key's modulus size, for example 256 bytes for a 2048-bit key.
		byte[] plaintextBytes = cipher
				.doFinal(Base64.decodeBase64(data));
		return new String(plaintextBytes);
	}

	/**
	 * 公钥解密
	 * @param data
	 * @param publicKey
	 * @return
	 */
	public static String decryptByPublicKey(String data, String publicKey)
			throws Exception {

		// The public key text must be Base64 of an X.509 SubjectPublicKeyInfo encoding, or
		// generatePublic throws.
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decodeBase64(publicKey));
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		PublicKey publicK = keyFactory.generatePublic(keySpec);
		// 对数据解密
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, publicK);

		byte[] plaintextBytes = cipher
				.doFinal(Base64.decodeBase64(data));
		return new String(plaintextBytes);
	}

	/**
	 * 私钥加密
	 * @param data
	 * @param privateKey
	 * @return
	 */
	public static String encryptByPrivateKey(String data, String privateKey) throws Exception {
		//解码密钥
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decodeBase64(privateKey));
		//KEY_ALGORITHM 指定的加密算法
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		//取私钥对象
		PrivateKey privateK = keyFactory.generatePrivate(keySpec);
		//数据加密
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		// Data encrypted here with the private key is recovered by decryptByPublicKey with the
		// matching public key.
		cipher.init(Cipher.ENCRYPT_MODE, privateK);
		
		// With PKCS1 padding a single block holds at most the modulus size less eleven bytes, for
		// example 245 bytes for a 2048-bit key; longer input makes doFinal throw.
		return Base64.encodeBase64String(cipher.doFinal(data.getBytes()));
	}

	/**
	 * 公钥加密
	 * @param data
	 * @param publicKey
	 * @return
	 */
	public static String encryptByPublicKey(String data, String publicKey) throws Exception {
		// 解码密钥
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decodeBase64(publicKey));
		// KEY_ALGORITHM 指定的加密算法
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		// 取公钥匙对象
		PublicKey publicK = keyFactory.generatePublic(keySpec);
		// 数据加密
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicK);
		
		return Base64.encodeBase64String(cipher.doFinal(data.getBytes()));
	}
}
