// Plain stand-in for the Google Mobile Ads SDK internal class mq3.
package ads.internal.client;

public final class mq3 {
}
