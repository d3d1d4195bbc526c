/*
 * Concatenation shortcuts: join and of use string +, so a null part becomes "null", and builderOf
 * returns a StringBuilder holding both strings.
 */
package app.util;

/**
 * String building shortcuts.
 */
public class TextBuilder {

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String of(String text, Object value) {
        return text + value;
    }
}
