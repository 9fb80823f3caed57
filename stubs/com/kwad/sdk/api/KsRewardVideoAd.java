/*
 * Stand-in for an ad network's reward-video ad (the network's SDK is not served and not rebuilt).
 */
package com.kwad.sdk.api;

import com.chelun.support.ad.data.AdData;

public class KsRewardVideoAd extends AdData {
    public KsRewardVideoAd(String packageName, String deepLink) {
        super(packageName, deepLink);
    }
}
