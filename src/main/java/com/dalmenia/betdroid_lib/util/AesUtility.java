/*
 * AES-GCM helpers over Base64 text, plus a loader that decrypts a built-in payload into a
 * KensisConfig. Both cipher methods build the key from the string's bytes and use the same 12-byte
 * IV and 128-bit tag, so decryptGCM reads what encryptGCM writes. Any cipher failure is printed
 * and turned into an empty string.
 */
package com.dalmenia.betdroid_lib.util;

import android.util.Base64;

import com.dalmenia.betdroid_lib.initialize.loadtask.configs.KensisConfig;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AesUtility {

    /**
     * Returns Base64 of the ciphertext with its 16-byte tag appended, or "" on any error.
     */
    private static String encryptGCM(String plainData, String key) {

        byte[] iv = new byte[12];
        // getBytes() uses the platform charset; AES accepts only 16, 24 or 32 key bytes, so a
        // 32-character ASCII key gives AES-256 and other lengths fail with InvalidKeyException.
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/GCM/NoPadding");

            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
            byte[] encryptedData = cipher.doFinal(plainData.getBytes());
            // Base64.DEFAULT inserts line breaks, which Base64.decode accepts on the way back.
            return Base64.encodeToString(encryptedData, Base64.DEFAULT);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the UTF-8 plaintext, or "" if decoding, key setup or tag verification fails.
     */
    public static String decryptGCM(String encryptedSource, String key) {

        try {
            byte[] iv = new byte[12];
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");
            GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(128, iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, gcmParameterSpec);
            byte[] getDecodedBase64 = Base64.decode(encryptedSource.getBytes("UTF-8"), Base64.DEFAULT);
            // doFinal checks the trailing tag and throws AEADBadTagException, a
            // BadPaddingException, when data or key do not match.
            byte[] decryptedData = cipher.doFinal(getDecodedBase64);
            return new String(decryptedData, "UTF-8");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Decrypts the built-in payload and copies fields of its "kinesis" object into a new
     * KensisConfig; absent fields become false, "" or 0.
     */
    public static KensisConfig getDefaultKibanaKeys() {

        KensisConfig kensisConfig = new KensisConfig();
        final String key = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER";
        final String source = "HM2mntBpR9PiOF5/Oopc5Y0bfF5/8YzS95olZ+ZCqDxzZdVJ3rcKWytWBFFFFlX9M2l5fUytZd1vjnIEv/altuV3hvMQtmhIhDcmZ2lJG6N2Ch4i41FCP6csfr1UJuBmgtfTcuUnVmhgqvF/kv+f+Beu/L3YSUx9laD7DGU1QJSgmu/BDuYPo6rLhyHCB8RYySDKQlM78g7fbfRPKEnnbxbvpU1pm04rbAfmWzcRWtGIgPXTv9GtxTHA+6qNb4xZiZo6TEVJLW431wRMVFdsXoiRbwJYXiN2IpKfI8BN3QTIAqZsUw==";
        try {
            // A failed decryption yields "", which JSONObject rejects, so it surfaces as the
            // RuntimeException below, as does a missing "kinesis" object.
            JSONObject responseObject = new JSONObject(decryptGCM(source, key));
            JSONObject kinesisObj = responseObject.getJSONObject("kinesis");
            kensisConfig.setEnabled(kinesisObj.has("enabled") ? kinesisObj.getBoolean("enabled") : false);
            kensisConfig.setCCBEnabled(kinesisObj.has("CCBEnabled") ? kinesisObj.getBoolean("CCBEnabled") : false);
            kensisConfig.setStream(kinesisObj.has("stream") ? kinesisObj.getString("stream") : "");
            kensisConfig.setIdentityId(kinesisObj.has("identityId") ? kinesisObj.getString("identityId") : "");
            kensisConfig.setMinSyncCount(kinesisObj.has("minSyncCount") ? kinesisObj.getInt("minSyncCount") : 0);
            // The JSON key "regionCode" fills the region name.
            kensisConfig.setRegionName(kinesisObj.has("regionCode") ? kinesisObj.getString("regionCode") : "");
            kensisConfig.setAmazonSharedPref(kinesisObj.has("amazonSharedPref") ? kinesisObj.getString("amazonSharedPref") : "");

            return kensisConfig;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
