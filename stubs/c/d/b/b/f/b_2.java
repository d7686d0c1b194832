// Stand-in for the Google Mobile Ads SDK (not the real SDK): wraps an object (e.g. an Activity)
// to hand it to the SDK.
package c.d.b.b.f;

public class b_2<T> implements a_2 {
    public final T a;

    public b_2(T object) {
        this.a = object;
    }
}
