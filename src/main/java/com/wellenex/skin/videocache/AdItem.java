package com.wellenex.skin.videocache;

import android.app.Activity;
import android.os.SystemClock;

import com.chelun.support.ad.business.RewardVideoLoader;
import com.chelun.support.ad.business.listener.VideoAdListener;
import com.chelun.support.ad.business.model.AdWrapper;

import tools.ad.platform.id.KeyResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One reward-video ad slot and its sub slots: a sub id with a platform key is a bid child, the
 * rest are normal children. A loaded ad is valid for openTimeOut ms and plays once.
 */
public final class AdItem {

    private final Activity activity;
    private final String adId;
    private final long openTimeOut;
    private final List<AdItem> bidChildren = new ArrayList<>();
    private final List<AdItem> normalChildren = new ArrayList<>();

    private AdWrapper adWrapper;
    private long loadTime;
    private boolean shown;
    private boolean loadFailed;

    public AdItem(Activity activity, String adId, List<String> subAdId, long openTimeOut) {
        this.activity = activity;
        this.adId = adId;
        this.openTimeOut = openTimeOut;
        for (String subId : subAdId) {
            // Children get no sub ids, so the tree is two levels deep. They share the parent's
            // activity and timeout.
            AdItem child = new AdItem(activity, subId, Collections.<String>emptyList(), openTimeOut);
            // Sorted by id prefix: "tt_123" becomes a bid child; "abc" or "xx_1" becomes a normal
            // one.
            if (KeyResolver.INSTANCE.resolveKey(subId).isEmpty()) {
                normalChildren.add(child);
            } else {
                bidChildren.add(child);
            }
        }
    }

    /** Asks the ad SDK for an ad; answered runs once the SDK has answered. */
    void load(final Runnable answered) {
        RewardVideoLoader.load(activity, adId, new RewardVideoLoader.Callback() {
            @Override public void onLoaded(AdWrapper ad) {
                adWrapper = ad;
                // elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes, so
                // the validity window is not bent by them.
                loadTime = SystemClock.elapsedRealtime();
                // A newly loaded ad may play once more, and the earlier failure no longer counts.
                shown = false;
                loadFailed = false;
                answered.run();
            }

            @Override public void onFailed() {
                // A failure drops any earlier ad, so isValid and isPlayable both turn false.
                adWrapper = null;
                loadFailed = true;
                answered.run();
            }
        });
    }

    void show(VideoAdListener listener) {
        // Marked before showing, so this ad is not served again.
        shown = true;
        RewardVideoLoader.show(activity, adWrapper, listener);
    }

    boolean isLoadFailed() {
        return loadFailed;
    }

    public boolean isValid() {
        // Example: loaded at 1000 ms with openTimeOut 5000, it is valid until elapsed time reaches
        // 6000.
        return adWrapper != null && SystemClock.elapsedRealtime() - loadTime < openTimeOut;
    }

    public boolean isPlayable() {
        // No ad is played into a finishing activity.
        return adWrapper != null && !shown && !activity.isFinishing();
    }

    public boolean isUploaded() {
        // True once the current ad has been shown. preload reloads such items.
        return adWrapper != null && shown;
    }

    public String getAdId() {
        return adId;
    }

    public AdWrapper getAdWrapper() {
        return adWrapper;
    }

    /** The platform key of this slot's id. */
    public String getAd() {
        return KeyResolver.INSTANCE.resolveKey(adId);
    }

    public List<AdItem> getBidChildren() {
        return bidChildren;
    }

    public List<AdItem> getNormalChildren() {
        return normalChildren;
    }
}
