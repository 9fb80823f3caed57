/*
 * Stand-in for the ad SDK's loaded-ad wrapper (the SDK is not served and not rebuilt).
 */
package com.chelun.support.ad.business.model;

public class AdWrapper {
    private final Object adData;

    public AdWrapper(Object adData) {
        this.adData = adData;
    }

    public Object getAdData() {
        return adData;
    }
}
