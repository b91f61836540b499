package app.util;

/**
 * The cipher transformation ConfigDecoder asks ServiceLocator for.
 */
public class CipherConfig {

    public String getTransformation() {
        return "AES/CBC/PKCS5Padding";
    }
}
