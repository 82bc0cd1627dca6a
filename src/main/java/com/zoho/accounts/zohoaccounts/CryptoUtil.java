/*
 * Provides RSA and AES helpers backed by PreferenceStore and a native library.
 * generateKeyPairIfMissing makes a 2048-bit RSA pair once and stores both halves as URL-safe
 * Base64 without line breaks. decryptWithPrivateKey rebuilds the private key from that stored
 * entry, so the pair has to be generated first. encryptAes takes its AES key from the native
 * getkey and returns URL-safe Base64, or null on any error.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Security;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.ErrorReporter;
import unnamed.PreferenceStore;

public class CryptoUtil {
    static { System.loadLibrary("native-iam-lib"); }

    public static void generateKeyPairIfMissing(Context context) throws Exception {
        // Both halves are made again if either one is missing, so the stored public and private
        // keys always belong together.
        if (PreferenceStore.get(context, "publickey") == null || PreferenceStore.get(context, "privatekey") == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            // getEncoded gives X.509 for the public key and PKCS#8 for the private key, and the
            // PKCS#8 form is what decryptWithPrivateKey parses.
            generator.initialize(2048); KeyPair keyPair = generator.generateKeyPair(); String publicKeyBase64 = Base64.encodeToString(
                    keyPair.getPublic().getEncoded(), Base64.URL_SAFE | Base64.NO_WRAP); String privateKeyBase64 = Base64.encodeToString(
                    keyPair.getPrivate().getEncoded(),
                    Base64.URL_SAFE | Base64.NO_WRAP);
            PreferenceStore.put(context, "publickey", publicKeyBase64);
            PreferenceStore.put(context, "privatekey", privateKeyBase64);
        }
    }

    public static String decryptWithPrivateKey(Context context, String encryptedData) throws Exception {
        // The decode flags match the ones used when the private key was stored.
        KeyFactory keyFactory = KeyFactory.getInstance("RSA"); String privateKeyBase64 = PreferenceStore.get(context,
                "privatekey"); PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(
                privateKeyBase64, Base64.URL_SAFE | Base64.NO_WRAP)); PrivateKey privateKey = keyFactory.generatePrivate(
                keySpec); Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", Security.getProvider("BC"));
        // The ciphertext is decoded as standard Base64, not URL-safe Base64. The plaintext bytes
        // become a String using the platform default charset.
        cipher.init(Cipher.DECRYPT_MODE, privateKey); byte[] decodedBytes = cipher.doFinal(Base64.decode(encryptedData,
                Base64.NO_WRAP)); return new String(decodedBytes);
    }

    /**
     * Returns the AES key string from the native library.
     */
    public static native String getkey();
    /**
     * Encrypt data with key using AES
     * @param originalText the clear text
     */
    public static String encryptAes(String originalText) {
        try {
            String key = getkey();
            // Key bytes use the default charset. Cipher.init rejects lengths other than 16, 24 or
            // 32 bytes, and that error lands in the catch below.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] cipherData = cipher.doFinal(originalText.getBytes("UTF-8"));
            return Base64.encodeToString(cipherData, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) { e.printStackTrace(); ErrorReporter.report(e); }
        return null;
    }
}
