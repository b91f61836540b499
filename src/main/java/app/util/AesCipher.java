package app.util;

/**
 * AES helpers of the app's transport: request bodies are encrypted with encryptSafe, reply data
 * and the bundled configs are read with decryptSafe / decryptSafeAlt. Same key and cipher as
 * ConfigDecoder, whose methods these are.
 */
public class AesCipher {

    public static String encryptSafe(String str) {
        return ConfigDecoder.encryptSafe(str);
    }

    public static String decryptSafe(String str) {
        return ConfigDecoder.decryptSafe(str);
    }

    public static String decryptSafeAlt(String str) {
        return ConfigDecoder.decryptSafeAlt(str);
    }
}
