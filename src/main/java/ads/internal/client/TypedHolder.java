/*
 * Generic marker interface that declares no methods, so any class may implement it for any T.
 */
package ads.internal.client;

public interface TypedHolder<T> {
}
