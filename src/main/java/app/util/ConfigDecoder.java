/*
 * Encrypts and decrypts Base64 text with AES, using a key string fetched once from native code
 * through MelvaTecJni.GetInfo. Each method cuts a 16-character key and an IV out of that string.
 * encrypt, decryptShiftedKey and decryptToken use characters 3 to 18, the two prefix methods use
 * characters 0 to 15, and all of them use the text from index 4 onward as the IV. The instance
 * methods take their transformation from the CipherConfig in ServiceLocator, while decryptToken
 * fixes AES/CBC/PKCS5Padding.
 */
package app.util;

import android.util.Base64;

import com.zx.a2_melvatec.tunnelvpn.MelvaTecJni.MelvaTecJni;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ConfigDecoder {
    /**
     * Read when the class loads. substring(3, 19) needs at least 19 characters, and a 16-byte CBC
     * IV from substring(4) needs exactly 20 ASCII characters.
     */
    public final static String secretKey = MelvaTecJni.GetInfo("key");
    public static ConfigDecoder instance;

    private ConfigDecoder() {
    }

    public static void main(String[] args) throws Exception {
    }

    public static void warmUp() throws Exception {

    }

    /**
     * Any failure, such as a wrong key, bad Base64 or bad padding, returns null, whereas the
     * instance methods return an empty string.
     */
    public static String decryptToken(String token) {

        try {

            byte[] raw = secretKey.substring(3, 19).getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(secretKey.substring(4).getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] encrypted = Base64.decode(token, Base64.DEFAULT);
            byte[] original = cipher.doFinal(encrypted);

            String originalString = new String(original, "utf-8");
            return originalString.trim();
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Exceptions that escape decryptPrefixKeyB are logged and turned into an empty string; the
     * other wrappers do the same for their own target method.
     */
    public static String decryptSafe(String str) {
        try {
            return getInstance().decryptPrefixKeyB(str);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    public static String decryptSafeShifted(String str) {
        try {
            return getInstance().decryptShiftedKey(str);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    public static String decryptSafeAlt(String str) {
        try {
            return getInstance().decryptPrefixKeyA(str);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    public static String encryptSafe(String str) {
        try {
            return getInstance().encrypt(str);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Created lazily on first use. The object has no fields, so every result depends only on the
     * static key.
     */
    public static ConfigDecoder getInstance() {
        if (instance == null) {
            instance = new ConfigDecoder();
        }
        return instance;

    }

    /**
     * Uses the same key slice and IV as encrypt, so under the same transformation it reverses
     * encrypt's output. trim also strips leading and trailing whitespace from the real plaintext.
     */
    public final String decryptShiftedKey(String str) {
        byte[] raw;
        // The key is sliced before the try, so a key shorter than 19 characters throws
        // StringIndexOutOfBoundsException to the caller instead of returning an empty string.
        String aes_key = secretKey.substring(3, 19);
        String iv = secretKey.substring(4);
        try {
            raw = aes_key.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance(ServiceLocator.resolve(CipherConfig.class).getTransformation());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
            byte[] encrypted = Base64.decode(str, Base64.DEFAULT);
            byte[] original = cipher.doFinal(encrypted);

            String originalString = new String(original, "utf-8");
            return originalString.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public final String decryptPrefixKeyA(String str) {
        byte[] raw;
        String aes_key = secretKey.substring(0, 16);
        String iv = secretKey.substring(4);
        try {
            raw = aes_key.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance(ServiceLocator.resolve(CipherConfig.class).getTransformation());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
            byte[] encrypted = Base64.decode(str, Base64.DEFAULT);
            byte[] original = cipher.doFinal(encrypted);

            String originalString = new String(original, "utf-8");
            return originalString.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same key slice, IV and steps as decryptPrefixKeyA.
     */
    public final String decryptPrefixKeyB(String str) {
        byte[] raw;
        String aes_key = secretKey.substring(0, 16);
        String iv = secretKey.substring(4);
        try {
            raw = aes_key.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance(ServiceLocator.resolve(CipherConfig.class).getTransformation());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
            byte[] encrypted = Base64.decode(str, Base64.DEFAULT);
            byte[] original = cipher.doFinal(encrypted);

            String originalString = new String(original, "utf-8");
            return originalString.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Exceptions propagate to the caller; encryptSafe is the catching variant. The key bytes here
     * use the platform default charset, which matches the ASCII bytes used by the decrypt methods
     * only for ASCII keys.
     */
    public final String encrypt(String s) throws Exception {
        String aes_key = secretKey.substring(3, 19);
        String iv = secretKey.substring(4);
        Cipher cipher = Cipher.getInstance(ServiceLocator.resolve(CipherConfig.class).getTransformation());
        byte[] raw = aes_key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
        byte[] encrypted = cipher.doFinal(s.getBytes("utf-8"));
        String res = new String(Base64.encode(encrypted, Base64.DEFAULT));
        // Base64.DEFAULT inserts line breaks, and stripping them gives single-line text that
        // Base64.decode in the decrypt methods still accepts.
        res = res.replaceAll("[\n\r]", "");
        return res;
    }


}
