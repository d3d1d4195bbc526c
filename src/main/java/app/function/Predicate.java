package app.function;

/**
 * A one-argument test; it is the stream library's Predicate, so filters can be handed to
 * Stream.filter.
 */
public interface Predicate<T> extends com.annimon.stream.function.Predicate<T> {
}
