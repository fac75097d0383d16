// Plain stand-in for the Google Mobile Ads SDK internal class xa (the player's analytics listener).
package ads.internal.client;

import com.google.android.gms.internal.ads.zzkc;

public interface xa {
    void A(nx3 counters);

    void B(zzkc format, rx3 evaluation);

    void L(nx3 counters);

    void N(String name, long timestamp, long duration);

    void P(nx3 counters);

    void Q(Object output, long renderTime);

    void S(String name);

    void b(za size);

    void c0(int count, long elapsed);

    void f(Exception error);

    void f0(long position);

    void i(long offset, int count);

    void j(nx3 counters);

    void l(zzkc format, rx3 evaluation);

    void m(Exception error);

    void n0(String name);

    void p0(int size, long duration, long elapsed);

    void r(Exception error);

    void s(String name, long timestamp, long duration);
}
