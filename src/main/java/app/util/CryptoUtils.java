/*
 * Hashing helpers that return lowercase hex strings: an HMAC-SHA256 of a UTF-8 key and data, and a
 * plain SHA-256 digest.
 */
package app.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    public static final String SHA1_ALGORITHM = "SHA-1";
    public static final String MD5_ALGORITHM = "MD5";
    public static final String SHA256_ALGORITHM = "SHA-256";
    public static final int KEY_BITS = 1024;
    public static final int BYTE_BITS = 8;
    public static SecureRandom secureRandom = new SecureRandom();

    public static String hmacSha256Hex(String key, String data) {
        StringBuilder builder = new StringBuilder();
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
            sha256_HMAC.init(secretKey);

            byte[] result = sha256_HMAC.doFinal(data.getBytes("UTF-8"));
            for (byte b : result) {
                // OR-ing 0x100 forces three hex digits so the substring keeps two, with a leading
                // zero where needed; byte 0x0A gives 10a, then 0a.
                builder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            }
        } catch (Exception ex) {
        }
        // Any exception, such as a null key, leaves the builder empty and yields an empty string.
        return builder.toString();
    }


    public static String sha256Hex(String msg) {
        try {
            // getBytes() here uses the platform default charset, unlike the UTF-8 encoding in
            // hmacSha256Hex.
            byte[] bytes = MessageDigest.getInstance("SHA-256").digest(msg.getBytes());
            // Signum 1 keeps the value positive, and toString(16) drops leading zero digits, so a
            // digest starting with byte 0x00 gives only 62 characters before padding.
            String hash = new BigInteger(1, bytes).toString(16);
            // pad with leading zeros up to 64 characters
            while (hash.length() < 64) {
                hash = "0" + hash;
            }
            return hash;
        } catch (NoSuchAlgorithmException e) {
            System.out.println("Exception thrown for incorrect algorithm: " + e);
            return null;

        }
    }
}
