package com.wellenex.skin.videocache

import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.chelun.support.ad.gdt.data.GdtRewardVideoAd
import com.kwad.sdk.api.KsRewardVideoAd

/**
 * Reads the app package and deep link of a network's reward-video ad; null for null or an ad of
 * another network.
 */
object AdDataHelper {
    /**
     * as? turns null or another network's ad into null instead of throwing.
     */
    fun resolvePgm(ad: Any?): String? = (ad as? TTRewardVideoAd)?.packageName

    fun resolveScheme(ad: Any?): String? = (ad as? TTRewardVideoAd)?.deepLink

    /**
     * Only for a GdtRewardVideoAd: its package name, else adId. Any other ad gives null even when
     * adId is set.
     */
    fun resolvePgmWithFallback(ad: Any?, adId: String?): String? =
        (ad as? GdtRewardVideoAd)?.let { it.packageName ?: adId }

    fun resolvePgmKs(ad: Any?): String? = (ad as? KsRewardVideoAd)?.packageName

    fun resolveSchemeKs(ad: Any?): String? = (ad as? KsRewardVideoAd)?.deepLink
}
