/*
 * Five theme modes; get indexes values() by ordinal, so reordering constants changes which mode a
 * stored ordinal means.
 */
package app.data.enums;

public enum ThemeMode {
    protectedEye,
    common,
    blueDeep,
    leather,
    breen;

    public static ThemeMode get(int ordinal) {
        return ThemeMode.values()[ordinal];
    }

    public static ThemeMode fromString(String name) {
        return ThemeMode.valueOf(name);
    }
}
