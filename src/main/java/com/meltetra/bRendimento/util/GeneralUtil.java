package com.meltetra.bRendimento.util;

/**
 * Small helpers shared by the screens.
 */
public final class GeneralUtil {

    private static final RsaCipher RSA_CIPHER = new RsaCipher();

    private GeneralUtil() {
    }

    /** The text encrypted with the given public key (RSA, Base64); null when that fails. */
    public static String encryptWithPublicKey(String text, String publicKey) {
        return RSA_CIPHER.encryptWithPublicKey(text.getBytes(), RsaCipher.parsePublicKey(publicKey));
    }
}
