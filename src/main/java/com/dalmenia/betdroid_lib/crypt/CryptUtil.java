package com.dalmenia.betdroid_lib.crypt;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.util.Tuple;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import logging.AppLogger;

/**
 * Encrypts the values the app keeps about the user with an AES key. The key lives in the Android
 * key store; where that store is missing it is kept in the app's private preferences.
 */
public class CryptUtil {

    /**
     * What decrypt gives for a value it cannot read.
     */
    public static final String DECRYPT_EXCEPTION = "decrypt_exception";

    private static final String TAG = "CryptUtil";
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "betdroid_user_data_key";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_LENGTH_BITS = 128;
    private static final String FALLBACK_PREFS = "crypt_util";
    private static final String SEPARATOR = "/";

    private static KeyStore sKeyStore;

    /**
     * Opens the key store; without one the private-preferences key is used.
     */
    public static synchronized void initialize() {
        if (sKeyStore != null) {
            return;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
            keyStore.load(null);
            sKeyStore = keyStore;
        } catch (Exception e) {
            AppLogger.d(TAG, "Android key store not available: " + e);
            sKeyStore = null;
        }
    }

    private static SharedPreferences fallbackPrefs() {
        return BetdroidApplication.instance().getSharedPreferences(FALLBACK_PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized boolean hasKey() {
        initialize();
        try {
            if (sKeyStore != null) {
                return sKeyStore.containsAlias(KEY_ALIAS);
            }
            return fallbackPrefs().contains(KEY_ALIAS);
        } catch (Exception e) {
            return false;
        }
    }

    public static synchronized void generateKeyIfNeed() {
        if (hasKey()) {
            return;
        }
        try {
            if (sKeyStore != null) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
                generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setKeySize(256)
                        .build());
                generator.generateKey();
            } else {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                byte[] encoded = generator.generateKey().getEncoded();
                fallbackPrefs().edit().putString(KEY_ALIAS, Base64.encodeToString(encoded, Base64.NO_WRAP)).commit();
            }
        } catch (Exception e) {
            AppLogger.d(TAG, "Key generation failed: " + e);
        }
    }

    private static SecretKey getKey() throws Exception {
        generateKeyIfNeed();
        if (sKeyStore != null) {
            return (SecretKey) sKeyStore.getKey(KEY_ALIAS, null);
        }
        String encoded = fallbackPrefs().getString(KEY_ALIAS, null);
        if (encoded == null) {
            return null;
        }
        return new SecretKeySpec(Base64.decode(encoded, Base64.NO_WRAP), "AES");
    }

    /**
     * Base64 of the IV followed by the cipher text; null when encryption fails.
     */
    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            SecretKey key = getKey();
            if (key == null) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            if (sKeyStore != null) {
                cipher.init(Cipher.ENCRYPT_MODE, key);
            } else {
                byte[] iv = new byte[IV_LENGTH];
                new SecureRandom().nextBytes(iv);
                cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_LENGTH_BITS, iv));
            }
            byte[] iv = cipher.getIV();
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] result = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, result, 0, iv.length);
            System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            AppLogger.d(TAG, "Encryption failed: " + e);
            return null;
        }
    }

    /**
     * Null for null; DECRYPT_EXCEPTION when the value cannot be decrypted.
     */
    public static String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            SecretKey key = getKey();
            byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
            if (key == null || data.length <= IV_LENGTH) {
                return DECRYPT_EXCEPTION;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_LENGTH_BITS, data, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            AppLogger.d(TAG, "Decryption failed: " + e);
            return DECRYPT_EXCEPTION;
        }
    }

    /**
     * Joins two strings as "a/b", each part URL-safe Base64 so it holds no "/".
     */
    public static String packStrings(String first, String second) {
        return encodePart(first) + SEPARATOR + encodePart(second);
    }

    /**
     * Reverse of packStrings; null when the text is not a packed pair.
     */
    public static Tuple.AB<String, String> unpackStrings(String packed) {
        if (packed == null) {
            return null;
        }
        int index = packed.indexOf(SEPARATOR);
        if (index < 0) {
            return null;
        }
        try {
            return Tuple.of(decodePart(packed.substring(0, index)), decodePart(packed.substring(index + 1)));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String encodePart(String value) {
        if (value == null) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    private static String decodePart(String value) {
        return new String(Base64.decode(value, Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
