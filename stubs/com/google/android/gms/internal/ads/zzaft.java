// Plain stand-in for the Google Mobile Ads SDK internal class zzaft.
package com.google.android.gms.internal.ads;

public final class zzaft {
}
