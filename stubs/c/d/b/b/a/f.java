// Stand-in for the Google Mobile Ads SDK (not the real SDK): an ad request, built from its empty
// builder f.a_2; it carries nothing.
package c.d.b.b.a;

public class f {
    public f(a_2 builder) {
    }

    /** The request builder. */
    public static class a_2 {
    }
}
