/*
 * Stand-in for the ad SDK's reward-video listener (the SDK is not served and not rebuilt).
 */
package com.chelun.support.ad.business.listener;

public interface VideoAdListener {
    void onAdShow();
}
