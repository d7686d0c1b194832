// Stand-in for the Google Mobile Ads SDK (not the real SDK): the listener told when the SDK has
// started; its argument maps adapter names to their status (the stand-in has none).
package c.d.b.b.a.c0;

import java.util.Map;

public interface c_2 {
    void a(Map<String, Object> adapterStatus);
}
