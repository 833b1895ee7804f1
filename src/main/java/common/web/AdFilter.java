package common.web;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Tells ad requests of the web pages apart: a URL is blocked when it contains a line of the asset ad list
 * (hosts or URL parts, one a line, # starts a comment); an image ad is served the placeholder image instead.
 */
public class AdFilter {
    public static String placeholderImage = "ad_placeholder.png";
    public static List<String> adList;

    /**
     * synchronized so the list is read only once, even when calls come from several threads.
     */
    public static synchronized boolean isBlocked(Context context, String url) {
        // Loaded on the first call. The context is used only then.
        if (adList == null) {
            adList = new ArrayList<>();
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("adblock.txt"), "UTF-8"));
                for (String line; (line = reader.readLine()) != null; ) {
                    // Entries and the URL are both lower-cased, so matching ignores case.
                    line = line.trim().toLowerCase();
                    if (!line.isEmpty() && !line.startsWith("#")) adList.add(line);
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String lowerUrl = url.toLowerCase();
        for (String part : adList) {
            if (lowerUrl.contains(part)) return true;
        }
        return false;
    }

    public static boolean isImageAd(Context context, String url) {
        // Query and fragment are cut off before the extension check, so "a.jpg?x=1" is checked as
        // "a.jpg".
        String path = url.toLowerCase().split("[?#]")[0];
        // The extension test runs first, so the ad list is searched only for image URLs.
        return path.matches(".*\\.(png|jpe?g|gif|webp|bmp)") && isBlocked(context, url);
    }
}
