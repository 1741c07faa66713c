/*
 * Checks that each encrypt call of DESUtil, RSAUtil and SecurityUtil is undone by its decrypt
 * call. It uses a random DES key and a fresh 1024-bit RSA pair, with keys passed as Base64 strings
 * of their encodings.
 */
package org.gartazo.util;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * Each encrypt call of the crypto utils against its decrypt call.
 */
public class CryptoTest {

    @Test
    public void eachPairRoundTrips() throws Exception {
        String text = "繁星小说 第一章";
        String desKey = DESUtil.getRandomKey();
        String des = DESUtil.encrypt(text, desKey);
        // Shows the DES output differs from the input, so a round trip alone cannot pass by
        // encryption leaving the text unchanged.
        assertNotEquals(text, des);
        assertEquals(text, DESUtil.decrypt(des, desKey));

        // The pair is made with RSAUtil's algorithm name so both utils can parse its Base64 keys.
        KeyPairGenerator generator = KeyPairGenerator.getInstance(RSAUtil.KEY_ALGORITHM);
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String publicKey = Base64.encodeBase64String(pair.getPublic().getEncoded());
        String privateKey = Base64.encodeBase64String(pair.getPrivate().getEncoded());
        // RSA in both directions: public encrypt with private decrypt, then private encrypt with
        // public decrypt.
        assertEquals(text, RSAUtil.decryptByPrivateKey(RSAUtil.encryptByPublicKey(text, publicKey), privateKey));
        assertEquals(text, RSAUtil.decryptByPublicKey(RSAUtil.encryptByPrivateKey(text, privateKey), publicKey));

        // The hybrid forms pair the same way, each opened with the other key.
        assertEquals(text, SecurityUtil.decrypt(SecurityUtil.encrypt(text, publicKey), privateKey));
        assertEquals(text, SecurityUtil.decryptByPublicKey(SecurityUtil.encryptByPrivateKey(text, privateKey), publicKey));
    }
}
