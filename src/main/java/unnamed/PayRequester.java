/*
 * One shared instance seals every report with a fresh random IV, so the same inputs never give the
 * same output. To open a report, decode the Base64, split off the first 12 bytes as the IV, and
 * check the 128-bit tag against the same URL and client id.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Seals a report for the pay service: AES-GCM under the SHA-256 of the given key, bound to the
 * service's response URL and client id (authenticated, not encrypted), as Base64 of IV + ciphertext.
 */
public final class PayRequester {

    private static final PayRequester INSTANCE = new PayRequester();
    private static final int IV_BYTES = 12;
    private static final int TAG_BITS = 128;

    private final SecureRandom random = new SecureRandom();

    private PayRequester() {
    }

    public static PayRequester getInstance() {
        return INSTANCE;
    }

    public String encrypt(String json, String key, String responseUrl, String cid) {
        try {
            // Hashing gives exactly 32 bytes, so any key string yields an AES-256 key.
            byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] iv = new byte[IV_BYTES];
            // A new IV is drawn on every call; GCM must never reuse an IV under the same key.
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(TAG_BITS, iv));
            // The URL and client id are joined with no separator, so the opener must join them the
            // same way.
            cipher.updateAAD((responseUrl + cid).getBytes(StandardCharsets.UTF_8));
            byte[] sealed = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
            // Layout: 12 IV bytes, then the ciphertext with its 16-byte tag appended. A 10-byte
            // JSON gives 38 bytes, which is 52 Base64 characters.
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            // Algorithm errors become unchecked; a null key or json throws NullPointerException
            // before reaching this point.
            throw new IllegalStateException(e);
        }
    }
}
