/*
 * Encrypts and decrypts strings with an RSA key pair in the Android keystore whose private key is
 * usable only after the user authenticates. encrypt needs no prompt: getCipher creates the key
 * pair on first use and encrypts with the public key, returning Base64 text. Decryption goes
 * through authenticate, which wraps a decrypt-mode cipher in a BiometricPrompt CryptoObject; after
 * success, the unlocked cipher and the stored text are passed to decrypt. Failures map to
 * BiometricException types, and an invalidated key is deleted so the next encrypt makes a new one.
 */
package com.meltetra.bRendimento.util;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import com.meltetra.bRendimento.R;
import com.meltetra.bRendimento.activity.LoginActivity;
import com.meltetra.bRendimento.util.biometrics.BiometricException;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public class BiometricHelper {
  /**
   * One alias is shared by every method, so deleting or recreating the key under it makes all
   * earlier ciphertext undecryptable.
   */
  private static final String FINGERPRINT_KEY_ALIAS = "Solvezo-Fingerprint";

  /**
   * Errors are only printed, so a failed delete goes unreported and the old entry may remain.
   */
  private void deleteKey() {
    try {
      KeyStore keyStore = getKeyStore();
      keyStore.load(null);
      keyStore.deleteEntry(FINGERPRINT_KEY_ALIAS);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

    /**
     * The key may only decrypt, accepts SHA-256 or SHA-512 digests with OAEP padding, and requires
     * user authentication before the private key can be used. generateKeyPair stores the pair in
     * the keystore under the alias.
     */
    private void createKey()
            throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException
    {
        KeyPairGenerator keyPairGenerator = createKeyPairGenerator();

        keyPairGenerator.initialize(
                new KeyGenParameterSpec.Builder(
                        FINGERPRINT_KEY_ALIAS,
                        KeyProperties.PURPOSE_DECRYPT)
                        .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                        .setUserAuthenticationRequired(true)
                        .build());

        keyPairGenerator.generateKeyPair();
    }

  private KeyPairGenerator createKeyPairGenerator() throws NoSuchAlgorithmException, NoSuchProviderException {
    return KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
  }

    private KeyStore getKeyStore() throws KeyStoreException {
        return KeyStore.getInstance("AndroidKeyStore");
    }

    private Cipher getCipher(int mode) throws BiometricException {
        try {
            KeyStore keyStore = getKeyStore();
            keyStore.load(null);

            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_RSA + "/" +
                    KeyProperties.BLOCK_MODE_ECB + "/" +
                    "OAEPWithSHA-256AndMGF1Padding");
            if (mode == Cipher.ENCRYPT_MODE) {
                if (!keyStore.containsAlias(FINGERPRINT_KEY_ALIAS)) {
                    createKey();
                }

                // encrypt with a copy of the public key so no user authentication is needed
                Certificate certificate = keyStore.getCertificate(FINGERPRINT_KEY_ALIAS);
                PublicKey publicKey = certificate.getPublicKey();
                KeyFactory keyFactory = KeyFactory.getInstance(publicKey.getAlgorithm());

                PublicKey publicKeyClone =
                        keyFactory.generatePublic(new X509EncodedKeySpec(publicKey.getEncoded()));
                // The OAEP parameters (SHA-256 digest, MGF1 with SHA-1) are pinned rather than
                // left to the provider's defaults for this transformation, so the padding matches
                // what the keystore applies when the private key decrypts.
                OAEPParameterSpec oaepParameterSpec =
                        new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
                cipher.init(mode, publicKeyClone, oaepParameterSpec);
            } else {
                // No authentication happens here; the private key becomes usable only once
                // BiometricPrompt succeeds with this cipher. KeyStore.getKey returns null when the
                // alias is absent.
                cipher.init(mode, (PrivateKey) keyStore.getKey(FINGERPRINT_KEY_ALIAS, null));
            }
            return cipher;
        } catch (CertificateException | IOException | NoSuchAlgorithmException | NoSuchPaddingException |
                InvalidAlgorithmParameterException | NoSuchProviderException | InvalidKeySpecException e) {
            throw new BiometricException(BiometricException.ErrorType.ANDROID_ERROR, e);
        } catch (UnrecoverableKeyException | InvalidKeyException | KeyStoreException e) {
            // The order of checks matters. KeyStoreException is tested first.
            // KeyPermanentlyInvalidatedException, an InvalidKeyException raised once the key is
            // permanently invalidated (for example after new biometrics are enrolled), and
            // UnrecoverableKeyException both delete the key so the next encrypt builds a fresh
            // one. Any other InvalidKeyException becomes KEY_ERROR without deletion.
            if (e instanceof KeyStoreException) {
                throw new BiometricException(BiometricException.ErrorType.KEYSTORE_ERROR, e);
            }
            if (e instanceof KeyPermanentlyInvalidatedException
                    || e instanceof UnrecoverableKeyException) {
                deleteKey();
                throw new BiometricException(BiometricException.ErrorType.INVALIDATE_KEY, e);
            }
            throw new BiometricException(BiometricException.ErrorType.KEY_ERROR, e);
        }
    }

  /**
   * True only for BIOMETRIC_SUCCESS; missing hardware, no enrolled biometric or any other status
   * gives false.
   */
  public static boolean canAuthenticate(Context context) {
    BiometricManager biometricManager = BiometricManager.from(context);
    return biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
  }

  /**
   * Callbacks run on the activity's main thread and are forwarded to callback. The decrypt cipher
   * is built after the prompt object but before authenticate, so a key error throws
   * BiometricException to the caller and no dialog appears.
   */
  public void authenticate(LoginActivity activity, BiometricCallback callback)
          throws BiometricException
  {
    BiometricPrompt myPrompt = new BiometricPrompt(
      activity,
      androidx.core.content.ContextCompat.getMainExecutor(activity),
      new BiometricPrompt.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
          super.onAuthenticationError(errorCode, errString);
          callback.onError(errorCode, errString);
        }

        // BiometricPrompt calls this for each rejected biometric while the dialog stays open, so
        // onCancel can fire several times in one session.
        @Override
        public void onAuthenticationFailed() {
          super.onAuthenticationFailed();
          callback.onCancel();
        }

        @Override
        public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
          super.onAuthenticationSucceeded(result);
          callback.onSucceeded(result);
        }
      });

      BiometricPrompt.PromptInfo myPromptInfo = new BiometricPrompt.PromptInfo.Builder()
              .setTitle(activity.getString(R.string.biometric_dialog_title))
              .setSubtitle(activity.getString(R.string.biometric_dialog_subtitle))
              .setNegativeButtonText(activity.getString(R.string.biometric_dialog_negative_btn))
              .build();

      Cipher cipher = getCipher(Cipher.DECRYPT_MODE);
      BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(cipher);
      myPrompt.authenticate(myPromptInfo, cryptoObject);
  }

  public String decrypt(String encrypted_data, Cipher cipher)
          throws BiometricException
  {
    try {
      // NO_WRAP must match encrypt's encoding. The bytes become a String in the platform default
      // charset, the same one encrypt's getBytes used.
      byte[] encryptedData = Base64.decode(encrypted_data, Base64.NO_WRAP);
      byte[] decodedData = cipher.doFinal(encryptedData);
      return new String(decodedData);
    } catch (IllegalBlockSizeException | BadPaddingException e) {
      BiometricException.ErrorType type = BiometricException.ErrorType.DECRYPT_ERROR;
      if (e.getCause() instanceof KeyStoreException) {
        type = BiometricException.ErrorType.KEYSTORE_ERROR;
      }

      throw new BiometricException(type, e);
    }
  }

  public String encrypt(String data) throws BiometricException {
    try {
      Cipher encCipher = getCipher(Cipher.ENCRYPT_MODE);
      // RSA-OAEP limits input length: with a 2048-bit key and SHA-256, at most 256 − 2·32 − 2 =
      // 190 bytes fit, and longer data fails in doFinal.
      byte[] secret = encCipher.doFinal(data.getBytes());
      return Base64.encodeToString(secret, Base64.NO_WRAP);
    } catch (IllegalBlockSizeException | BadPaddingException e) {
      throw new BiometricException(BiometricException.ErrorType.ENCRYPT_ERROR, e);
    }
  }

  /**
   * Receives the prompt's outcome. On success, the result's CryptoObject holds the unlocked cipher
   * that decrypt needs.
   */
  public interface BiometricCallback {
    void onError(int error, CharSequence errString);
    void onSucceeded(BiometricPrompt.AuthenticationResult result);
    void onCancel();
  }
}
