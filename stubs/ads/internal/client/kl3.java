// Plain stand-in for the Google Mobile Ads SDK internal class kl3 (a provider of a fixed value).
package ads.internal.client;

public final class kl3<T> implements wl3<T> {
    private final T value;

    private kl3(T value) {
        this.value = value;
    }

    public static <T> wl3<T> a(T value) {
        return new kl3<>(value);
    }

    public static <T> wl3<T> b(T value) {
        return new kl3<>(value);
    }

    @Override
    public T zzb() {
        return value;
    }
}
