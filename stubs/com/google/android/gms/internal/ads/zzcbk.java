// Plain stand-in for the Google Mobile Ads SDK internal class zzcbk (a pool request).
package com.google.android.gms.internal.ads;

public final class zzcbk {
    public String p;
    public String v;
}
