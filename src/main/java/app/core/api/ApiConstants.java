package app.core.api;

/**
 * Addresses of the novel site.
 */
public class ApiConstants {
    /**
     * Site root without a trailing slash. The field is not final, so it can be changed at run
     * time.
     */
    public static String baseUrl = "http://www.novel.example";
}
