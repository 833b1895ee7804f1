package app.novel.util;

import java.security.SecureRandom;

/**
 * String checks and id generation for the novel screens.
 */
public class StringUtils {
    private static final String ID_CHARS = "0123456789abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        // Whitespace-only strings also count as blank, for example " ".
        return str == null || str.trim().length() == 0;
    }

    /**
     * Each character is drawn by SecureRandom from the 36 digits and lower-case letters. Length 0
     * gives an empty id, and a negative length throws.
     */
    public static String generateId(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * A book whose cover address is still unknown needs its detail page fetched.
     */
    public static boolean isNeedFetch(String imgUrl) {
        return isBlank(imgUrl);
    }
}
