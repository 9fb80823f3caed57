/*
 * Stand-in for an ad network's reward-video ad (the network's SDK is not served and not rebuilt).
 */
package com.bytedance.sdk.openadsdk;

import com.chelun.support.ad.data.AdData;

public class TTRewardVideoAd extends AdData {
    public TTRewardVideoAd(String packageName, String deepLink) {
        super(packageName, deepLink);
    }
}
