/*
 * Each instance generates its own 2048-bit RSA key pair when it is constructed. The private key is
 * kept for decrypting Base64 text. Encryption uses a public key supplied by the caller, which can
 * be parsed from Base64 or PEM text by the static parser. Both directions use PKCS#1 v1.5 padding.
 * Decryption throws its failures to the caller, while the other methods print them and return
 * null.
 */
package com.meltetra.bRendimento.util;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.codec.binary.Base64;

public class RsaCipher {

    private static final String ALGORITHM = "RSA";
    private static final String TRANSFORM_ECB = "RSA/ECB/PKCS1Padding";
    private static final String TRANSFORM_NONE = "RSA/NONE/PKCS1Padding";
    /**
     * With 2048 bits and PKCS#1 padding, one doFinal accepts at most 256 − 11 = 245 plaintext
     * bytes. It always yields 256 ciphertext bytes, which is 344 Base64 characters.
     */
    private static final int KEY_SIZE = 2048;

    private PublicKey publicKey;
    private PrivateKey privateKey;

    public RsaCipher() {
        generateKeyPair();
    }

    /**
     * If RSA is unavailable, the exception is only printed and both key fields stay null.
     */
    private void generateKeyPair() {
        try {
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance(ALGORITHM);
            keyGen.initialize(KEY_SIZE);
            KeyPair pair = keyGen.genKeyPair();
            publicKey = pair.getPublic();
            privateKey = pair.getPrivate();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Generates a PublicKey instance from a string containing
     * the encoded public key, with or without the PEM markers.
     *
     * @param strKey The raw key input
     * @return PublicKey instance, or null on failure
     */
    public static PublicKey parsePublicKey(String strKey) {
        try {
            // Only the X.509 "PUBLIC KEY" markers are removed, so the text must hold a
            // SubjectPublicKeyInfo encoding. The commons-codec decoder skips characters outside
            // the Base64 alphabet, such as line breaks.
            if (strKey.contains("-----BEGIN PUBLIC KEY-----") || strKey.contains("-----END PUBLIC KEY-----")) {
                strKey = strKey.replace("-----BEGIN PUBLIC KEY-----", "");
                strKey = strKey.replace("-----END PUBLIC KEY-----", "");
            }

            Base64 decoder = new Base64();
            byte[] byteKey = decoder.decode(strKey.getBytes());
            X509EncodedKeySpec x509pKey = new X509EncodedKeySpec(byteKey);
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            return keyFactory.generatePublic(x509pKey);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }

        // Null is returned only for the two caught exceptions. Others, such as a null argument,
        // propagate.
        return null;
    }

    public String decryptWithPrivateKey(String input) throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(TRANSFORM_NONE);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);

        Base64 decoder = new Base64();
        byte[] cipherTextArray = decoder.decode(input);

        byte[] plainBytes = cipher.doFinal(cipherTextArray);

        // The bytes are decoded with the platform default charset, so the sender must encode with
        // the same charset.
        return new String(plainBytes);
    }

    /**
     * The parameter shadows the field, so this instance's own public key is never used here.
     */
    public String encryptWithPublicKey(byte[] input, PublicKey publicKey) {
        String encryptedTextBase64 = null;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORM_NONE);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] cipherText = cipher.doFinal(input);
            Base64 encoder = new Base64();
            byte[] encryptedTextArray = encoder.encode(cipherText);
            encryptedTextBase64 = new String(encryptedTextArray);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        // Null after any caught failure. For example, input longer than 245 bytes fails in
        // doFinal.
        return encryptedTextBase64;
    }
}
