/*
 * Plain concatenation helpers: join glues three strings in order, and create starts a
 * StringBuilder from text.
 */
package app.text;

/**
 * String building shortcuts.
 */
public class TextBuilder {

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
