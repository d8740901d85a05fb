package com.galvivo.weather.api;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts "aesgcm" replies. The one definition of the reply encryption, shared by the app and by
 * the weather server stand-in (stubs/), which calls {@link #encrypt}.
 *
 * <h3>Protocol between the app and the weather server</h3>
 * <ul>
 * <li>Requests: POST to baseUrl + the path in ApiService/ApiService2, body = the Gson JSON of the
 * request model (BaseRequestModel fields appid, app_version, os_type, os_version, tz, ts, expire,
 * sign, cuid, machine, channel plus the model's own). ImageService: PUT of raw image bytes
 * (Content-Type image/jpeg) to an absolute upload_url, and a plain GET download.</li>
 * <li>Request headers (NetworkInterceptor): "Authorization: &lt;token&gt;" when a token is stored;
 * "Accept-Encoding: aesgcm" always, plus "Accept-Encoding: gzip" for @JsonRequest methods;
 * "Nonce: &lt;32 hex chars&gt;", fresh for every request (CryptoHelper.newNonce()). The session
 * cookie UFO-SESSION-ID, once a reply has set it, goes back with every request.</li>
 * <li>Reply headers: "Authorization: &lt;token&gt;" in any reply replaces the stored token.
 * "Content-Encoding: aesgcm" when the request offered aesgcm: the body is {@link #encrypt} of the
 * UTF-8 JSON under that request's Nonce. Otherwise "Content-Encoding: gzip" when gzip was offered,
 * or a plain body. Never both: the app decrypts to text before any gunzip.</li>
 * <li>Frame of an aesgcm body: 12-byte random IV, then the AES-GCM ciphertext with its 16-byte tag
 * appended (as javax.crypto's AES/GCM/NoPadding writes it). Key: SHA-256 of the Nonce header
 * text (its UTF-8 bytes), a 256-bit AES key. No associated data.</li>
 * <li>Envelope: a JSON object {"code": 0, "message": "...", ...the response model's fields at the
 * top level}. code 0 is success (BaseResponseModel.isSuccess()); any other code makes the call
 * fail with RespCodeException(responseCode = code, message shown to the user). HTTP errors,
 * timeouts (408) and no connection (512) map to ErrorHelper's codes.</li>
 * </ul>
 */
public class NonceManager {

    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private static final NonceManager instance = new NonceManager();

    private final SecureRandom random = new SecureRandom();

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

    /**
     * The server side: seals plain for the request that carried nonce into the frame that
     * {@link #decrypt} opens.
     */
    public byte[] encrypt(byte[] plain, String nonce) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(nonce), new GCMParameterSpec(TAG_BITS, iv));
        byte[] sealed = cipher.doFinal(plain);
        byte[] frame = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, frame, IV_LENGTH, sealed.length);
        return frame;
    }

    private static SecretKeySpec keyOf(String nonce) throws GeneralSecurityException {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(nonce.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(key, "AES");
    }
}
