/*
 * Shows SnjaAds at work on a Robolectric activity, using the stub ad SDK. It asks for a banner and
 * two native ads, lets the stub answers arrive, then calls show and prints what came back.
 */
package me.galtevio.offlinewallpaper.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// A screen that uses SnjaAds: run with mvn -B test -Dtest=SnjaAdsExample
@RunWith(RobolectricTestRunner.class)
public class SnjaAdsExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        SnjaAds ads = new SnjaAds(activity);
        ads.banner(container);
        ads.admob_native(2, nativeAds -> System.out.println("native ads: " + nativeAds.size()));
        // Stub ad requests answer through posts to the main looper, so nothing loads until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        ads.show();
        System.out.println("banner views in container: " + container.getChildCount());
        System.out.println("interstitial shown: " + !ads.interstitialAd.isLoaded());
    }
}
