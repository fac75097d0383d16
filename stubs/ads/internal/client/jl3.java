// Plain stand-in for the Google Mobile Ads SDK internal class jl3 (a provider).
package ads.internal.client;

public interface jl3<T> {
    T zzb();
}
