/*
 * Checks SnjaAds against the stub ad SDK under Robolectric. Each test gets a fresh SnjaAds on the
 * application context. Every ad request is answered only when the main looper is idled, and it
 * succeeds unless offline() has cleared the active network. The first idle in a test also answers
 * any request SnjaAds made while being constructed.
 */
package me.galtevio.offlinewallpaper.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SnjaAdsTest {
    Context context = RuntimeEnvironment.getApplication();
    SnjaAds ads = new SnjaAds(context);

    /**
     * Runs the queued stub answers; until then no ad has loaded or failed.
     */
    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With no active network info, every later stub answer reports ERROR_CODE_NETWORK_ERROR.
     */
    void offline() {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void preloadsInterstitialAndShowsItAtMostOnceInTenSeconds() {
        idle();
        assertTrue(ads.interstitialAd.isLoaded());
        ads.show();
        assertFalse(ads.interstitialAd.isLoaded());
        idle();
        // This show comes within ten seconds of the first, so the reloaded interstitial stays
        // loaded instead of being shown.
        ads.show();
        assertTrue(ads.interstitialAd.isLoaded());
    }

    @Test
    public void bannerStaysOnceAndFailedBannerIsRemoved() {
        FrameLayout container = new FrameLayout(context);
        ads.banner(container);
        // The repeated call must not add a second view.
        ads.banner(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        offline();
        // Offline, this banner request fails, and the failure must take the view out of the
        // container.
        ads.banner(container);
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeAdsArriveAsOneListOrOnceEmptyOnFailure() {
        List<Integer> sizes = new ArrayList<>();
        ads.admob_native(3, nativeAds -> sizes.add(nativeAds.size()));
        idle();
        offline();
        // This request fails, so the callback should run once with an empty list rather than not
        // at all.
        ads.admob_native(3, nativeAds -> sizes.add(nativeAds.size()));
        idle();
        assertEquals(Arrays.asList(3, 0), sizes);
    }
}
