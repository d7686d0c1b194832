// Stand-in for the Google Mobile Ads SDK (not the real SDK): the SDK singleton; a(...) has nothing
// to start and tells the listener, if any, at once that the SDK is ready.
package c.d.b.b.a.d0.a;

import android.content.Context;

import c.d.b.b.a.c0.c_2;
import java.util.Collections;

public class u2 {
    private static final u2 instance = new u2();

    public static u2 b() {
        return instance;
    }

    public void a(Context context, String appId, c_2 listener) {
        if (listener != null) listener.a(Collections.emptyMap());
    }
}
