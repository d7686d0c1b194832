// Stand-in for the Google Mobile Ads SDK (not the real SDK): an object handed across a binder;
// a_3.a(binder) reads one back (null for a null binder).
package c.d.b.b.f;

import android.os.IBinder;

public interface a_2 {
    class a_3 {
        public static a_2 a(IBinder binder) {
            return binder == null ? null : new b_2<>(binder);
        }
    }
}
