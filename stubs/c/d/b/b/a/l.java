// Stand-in for the Google Mobile Ads SDK (not the real SDK): a load error; b is its message.
package c.d.b.b.a;

public class l {
    public final String b;

    public l(String message) {
        this.b = message;
    }
}
