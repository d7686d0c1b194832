// Stand-in for the Google Mobile Ads SDK (not the real SDK): its logger, writing to android.util.Log.
package c.d.b.b.h.a;

import android.util.Log;

public class s90 {
    /** Logs an error. */
    public static void b(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }

    /** Logs a warning. */
    public static void d(String message, Throwable cause) {
        Log.w("Ads", message, cause);
    }
}
