/*
 * Immutable holder of a width, height and padding, taken from the constructor's third, fourth and
 * fifth arguments.
 */
package ads.internal.client;

import ads.internal.client.av3;

public final class DimensionHolder {
    public final int height;
    public final int padding;
    public final int width;

    public DimensionHolder(int i, int j, int width, int height, int padding, av3 marker) {
        this.width = width;
        this.height = height;
        this.padding = padding;
    }
}
