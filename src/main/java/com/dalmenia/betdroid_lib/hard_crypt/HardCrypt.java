/*
 * Decrypts AES-CBC text whose key, IV and ciphertext travel together as three Base64 parts joined
 * by "/". readFromAssets loads an asset as one string, decrypt splits and deciphers it, and
 * decryptFromAssets chains the two, turning any failure into an empty string.
 */
package com.dalmenia.betdroid_lib.hard_crypt;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class HardCrypt {

    public static final String ALGORITHM = "AES/CBC/PKCS5Padding";
    public static final String KEY_SPEC = "AES";
    public static String UTF_8 = "UTF-8";

    /**
     * Returns null on any exception, such as fewer than three "/"-separated parts, bad Base64, a
     * key of invalid AES length or a padding error; parts after the third are ignored.
     */
    public static String decrypt(String file) {
        AlgorithmParameterSpec algorithmParameterSpec = null;
        SecretKeySpec secretKeySpec = null;
        try {
            String[] split = file.split("/");
            byte[] key = b64decode(split[0]);
            byte[] iv = b64decode(split[1]);
            byte[] encodeData = b64decode(split[2]);

            algorithmParameterSpec = new IvParameterSpec(iv);
            secretKeySpec = new SecretKeySpec(key, KEY_SPEC);
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, algorithmParameterSpec);
            byte[] decodeData = cipher.doFinal(encodeData);
            return new String(decodeData, UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decryptFromAssets(Context context, String path){

        String encrypted = readFromAssets(context, path);

        String result = null;
        if(encrypted != null && !encrypted.isEmpty()) {
            result = decrypt(encrypted);
        }

        // Maps a null from decrypt, or empty input, to "", so callers cannot tell a failure from
        // an empty plaintext.
        return  result == null ? "" : result;
    }


    /**
     * Lines are concatenated without separators, so line breaks in the asset vanish before
     * splitting; an IOException yields "".
     */
    public static String readFromAssets(Context context , String path){
        String response = "";
        try
        {
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(path)));
            String line;
            StringBuilder buffer = new StringBuilder();
            while ((line = in.readLine()) != null) {
                buffer.append(line);
            }
            in.close();

            response = buffer.toString();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return response;
    }

    private static byte[] b64decode(String string) {
        return Base64.decode(string, 0xa);
    }
}
