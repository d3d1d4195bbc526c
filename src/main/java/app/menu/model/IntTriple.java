/*
 * Mutable holder for three int values, with public fields set at construction.
 */
package app.menu.model;

public class IntTriple {
    public int first;
    public int second;
    public int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
