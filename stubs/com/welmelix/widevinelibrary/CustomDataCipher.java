// Stand-in for the Widevine download library's custom-data cipher (its sources are not in the
// tree; the licence server's own scheme is unknown): AES with a key derived from the site key by
// SHA-256, the cipher text written as hex in the given alphabet. decrypt(encrypt(x)) == x.
package com.welmelix.widevinelibrary;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CustomDataCipher {
    private final SecretKeySpec key;
    private final String alphabet;

    public CustomDataCipher(String siteKey, String alphabet) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(siteKey).getBytes(StandardCharsets.UTF_8));
            this.key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        this.alphabet = alphabet;
    }

    public String encrypt(String plain) throws WelmelixEncrypterException {
        byte[] data = run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8));
        StringBuilder out = new StringBuilder();
        for (byte b : data) {
            out.append(alphabet.charAt((b >> 4) & 0xF)).append(alphabet.charAt(b & 0xF));
        }
        return out.toString();
    }

    public String decrypt(String encoded) throws WelmelixEncrypterException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i + 1 < encoded.length(); i += 2) {
            int high = alphabet.indexOf(encoded.charAt(i));
            int low = alphabet.indexOf(encoded.charAt(i + 1));
            if (high < 0 || low < 0) throw new WelmelixEncrypterException("not in the cipher alphabet: " + encoded);
            bytes.write((high << 4) | low);
        }
        return new String(run(Cipher.DECRYPT_MODE, bytes.toByteArray()), StandardCharsets.UTF_8);
    }

    private byte[] run(int mode, byte[] input) throws WelmelixEncrypterException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, key);
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new WelmelixEncrypterException(e);
        }
    }
}
