/*
 * Stand-in for the ad SDK's clickable ad view (the SDK is not served and not rebuilt); AdConfig
 * only names the type.
 */
package com.chelun.support.ad.view;

public class ClickAdView {
}
