package ads;

import android.view.View;

import app.ui.callbacks.ShownCallback;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Ad listener that makes an already loaded banner visible; a null listener is simply skipped.
 */
public class BannerReveal extends AdListener {
    public final AdView adView;
    public final ShownCallback listener;

    public BannerReveal(AdView adView, ShownCallback listener) {
        this.adView = adView;
        this.listener = listener;
    }

    // Shows the banner and notifies the listener
    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
        if (listener != null) listener.onShown();
    }
}
