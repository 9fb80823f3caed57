/*
 * Stand-in for the ad SDK's reward-video loader (the SDK and the ad networks are not served and
 * not rebuilt). A run or test puts an ad for an id; a load answers later on the main thread, as a
 * network would, with that ad, or a failure when none is there. Showing an ad calls the listener.
 */
package com.chelun.support.ad.business;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chelun.support.ad.business.listener.VideoAdListener;
import com.chelun.support.ad.business.model.AdWrapper;

import java.util.HashMap;
import java.util.Map;

public final class RewardVideoLoader {

    public interface Callback {
        void onLoaded(AdWrapper ad);

        void onFailed();
    }

    private static final Map<String, Object> ads = new HashMap<>();

    private RewardVideoLoader() {}

    /** The ad that loads of adId get from now on; null makes them fail. */
    public static void put(String adId, Object ad) {
        ads.put(adId, ad);
    }

    public static void load(Activity activity, String adId, Callback callback) {
        final Object ad = ads.get(adId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                callback.onLoaded(new AdWrapper(ad));
            } else {
                callback.onFailed();
            }
        });
    }

    public static void show(Activity activity, AdWrapper ad, VideoAdListener listener) {
        listener.onAdShow();
    }
}
