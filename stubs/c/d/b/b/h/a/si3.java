// Stand-in for the Google Mobile Ads SDK (not the real SDK): a value type that is only stored and
// passed around; it has no members.
package c.d.b.b.h.a;

public class si3 {
}
