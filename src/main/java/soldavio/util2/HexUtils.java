package soldavio.util2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Lowercase hex MD5 digests for request signs and stored-file names.
 */
public final class HexUtils {

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Lowercase hex MD5 of the UTF-8 bytes; "" if MD5 is unavailable.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            char[] cs = new char[digest.length * 2];
            int i = 0;
            for (byte b : digest) {
                cs[i++] = HEX_DIGITS[(b & 0xF0) >>> 4];
                cs[i++] = HEX_DIGITS[b & 0x0F];
            }
            return new String(cs);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * Request sign and password digest.
     */
    public static String hash(String text) {
        return md5(text);
    }

    /**
     * Sign of the pay-centre page parameters.
     */
    public static String hexSign(String text) {
        return md5(text);
    }

    /**
     * Last path segment: the file's own name.
     */
    public static String getFileName(String path) {
        return new File(path).getName();
    }
}
