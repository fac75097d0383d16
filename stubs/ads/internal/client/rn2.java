// Plain stand-in for the Google Mobile Ads SDK internal class rn2 (a pipeline stage listener).
package ads.internal.client;

public interface rn2 {
    void j(kn2 stage, String name, Throwable error);

    void m(kn2 stage, String name);

    void q(kn2 stage, String name);

    void w(kn2 stage, String name);
}
