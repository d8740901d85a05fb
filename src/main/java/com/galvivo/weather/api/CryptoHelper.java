package com.galvivo.weather.api;

import java.security.SecureRandom;

/**
 * Makes the per-request Nonce header (the protocol is described by the weather stand-in,
 * WeatherServer): 16 random bytes from SecureRandom as 32 lower-case hex characters.
 */
public class CryptoHelper {

    private static final CryptoHelper instance = new CryptoHelper();
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private final SecureRandom random = new SecureRandom();

    private CryptoHelper() {
    }

    public static CryptoHelper getInstance() {
        return instance;
    }

    public String newNonce() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(chars);
    }
}
