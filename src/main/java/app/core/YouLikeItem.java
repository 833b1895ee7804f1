package app.core;

/** A recommended recipe. */
public class YouLikeItem {
    public String name;
    /**
     * Address of the recommended recipe's picture, kept as given.
     */
    public String imageUrl;
}
