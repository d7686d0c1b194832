// Stand-in for the Google Mobile Ads SDK (not the real SDK): the full-screen content callback of a
// shown ad; b() is called when the ad is dismissed.
package c.d.b.b.a;

public abstract class k {
    /** The ad was dismissed. */
    public void b() {
    }
}
