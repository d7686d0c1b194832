/*
 * As a banner AdListener, this class reacts to a failed load by chaining up to two fallback banner
 * loads: first the medium unit, then the regular unit. Each attempt that loads makes the container
 * visible, adds that attempt's own AdView to it and calls onShown if a listener is set. An ad unit
 * id passed to the constructor is used when FileUtils.isEmpty reports it as non-empty; otherwise
 * the matching string resource is used.
 */
package ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.ResourceIds;
import app.ui.callbacks.ShownCallback;
import com.toolkit.util.FileUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerLoader extends AdListener {
    public final FrameLayout container;
    public final AdView adView;
    public final ShownCallback listener;
    public final Context context;
    public final AdSize adSize;
    public final String mediumAdUnitId;
    public final String adUnitId;

    public BannerLoader(FrameLayout container, AdView adView, ShownCallback listener, Context context, AdSize adSize, String mediumAdUnitId, String adUnitId) {
        this.container = container;
        this.adView = adView;
        this.listener = listener;
        this.context = context;
        this.adSize = adSize;
        this.mediumAdUnitId = mediumAdUnitId;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The fallback banner is built fresh with the same size, so the failed view is never added
        // to the container.
        AdView adView = new AdView(context);
        adView.setAdSize(adSize);
        // For example, an empty mediumAdUnitId selects ResourceIds.ads_id_banner_medium instead.
        adView.setAdUnitId(FileUtils.isEmpty(mediumAdUnitId)
                ? context.getString(ResourceIds.ads_id_banner_medium)
                : mediumAdUnitId
        );
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdView adView = new AdView(context);
                adView.setAdSize(adSize);
                adView.setAdUnitId(FileUtils.isEmpty(adUnitId)
                        ? context.getString(ResourceIds.ads_id_banner)
                        : adUnitId
                );
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        container.setVisibility(View.VISIBLE);
                        // Here adView is the local view created in this failure handler, not the
                        // field, so the view that actually loaded is the one attached.
                        container.addView(adView);
                        if (listener != null) listener.onShown();
                    }
                });
                // This last attempt overrides only onAdLoaded, so a third failure ends the chain
                // without touching the container or the listener.
                adView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
                container.addView(adView);
                if (listener != null) listener.onShown();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdLoaded() {
        container.setVisibility(View.VISIBLE);
        // Here adView is the field, the banner this listener was built for, because no local
        // shadows it at this level.
        container.addView(adView);
        if (listener != null) listener.onShown();
    }
}
