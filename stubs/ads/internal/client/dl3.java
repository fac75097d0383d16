// Plain stand-in for the Google Mobile Ads SDK internal class dl3 (a lazy provider).
package ads.internal.client;

public interface dl3<T> extends jl3<T> {
}
