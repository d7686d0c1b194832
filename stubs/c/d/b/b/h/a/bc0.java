// Stand-in for the Google Mobile Ads SDK (not the real SDK): an error with a message and a cause;
// a(message, cause) makes one.
package c.d.b.b.h.a;

public class bc0 extends Exception {
    public bc0(String message, Throwable cause) {
        super(message, cause);
    }

    public static bc0 a(String message, Throwable cause) {
        return new bc0(message, cause);
    }
}
