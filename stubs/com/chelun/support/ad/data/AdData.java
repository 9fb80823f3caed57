/*
 * Stand-in for the ad SDK's ad data (the SDK is not served and not rebuilt): an ad with the app
 * package it promotes and its deep link.
 */
package com.chelun.support.ad.data;

public class AdData {
    private final String packageName;
    private final String deepLink;

    public AdData(String packageName, String deepLink) {
        this.packageName = packageName;
        this.deepLink = deepLink;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDeepLink() {
        return deepLink;
    }
}
