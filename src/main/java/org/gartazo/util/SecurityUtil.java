/*
 * Combines RSAUtil and DESUtil into hybrid encryption. The encrypt methods make a random DES key,
 * encrypt that key's Base64 text with RSA, encrypt the data with DES, and join the two Base64
 * parts with a pipe. The decrypt methods split on that pipe, recover the DES key with the matching
 * RSA key, then decrypt the second part.
 */
package org.gartazo.util;

public class SecurityUtil {
	/**
	 * 解密
	 * @param data
	 * @param privateKeyText
	 * @return
	 * @throws Exception 
	 */
	public static String decrypt(String data, String privateKeyText) throws Exception {
		// Base64 text never contains a pipe, so the first pipe separates the RSA part from the DES
		// part; "a|b" gives two entries, text with no pipe gives one and is rejected, and entries
		// after the second are ignored.
		String[] entry = data.split("\\|");
		if (entry.length < 2) {
			throw new Exception("Ciphertext is not complete.");
		}
		
		String secretKey = RSAUtil.decryptByPrivateKey(entry[0], privateKeyText);
		
		return DESUtil.decrypt(entry[1], secretKey);
	}
	
	/**
	 * 用RSA公钥解密
	 * @param data
	 * @param publicKeyText
	 * @return
	 * @throws Exception
	 */
	public static String decryptByPublicKey(String data, String publicKeyText) throws Exception {
		String[] entry = data.split("\\|");
		if (entry.length < 2) {
			throw new Exception("Ciphertext is not complete.");
		}
		
		String secretKey = RSAUtil.decryptByPublicKey(entry[0], publicKeyText);
		
		return DESUtil.decrypt(entry[1], secretKey);
	}

	/**
	 * RSA公钥加密
	 * @param data
	 * @param publicKeyText
	 * @return
	 * @throws Exception
	 */
	public static String encrypt(String data, String publicKeyText) throws Exception {
		// The DES key is Base64 text of eight random bytes, and that text is what RSA encrypts, so
		// it fits easily in one RSA block.
		String secretKey = DESUtil.getRandomKey();
		String ciphertext1 = RSAUtil.encryptByPublicKey(secretKey, publicKeyText);
		
		String ciphertext2 = DESUtil.encrypt(data, secretKey);
		return new StringBuffer().append(ciphertext1).append("|").append(ciphertext2).toString();
	}
	
	/**
	 * 用RSA私钥加密
	 * @param data
	 * @param privateKeyText
	 * @return
	 * @throws Exception
	 */
	public static String encryptByPrivateKey(String data, String privateKeyText) throws Exception {
		String secretKey = DESUtil.getRandomKey();
		String ciphertext1 = RSAUtil.encryptByPrivateKey(secretKey, privateKeyText);
		
		String ciphertext2 = DESUtil.encrypt(data, secretKey);
		return new StringBuffer().append(ciphertext1).append("|").append(ciphertext2).toString();
	}
}
