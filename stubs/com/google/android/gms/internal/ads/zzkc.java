// Plain stand-in for the Google Mobile Ads SDK internal class zzkc.
package com.google.android.gms.internal.ads;

public final class zzkc {
}
