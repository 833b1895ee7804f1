/*
 * Pairs a numeric id with a name, with public fields and read-only accessors.
 */
package app.item;

public class IdNamePair {
    public long id;
    public String name;

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
