/*
 * Two script choices, recovered by ordinal through get or by exact constant name through
 * fromString.
 */
package app.data.enums;

public enum ScriptType {
    simplified,
    traditional;

    public static ScriptType get(int ordinal) {
        return ScriptType.values()[ordinal];
    }

    public static ScriptType fromString(String name) {
        return ScriptType.valueOf(name);
    }
}
