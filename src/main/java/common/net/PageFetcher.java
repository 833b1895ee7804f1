package common.net;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a page and cuts one value out of it.
 */
public class PageFetcher {

    /**
     * Returns the first group of the first match of regex in the page at url. A failed download, an
     * error status or no match throws, so callers treat all three as a failed fetch.
     */
    public static String fetchMatch(String url, String regex) throws IOException {
        // A new client is made for each call. try-with-resources closes the response even when one
        // of the throws below leaves early.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // DOTALL lets . cross line breaks, so a value spread over several lines still matches.
            Matcher matcher = Pattern.compile(regex, Pattern.DOTALL).matcher(response.body().string());
            if (!matcher.find()) {
                throw new IOException("no match of " + regex + " in " + url);
            }
            // The regex must have at least one group, or this throws. The result is null when that
            // group did not take part in the match.
            return matcher.group(1);
        }
    }
}
