/*
 * Declares an empty class without fields, methods or constructors of its own.
 */
package app.cache.ui;

public class EmptyStub {
}
