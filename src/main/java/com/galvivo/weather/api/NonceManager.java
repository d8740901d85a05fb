package com.galvivo.weather.api;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts "aesgcm" replies of the weather server: a 12-byte IV, then the AES-GCM ciphertext with
 * its 16-byte tag; the key is the SHA-256 of the request's Nonce header text.
 */
public class NonceManager {

    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private static final NonceManager instance = new NonceManager();

    private NonceManager() {
    }

    public static NonceManager getInstance() {
        return instance;
    }

    /**
     * Opens an aesgcm frame made for the request that carried nonce, and returns its UTF-8 text.
     */
    public String decrypt(byte[] bytes, String nonce) throws GeneralSecurityException {
        if (bytes == null || bytes.length < IV_LENGTH) {
            throw new GeneralSecurityException("aesgcm frame too short");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, keyOf(nonce),
                new GCMParameterSpec(TAG_BITS, Arrays.copyOfRange(bytes, 0, IV_LENGTH)));
        byte[] plain = cipher.doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static SecretKeySpec keyOf(String nonce) throws GeneralSecurityException {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(nonce.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(key, "AES");
    }
}
