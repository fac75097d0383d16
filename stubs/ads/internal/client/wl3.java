// Plain stand-in for the Google Mobile Ads SDK internal class wl3 (a provider).
package ads.internal.client;

public interface wl3<T> extends jl3<T> {
}
