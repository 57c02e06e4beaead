package com.meltetra.bRendimento.util;

import android.content.Context;

import com.meltetra.bRendimento.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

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

    /** The whole text of the app's asset fileName (UTF-8). */
    public static String readAssetFile(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The R.array.bank_list entry that starts with the bank's 4-character code (e.g. "0001 -
     * Banco do Brasil"); the code itself when no entry does.
     */
    public static String findBankName(Context context, String bankCode) {
        for (String bank : context.getResources().getStringArray(R.array.bank_list)) {
            if (bank.startsWith(bankCode)) {
                return bank;
            }
        }
        return bankCode;
    }
}
