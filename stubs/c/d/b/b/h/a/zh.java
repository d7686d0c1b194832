// Stand-in for the Google Mobile Ads SDK (not the real SDK): the app-open ad as loads hand it out.
// a.a(activity, b) shows it: nothing is displayed, the show is counted and b.b, the content
// callback, is told at once that the ad was dismissed.
package c.d.b.b.h.a;

import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.dynamic.IObjectWrapper;

public class zh extends AppOpenAd {
    /** How many app-open ads have been shown. */
    public static int shown;

    public final Remote a = new Remote();
    public final Holder b = new Holder();

    /** Shows the ad. */
    public static class Remote {
        public void a(IObjectWrapper activity, Holder holder) throws RemoteException {
            shown++;
            if (holder.b != null) holder.b.onAdDismissedFullScreenContent();
        }
    }

    /** Holds the content callback of the ad. */
    public static class Holder {
        public FullScreenContentCallback b;
    }
}
