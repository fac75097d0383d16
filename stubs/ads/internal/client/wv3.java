// Plain stand-in for the Google Mobile Ads SDK internal class wv3 (a player event listener).
package ads.internal.client;

import com.google.android.gms.internal.ads.zzaft;
import com.google.android.gms.internal.ads.zzkc;

import java.util.List;

public interface wv3 {
    void C(fo3 metadata);

    void E(boolean enabled);

    void G(List list);

    void H(er3 error);

    void I(int reason);

    void M(boolean enabled, int reason);

    void R(mr3 oldPosition, mr3 newPosition, int reason);

    void T(mq3 parameters);

    void V(ps3 timeline, int reason);

    void W(boolean enabled, int state);

    void a(boolean enabled);

    void b0(zzkc format);

    void c(boolean enabled);

    void d(boolean enabled);

    void h(int state);

    void l0(zzaft groups, e5 selections);

    void n();

    void r0(boolean enabled);

    void t(zzkc format);

    void u(iq3 item, int reason);
}
