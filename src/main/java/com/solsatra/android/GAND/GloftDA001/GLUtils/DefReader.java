/*
 * Decrypts Base64-encoded AES data with a key derived from a password string. The password is
 * hashed with SHA-256, the first 16 hex characters of the digest are taken, and their bytes form a
 * 16-byte, 128-bit key. One shared instance is created on first use, and decrypt returns null on
 * any failure.
 */
package com.solsatra.android.GAND.GloftDA001.GLUtils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DefReader {
    private final String algorithm = "AES";
    private static DefReader instance;

    // First 16 hex characters of the SHA-256 digest of the key
    private String hashKey(final String key) {
        final StringBuffer sb = new StringBuffer();
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.reset();
            digest.update(key.getBytes("UTF-8"));
            byte[] tmp_array = digest.digest();
            // Adding 0x100 and dropping the first digit gives two lowercase hex digits per byte,
            // e.g. 0x0a becomes "10a", then "0a".
            for (int i = 0; i < tmp_array.length; i++)
                sb.append(Integer.toString((tmp_array[i] & 0xff) + 0x100, 16).substring(1));

        } catch (Exception e) {
        }
        // If hashing fails, the buffer is shorter than 16 characters, substring throws, and
        // decrypt catches it and returns null.
        return sb.toString().substring(0, 16);
    }

    public static DefReader getInstance() {
        if (instance == null)
            instance = new DefReader();
        return instance;
    }

    public String decrypt(final String _input, final String _key) {
        SecretKeySpec skeyspec;
        String data = null;
        try {
            final byte[] keys = deriveKeyBytes(_key);
            skeyspec = new SecretKeySpec(keys, algorithm);
            // The transformation names only the algorithm, so mode and padding are the provider's
            // defaults.
            final Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, skeyspec);
            final byte[] healthcheck = cipher.doFinal(Base64Coder.decode(_input));
            // The decrypted bytes are decoded with the platform default charset.
            data = new String(healthcheck);
        } catch (Exception e) {
        }
        return data;
    }

    private byte[] deriveKeyBytes(String password) throws Exception {
        final String hashedKey = hashKey(password);
        byte[] keys = hashedKey.getBytes();
        return keys;
    }
}
