/*
 * Robolectric tests that drive the shared RewardVideoManager through createAd, init and requestAd,
 * with ads supplied per id by RewardVideoLoader.put. Loads answer on the main looper, so results
 * and callbacks only appear after idle runs it. Logs reach the AppServer rule's server as
 * form-encoded curStat posts, which nextLog reads back. Each test calls init with its own configs,
 * since the manager is one INSTANCE for the whole run.
 */
package com.wellenex.skin.videocache

import android.app.Activity
import android.os.Looper
import app.ad.model.AdStrings
import app.ad.model.OpenAdInfoModel
import app.ad.model.VideoInstanceConfigModel
import app.db.event.AdEventStore
import app.net.AppServer
import base.module.common.config.AppConfig
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.chelun.support.ad.business.RewardVideoLoader
import com.chelun.support.ad.gdt.data.GdtRewardVideoAd
import com.kwad.sdk.api.KsRewardVideoAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RewardVideoManagerTest {
    /**
     * One instance for all tests; aSecondInitReplacesTheFirst shows a new init drops the configs
     * of the last one.
     */
    private val manager = RewardVideoManager.INSTANCE
    @get:Rule
    val appServer = AppServer()
    private val server = appServer.server
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Counts calls of requestAd's show callback; one served request in the first test leaves it at
     * 1.
     */
    private var shown = 0

    /**
     * Builds a config keyed "key_" plus adId with the given children and loadType; in the first
     * test "gdt_102" lands in bidChildren and "103" in normalChildren.
     */
    private fun config(adId: String, loadType: Int, vararg subIds: String) =
        manager.createAd(activity, "key_$adId", adId, subIds.toList(), 60_000, loadType)

    private fun init(vararg configs: VideoInstanceConfigModel) {
        manager.init(activity, arrayListOf(*configs), null)
        idle()
    }

    /**
     * Runs the queued main-looper tasks, where RewardVideoLoader posts each load's answer.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun request() = manager.requestAd { shown++ }

    /** The form fields of the next curStat log. */
    private fun nextLog(): Map<String, String> {
        // Waits up to five seconds; the !! fails the test when no log arrives.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/common/curStat", request.path)
        // Splits the body on "&", keys before the first "=", values URL-decoded, so
        // "cur_aid=tt_101" becomes cur_aid to tt_101.
        return request.body.readUtf8().split("&").associate {
            it.substringBefore("=") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }
    }

    @Test
    fun initLoadsAndCallsBackThenRequestShowsAnAdAndLogsIt() {
        RewardVideoLoader.put("tt_101", TTRewardVideoAd("com.game.one", "one://open"))
        RewardVideoLoader.put("103", GdtRewardVideoAd("com.game.two", null))
        val config = config("tt_101", 0, "gdt_102", "103")
        assertEquals(listOf("gdt_102"), config.videoCacheModel.bidChildren.map { it.adId })
        assertEquals(listOf("103"), config.videoCacheModel.normalChildren.map { it.adId })
        var finished = false

        // The finish callback is not run inside init; it only fires once idle lets the loads
        // answer.
        manager.init(activity, arrayListOf(config)) { finished = true }
        assertFalse(finished)
        idle()
        assertTrue(finished)
        // The main id maps to its key, and the bid child is recorded under "gdt".
        assertEquals(mapOf("tt_101" to "key_tt_101", "gdt" to "gdt_102"), manager.adIdMap)

        val served = request()
        assertSame(config.videoCacheModel, served)
        assertSame(served, manager.currentAd)
        assertEquals(1, shown)
        assertEquals(mapOf("uploadType" to "0", "cur_aid" to "tt_101", "cur_cache" to "103",
            "cur_loaded" to "gdt_102", "bundle" to "com.synolio.ysbzlz"), nextLog())
    }

    @Test
    fun aSecondInitReplacesTheFirst() {
        RewardVideoLoader.put("ks_111", KsRewardVideoAd("com.game.old", ""))
        RewardVideoLoader.put("ks_112", KsRewardVideoAd("com.game.new", ""))
        init(config("ks_111", 0))
        init(config("ks_112", 0))

        assertEquals(setOf("ks_112"), manager.adIdMap.keys)
        assertEquals("ks_112", request()!!.adId)
    }

    @Test
    fun theFirstPlayableConfigDecidesWhichTaskServes() {
        RewardVideoLoader.put("tt_121", TTRewardVideoAd("com.game.bid", ""))
        RewardVideoLoader.put("ks_122", KsRewardVideoAd("com.game.normal", ""))
        val bid = config("tt_121", 1)
        val normal = config("ks_122", 0)

        // With the bid config first, its model serves and the log carries uploadType 1.
        init(bid, normal)
        assertSame(bid.videoCacheModel, request())
        assertEquals("1", nextLog()["uploadType"])

        // With the normal config first, the normal model serves instead and uploadType is 0; the
        // ranks then read bid 2, normal 1.
        init(normal, config("tt_121", 1))
        assertEquals(2, manager.bidListRank)
        assertEquals(1, manager.normalListRank)
        assertSame(normal.videoCacheModel, request())
        assertEquals("0", nextLog()["uploadType"])
    }

    @Test
    fun pendingCallbackRunsWhenAnAdLoadsAfterAnEmptyRequest() {
        RewardVideoLoader.put("ks_131", KsRewardVideoAd("com.game.one", ""))
        init(config("ks_131", 0))
        var ready = 0
        manager.setPendingCallback { ready++ }

        assertEquals("ks_131", request()!!.adId)
        nextLog()
        // The only loaded ad was just served, so this request gets null and its log carries ib=1.
        assertNull(request())
        assertEquals("1", nextLog()["ib"])
        assertEquals(0, ready)
        // The reload of ks_131 answers here, which runs the pending callback once and makes the ad
        // servable again.
        idle()

        assertEquals(1, ready)
        assertEquals("ks_131", request()!!.adId)
    }

    @Test
    fun nextPlayableIdAndRanks() {
        RewardVideoLoader.put("ks_141", KsRewardVideoAd("com.game.a", ""))
        RewardVideoLoader.put("tt_142", TTRewardVideoAd("com.game.b", ""))
        RewardVideoLoader.put("gdt_143", GdtRewardVideoAd("com.game.c", ""))
        init(config("ks_141", 0, "tt_142"), config("gdt_143", 1))
        assertEquals(1, manager.normalListRank)
        assertEquals(2, manager.bidListRank)

        request()
        // After the main ad is served, its child tt_142 is next; after that the bid config's
        // gdt_143 is next and normalListRank drops to 0.
        assertEquals("tt_142", manager.nextPlayableAdId)
        request()
        assertEquals("gdt_143", manager.nextPlayableAdId)
        assertEquals(0, manager.normalListRank)
    }

    @Test
    fun adInfoOfEachNetwork() {
        fun infoOf(adId: String, ad: Any): OpenAdInfoModel {
            RewardVideoLoader.put(adId, ad)
            init(config(adId, 0))
            request()
            return manager.adInfo
        }

        assertEquals(OpenAdInfoModel("com.tt.app", "tt://open", "tt"), infoOf("tt_151", TTRewardVideoAd("com.tt.app", "tt://open")))
        // With a null package the expected info holds the adId as package and an empty link,
        // although a deep link was given.
        assertEquals(OpenAdInfoModel("gdt_152", "", "gdt"), infoOf("gdt_152", GdtRewardVideoAd(null, "gdt://open")))
        assertEquals(OpenAdInfoModel("com.ks.app", "ks://open", "ks"), infoOf("ks_153", KsRewardVideoAd("com.ks.app", "ks://open")))
    }

    @Test
    fun currentTtAdIsRecordedWhenItsPackageHasARow() {
        RewardVideoLoader.put("tt_161", TTRewardVideoAd("com.tt.recorded", ""))
        init(config("tt_161", 0))
        request()
        assertFalse(manager.isCurrentAdRecorded)

        // A row whose package matches the served ad's package turns isCurrentAdRecorded true.
        AdEventStore.INSTANCE.insert(AdStrings("k", "s", "ss", "r", "t", "b", "1", "d", "m", "sc", "u", "h",
            "n", "com.tt.recorded", "v", "c", "id", "1"))
        assertTrue(manager.isCurrentAdRecorded)
    }

    @Test
    fun logSwitchZeroStopsTheLog() {
        RewardVideoLoader.put("ks_171", KsRewardVideoAd("com.game.one", ""))
        init(config("ks_171", 0))
        // Setting the switch to "0" still serves the ad, but no log reaches the server within 500
        // ms.
        AppConfig.setValue("ad_upload_log_enable", "0")

        assertEquals("ks_171", request()!!.adId)
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS))
    }
}
