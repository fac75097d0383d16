// Plain stand-in for the Google Mobile Ads SDK internal class il3 (a provider that keeps its first value).
package ads.internal.client;

public final class il3<T> implements wl3<T> {
    private final wl3<T> provider;
    private T value;

    private il3(wl3<T> provider) {
        this.provider = provider;
    }

    public static <T> wl3<T> a(wl3<T> provider) {
        return new il3<>(provider);
    }

    @Override
    public synchronized T zzb() {
        if (value == null) {
            value = provider.zzb();
        }
        return value;
    }
}
