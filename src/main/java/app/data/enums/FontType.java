/*
 * Font choices, each carrying a path string; get indexes values() by ordinal and fromString needs
 * an exact constant name.
 */
package app.data.enums;

public enum FontType {
    默认字体("");

    public String path;

    FontType(String path){
        this.path = path;
    }

    public static FontType get(int ordinal) {
        return FontType.values()[ordinal];
    }

    public static FontType fromString(String name) {
        return FontType.valueOf(name);
    }
}
