/*
 * Prints a round trip through each crypto util for one sample text: DESUtil with a random key,
 * RSAUtil in both directions with a freshly generated key pair, and SecurityUtil's hybrid forms.
 * Keys are passed around as Base64 strings of their standard encodings, the form these utils take.
 */
package examples;

import org.apache.commons.codec.binary.Base64;
import org.gartazo.util.DESUtil;
import org.gartazo.util.RSAUtil;
import org.gartazo.util.SecurityUtil;
import org.junit.Test;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

/**
 * The crypto utils (org.gartazo.util): DES with a random key, RSA with a new key pair, and the
 * hybrid "RSA(DES key)|DES(text)" of SecurityUtil, each there and back. Prints each step.
 * Run it with: mvn test -Dtest=CryptoExample
 */
public class CryptoExample {

    @Test
    public void run() throws Exception {
        String text = "繁星小说 chapter 1";

        String desKey = DESUtil.getRandomKey();
        String des = DESUtil.encrypt(text, desKey);
        System.out.println("DESUtil key " + desKey + ": " + des + " -> " + DESUtil.decrypt(des, desKey));

        // The generator uses RSAUtil's own algorithm name, so the keys parse as the utils expect;
        // 1024 bits is the key size.
        KeyPairGenerator generator = KeyPairGenerator.getInstance(RSAUtil.KEY_ALGORITHM);
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // For JDK RSA keys getEncoded gives X.509 for the public key and PKCS#8 for the private
        // one.
        String publicKey = Base64.encodeBase64String(pair.getPublic().getEncoded());
        String privateKey = Base64.encodeBase64String(pair.getPrivate().getEncoded());
        System.out.println("RSA public key (X.509, Base64): " + publicKey);

        String byPublic = RSAUtil.encryptByPublicKey(text, publicKey);
        System.out.println("RSAUtil public -> private: " + byPublic + " -> " + RSAUtil.decryptByPrivateKey(byPublic, privateKey));
        String byPrivate = RSAUtil.encryptByPrivateKey(text, privateKey);
        System.out.println("RSAUtil private -> public: " + byPrivate + " -> " + RSAUtil.decryptByPublicKey(byPrivate, publicKey));

        // Each hybrid form is opened with the other key of the pair: public-key output with the
        // private key, private-key output with the public key.
        String hybrid = SecurityUtil.encrypt(text, publicKey);
        System.out.println("SecurityUtil public -> private: " + hybrid + " -> " + SecurityUtil.decrypt(hybrid, privateKey));
        String hybrid2 = SecurityUtil.encryptByPrivateKey(text, privateKey);
        System.out.println("SecurityUtil private -> public: " + hybrid2 + " -> " + SecurityUtil.decryptByPublicKey(hybrid2, publicKey));
    }
}
