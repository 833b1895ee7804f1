package app.data.enums;

/**
 * Each source carries its display text; ordinal order is what get(int) indexes.
 */
public enum NovelSource {
    tianlai("天籁小说"),
    biquge("笔趣阁");

    public String text;

    NovelSource(String text){
        this.text = text;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException for an ordinal outside 0..1.
     */
    public static NovelSource get(int ordinal) {
        return NovelSource.values()[ordinal];
    }

    /**
     * Throws IllegalArgumentException unless name exactly matches a constant name.
     */
    public static NovelSource fromString(String name) {
        return NovelSource.valueOf(name);
    }
}
