// Plain stand-in for the Google Mobile Ads SDK internal class kn2 (a pipeline stage).
package ads.internal.client;

public enum kn2 {
    RENDERER
}
