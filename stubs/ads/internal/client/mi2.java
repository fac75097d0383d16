// Plain stand-in for the Google Mobile Ads SDK internal class mi2.
package ads.internal.client;

public interface mi2 {
    qi2 zza();

    ji2 zzb();
}
