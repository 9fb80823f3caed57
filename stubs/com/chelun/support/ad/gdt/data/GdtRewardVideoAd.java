/*
 * Stand-in for an ad network's reward-video ad (the network's SDK is not served and not rebuilt).
 */
package com.chelun.support.ad.gdt.data;

import com.chelun.support.ad.data.AdData;

public class GdtRewardVideoAd extends AdData {
    public GdtRewardVideoAd(String packageName, String deepLink) {
        super(packageName, deepLink);
    }
}
