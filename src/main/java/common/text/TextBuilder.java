/*
 * Returns a new StringBuilder that starts with the given text.
 */
package common.text;

/**
 * String building shortcut.
 */
public class TextBuilder {

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
