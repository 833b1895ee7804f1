package app.core;

/** One ingredient of a recipe and its amount. */
public class Material {
    public String name;
    /**
     * The amount is free text, not a number to compute with.
     */
    public String amount;
}
