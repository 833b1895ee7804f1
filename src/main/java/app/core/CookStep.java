package app.core;

/** One step of a recipe's method. */
public class CookStep {
    /**
     * The step's text, shown as given.
     */
    public String description;
    /**
     * Address of the step's picture, kept as plain text.
     */
    public String imageUrl;
}
