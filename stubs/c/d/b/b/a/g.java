// Stand-in for the Google Mobile Ads SDK (not the real SDK): a banner size in dp.
package c.d.b.b.a;

public class g {
    /** The standard 320x50 banner. */
    public static final g BANNER = new g(320, 50);

    public final int width;
    public final int height;

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
