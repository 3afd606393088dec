package com.google.example.games.basegameutils;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/** Stand-in for the app's ad set-up helper: builds the banner and interstitial and requests an ad for each. */
public final class AbInit {
    private AbInit() {
    }

    public static AdView a(Activity activity, RelativeLayout layout) {
        AdView banner = new AdView(activity);
        banner.setAdSize(AdSize.BANNER);
        banner.loadAd(new AdRequest.Builder().build());
        layout.addView(banner);
        return banner;
    }

    public static InterstitialAd a(Activity activity) {
        InterstitialAd interstitial = new InterstitialAd(activity);
        interstitial.loadAd(new AdRequest.Builder().build());
        return interstitial;
    }
}
