// Stand-in for a library helper bundled with the Google Mobile Ads SDK (not the real code): a null
// check that throws NullPointerException with the given message.
package c.c.a.e;

public class a_2 {
    public static void a(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }
}
