/*
 * Sets up mobile ads and shows them: the constructor opens a private "adstimer" preferences store
 * and calls restart, which initializes the ads SDK and prepares an interstitial that reloads
 * itself after each close. banner puts a banner into a container and clears it again if loading
 * fails. show limits interstitials by the seconds since the last display and saves each display
 * time. admob_native gathers native ads and passes them to a callback. restart sets INTERVAL and
 * last_showing, and show reads and updates them.
 */
package me.galtevio.offlinewallpaper.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Date;

public class SnjaAds {

    /**
     * Created once in restart and reused by every show call; it is reloaded after each close and
     * after each show attempt.
     */
    InterstitialAd interstitialAd;
    Context context;
    /**
     * Minimum number of whole seconds between interstitial displays, set in restart.
     */
    private int INTERVAL;
    /**
     * Epoch milliseconds of the last display, compared against the current time in show.
     */
    private long last_showing;
    /**
     * Key "ads" holds the last display time.
     */
    SharedPreferences preferences;

    public SnjaAds(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("adstimer", Context.MODE_PRIVATE);
        restart();
    }

    private void restart() {
        last_showing = preferences.getLong("ads", new Date().getTime());
        INTERVAL = 10;//seconds
        // Starting from a fixed past date makes the first show call pass the interval check.
        last_showing = new Date("01/01/2018").getTime();
        preferences.edit().putLong("ads", last_showing).apply();
        MobileAds.initialize(context);
        if (!"ca-app-pub-0000000000000000/0000000001".trim().isEmpty()) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
            // Reloading on close keeps an ad ready for the next show call.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            // Initial request so an ad can be loaded before the first show call.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        if (!"".trim().isEmpty()) {
            StartAppSDK.init(context, "", false);
            StartAppAd.disableSplash();
        }
    }

    public void banner(ViewGroup v) {
        // Defaults to the smart banner size.
        banner(v, AdSize.SMART_BANNER);
    }

    public void banner(ViewGroup v, AdSize size) {
        if ("ca-app-pub-0000000000000000/0000000002".trim().isEmpty()) return;
        // Clearing first keeps repeated calls from stacking banners in the same container.
        v.removeAllViews();
        AdView adView = new AdView(context);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        adView.setAdSize(size);
        v.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // On failure the container is left empty instead of holding an unfilled ad view.
                v.removeAllViews();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void show() {
        Date now = new Date();
        // Elapsed time in whole seconds. For example, 10999 ms gives 10, which is not above
        // INTERVAL, so at least 11000 ms must pass.
        long elapsed_seconds = (now.getTime() - last_showing) / 1000;
        if (elapsed_seconds > INTERVAL) {
            // The time is saved even when no ad is loaded, so the next attempt must again wait
            // INTERVAL.
            last_showing = now.getTime();
            preferences.edit().putLong("ads", last_showing).apply();
            boolean startapp = true;
            if (!"ca-app-pub-0000000000000000/0000000001".trim().isEmpty()) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    startapp = false;
                }
                // A new ad is requested after every attempt, whether or not one was shown.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
            if (!"".trim().isEmpty() && startapp)
                StartAppAd.showAd(context);
        }
    }

    /**
     * size is both the number of ads requested and the count at which the listener fires.
     */
    public void admob_native(int size, NativeAdListener listener) {
        if ("ca-app-pub-0000000000000000/0000000003".trim().isEmpty()) return;
        final ArrayList<UnifiedNativeAd> natives = new ArrayList<>();
        AdLoader adLoader = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000003")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        natives.add(unifiedNativeAd);
                        // Fires when the list reaches exactly size, so with size 3 it fires on the
                        // third loaded ad.
                        if (natives.size() == size) {
                            listener.onNativeAds(natives);
                        }
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        // A failure hands over whatever was collected so far, which may be empty.
                        listener.onNativeAds(natives);
                    }
                })
                .build();
        adLoader.loadAds(new AdRequest.Builder().build(), size);
    }

    /**
     * Receives the native ads gathered by admob_native.
     */
    public interface NativeAdListener {
        public void onNativeAds(ArrayList<UnifiedNativeAd> nativeAds);
    }
}
