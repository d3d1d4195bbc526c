/*
 * CharSequence of one character repeated length times, kept as just the character and count until
 * toString builds a real array.
 */
package app.ui.main.advanced.handler;

import java.util.Arrays;

/**
 * CharSequence implementation with repeated characters.
 */
public class RepeatedCharSequence implements CharSequence {
    public final char character;
    public final int length;

    public RepeatedCharSequence(char character, int length) {
        this.character = character;
        this.length = length;
    }

    @Override public char charAt(int index) {
        if (index >= length) throw new IndexOutOfBoundsException();
        return character;
    }

    @Override
    public int length() {
        return length;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // Only the span length matters: subSequence(2, 5) gives three copies of the same
        // character.
        return new RepeatedCharSequence(character, end - start);
    }

    /**
     * Creates a String of this many repeated characters.
     */
    @Override
    public String toString() {
        // For example, ('*', 3) fills a three-slot array and yields a three-character string.
        char[] chars = new char[length];
        Arrays.fill(chars, character);
        return new String(chars);
    }
}
