// Stand-in for the Google Mobile Ads SDK (not the real SDK): a banner ad listener; subclasses
// override what they need: a(l) load failed, c() loaded.
package c.d.b.b.a;

public abstract class c_2 {
    /** The load failed. */
    public void a(l error) {
    }

    /** An ad was loaded. */
    public void c() {
    }
}
