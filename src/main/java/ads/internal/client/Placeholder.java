/*
 * Empty final class with no fields or methods beyond the default constructor.
 */
package ads.internal.client;

public final class Placeholder {
}
