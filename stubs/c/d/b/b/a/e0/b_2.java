// Stand-in for the Google Mobile Ads SDK (not the real SDK): the interstitial load callback;
// subclasses override what they need: a(Object) loaded (an e0.a_2), a(l) failed.
package c.d.b.b.a.e0;

import c.d.b.b.a.l;

public abstract class b_2 {
    /** The ad was loaded. */
    public void a(Object ad) {
    }

    /** The load failed. */
    public void a(l error) {
    }
}
