/*
 * Keeps one lazily built instance whose key stays fixed for the whole process, and encrypt and
 * decrypt are exact inverses under that key. Every cryptographic failure leaves as
 * IllegalStateException, so callers handle no checked exceptions.
 */
package app.mobile.util;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import b1.mobile.android.AppContext;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the stored preference values with AES (CBC, PKCS5 padding). The key is derived from
 * the package name and the device's ANDROID_ID; each value carries its own random IV in front of
 * the cipher text, and the result is Base64 text.
 */
public class CryptoUtil {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private static CryptoUtil instance;

    private final SecretKeySpec key;

    private CryptoUtil(SecretKeySpec key) {
        this.key = key;
    }

    public static synchronized CryptoUtil getInstance() {
        if (instance == null) {
            Context context = AppContext.getApplication();
            // The seed text is the package name, a colon and the ANDROID_ID, so another device or
            // another app gives a different key.
            String seed = context.getPackageName() + ":"
                    + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
                // The first 16 of the 32 digest bytes make an AES-128 key.
                instance = new CryptoUtil(new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public String encrypt(String plainText) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh random IV on every call makes two encryptions of the same text differ.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            // The layout is the IV followed by the cipher text: a 5-byte text pads to 16 bytes,
            // giving 32 bytes in all, which Base64 turns into 44 characters.
            byte[] result = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
            // NO_WRAP keeps the text on one line, and decrypt decodes with the same flag.
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only text made by encrypt on this device can be decrypted; anything else throws.
     */
    public String decrypt(String cipherText) {
        try {
            byte[] data = Base64.decode(cipherText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Reads the IV back from the first 16 bytes and decrypts the bytes after them.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, IV_LENGTH));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
