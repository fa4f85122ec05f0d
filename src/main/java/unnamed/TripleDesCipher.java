package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Encrypts the passwords kept in the settings with Triple DES, as Base64 text.
 */
public final class TripleDesCipher {
    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";
    /** This program's own 24-byte key. */
    private static final byte[] KEY = "tortaria-viewer-pwd-key!".getBytes(StandardCharsets.US_ASCII);

    private TripleDesCipher() {
    }

    private static Cipher cipher(int mode) throws Exception {
        SecretKey key = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new DESedeKeySpec(KEY));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        return cipher;
    }

    public static String encrypt(String clearText) throws Exception {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(clearText.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(encrypted);
    }

    /**
     * Throws when the text is not something encrypt() produced (not Base64, wrong length or bad
     * padding).
     */
    public static String decrypt(String encryptedText) throws Exception {
        byte[] clear = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encryptedText));
        return new String(clear, StandardCharsets.UTF_8);
    }
}
